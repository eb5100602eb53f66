/*
 * Collects a bank card for deposits and submits it. The user types the holder name, card number,
 * ID number and reserved phone, and picks a bank, a region and a branch. Each pick is kept in
 * fields that the submit step reads later. The bank comes either from a card-BIN query through the
 * presenter (showBankInfo) or from the bank list (request 104). A photographed card (request 101)
 * is uploaded, and its recognised number comes back through showRnImage. The branch picker
 * (request 103) needs a bank and a region first, because its parameters come from those fields.
 */
package com.talnevel.dgj.ui.business.user.wallet.deposit_manger.addCard

import app.address.Address
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.bankcard.camera.AddDepositBankCardPresenter
import app.bankcard.camera.BankCardView
import app.bankcard.camera.BankCardScanPermissionKt
import app.image2.ImageBuffer
import com.talnevel.camera.AuthCameraActivity
import com.talnevel.dgj.entity.request.AddDepositBankCardRequest
import com.talnevel.dgj.entity.request.AddRnImageRequest
import com.talnevel.dgj.entity.request.BankCardInfoRequest
import com.talnevel.dgj.entity.request.UserInfo
import com.talnevel.dgj.entity.response.BankInfoResponse
import com.talnevel.dgj.entity.response.BankResponse
import com.talnevel.dgj.entity.response.RnImageResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.business.money.register.ChooseBankBranchNewActivity
import com.talnevel.sxzfzs.R
import com.talnevel.utilslib.widget.selAddress.view.SelectAddressPop
import app.ui.attrs.ViewIds
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivityForResult
import permissions.dispatcher.PermissionRequest
import app.service.RegionAddressProvider
import app.session.UserCache.INSTANCE as UserCache
import app.util.EmptyChecker
import app.core.FormValidator

class AddDepositBankCardActivity : UenBaseActivity(), View.OnClickListener, BankCardView {
    /**
     * Region chosen in the address popup. All three are passed back to the popup so it reopens on
     * the previous choice, and their names are sent to the branch search.
     */
    private var province: Address? = null
    private var city: Address? = null
    private var county: Address? = null

    /**
     * Created on the first address pick and then reused as the popup callback.
     */
    private var addressListener: RegionAddressProvider? = null
    private var presenter: AddDepositBankCardPresenter? = null

    /**
     * Set by a BIN query or by the bank list. Its cardType and parentBankNo feed the branch search
     * and the submitted request.
     */
    private var selectedBank: BankInfoResponse? = null
    private var branchName: String? = null
    private var branchBackNo: String? = null//网点支行联行号
    private var parentBranchBackNo: String? = null//父支行行号（银行总行行号）
    private var accountName: String? = null
    /**
     * Read from the launching intent and only passed through into the submit request.
     */
    private var accountType: String? = null
    /**
     * Taken from the user cache during setup. Its orgId is needed on submit.
     */
    private var userInfo: UserInfo? = null
    private lateinit var etCardNumber: EditText // 银行卡号
    private lateinit var tvBankPhone: EditText//预留手机号码
    private lateinit var etCardOpenName: EditText // 持卡人姓名
    private lateinit var tvBankArea: TextView // 开户地区
    private lateinit var tvBankBranch: TextView // 开户网点
    private lateinit var etIdCard: EditText//身份证号


    override fun showLoading() {
        showLoading(null)
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun showMessage(message: String?) {
        message?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Null data is ignored. A result with cardType "02" leaves the previous selectedBank and bank
     * name unchanged.
     */
    override fun showBankInfo(data: BankInfoResponse?) {
        data?.let {
            if (it.cardType=="02"){
                showMessage("入账卡不支持绑定信用卡")
                return
            }
            selectedBank = it
            findViewById<TextView>(ViewIds.tvBankName)?.text = it.bankName
        }
    }

    /**
     * Only type "1" is handled, which matches the type passed when uploading from request 101. It
     * writes the recognised card number, or an empty string if any level of the response is null.
     */
    override fun showRnImage(data: RnImageResponse?,type: String) {
        when(type){
            "1"->{
                etCardNumber.setText(data?.data?.cardNumber?:"")
            }
        }
    }

    /**
     * Shows the success toast, then finishes so the user leaves this form.
     */
    override fun showNoBankInfo() {
        Toast.makeText(this, "添加银行卡成功", Toast.LENGTH_SHORT).show()
        finish()
    }

    companion object {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_deposit_add_bankcard
    }

    /**
     * Uses tvBankArea and tvBankBranch, which are lateinit and assigned in setupAgentWeb. That
     * method must have run first, or this access throws.
     */
    override fun initViews() {
        findViewById<Button>(ViewIds.btnSubmit).setOnClickListener(this)//提交申请
        findViewById<ImageView>(ViewIds.ivReadCard).setOnClickListener(this)//自动读卡
        tvBankArea.setOnClickListener(this)
        tvBankBranch.setOnClickListener(this)
        findViewById<TextView>(ViewIds.tvBankName).setOnClickListener(this)
    }

    override fun readIntentExtras() {
        findViewById<TextView>(ViewIds.tvCenter).text = "提现"
        intent?.apply {
            accountName = getStringExtra("account_name")
            accountType = getStringExtra("account_type")
        }
    }

    /**
     * Besides loading the user and creating the presenter, this binds the lateinit views that the
     * click and result handlers use. Any of those handlers running before this would throw.
     */
    override fun setupAgentWeb() {
        UserCache.getUserInfo()?.result?.let { userInfo = it }

        presenter = AddDepositBankCardPresenter(this,this)
        etCardNumber = findViewById<View>(R.id.etCardNumber) as EditText
        tvBankPhone = findViewById<View>(R.id.tvBankPhone) as EditText
        etCardOpenName = findViewById<View>(R.id.etCardOpenName) as EditText
        tvBankArea = findViewById<View>(R.id.tvBankArea) as TextView
        tvBankBranch = findViewById<View>(R.id.tvBankBranch) as TextView
        etIdCard = findViewById<View>(R.id.etIdCard) as EditText
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored for every request code, so earlier selections stay in
        // place.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                101 -> {//拍摄银行卡照片成功
                    // The image path is read from the shared ImageBuffer, not from the result
                    // intent. The last "1" sends the response to the card-number case of
                    // showRnImage.
                    presenter?.uploadRnImage(AddRnImageRequest(ImageBuffer.imagePath,"1","1"),"1")
                }
                103 -> {//选择网点成功
                    branchName = data?.extras?.getString("branch_name")
                    data?.extras?.getString("branch_code")
                    // Both codes are stored for the submit request. The branch name is shown, and
                    // submit checks that it is not empty.
                    branchBackNo = data?.extras?.getString("branch_back_no")
                    parentBranchBackNo = data?.extras?.getString("branch_parent_back_no")
                    tvBankBranch.text = branchName
                }
                104 -> {//选择银行成功
                    val bankInfo =  data?.extras?.get("bankInfo") as BankResponse
                    val bankName = bankInfo.bankName
                    val parentBankNo =  bankInfo.parentBankNo
                    // Banks picked from the list get card type "01" without any BIN query.
                    selectedBank=BankInfoResponse(bankName, "01",parentBankNo)
                    findViewById<TextView>(ViewIds.tvBankName)?.text = bankInfo.bankName
                }
            }
        }
    }



    override fun onClick(v: View?) {
        // Each case compares the clicked view by equality against a view looked up again on this
        // click.
        when (v) {
            findViewById<ImageView>(ViewIds.ivReadCard) -> {//自动读卡
                BankCardScanPermissionKt.scanBankCardWithPermissionCheck(this)
            }
            findViewById<TextView>(ViewIds.tvBankName) -> { //点击选择银行
                queryCardBin()
            }
            tvBankArea -> {//根据地址选择省市区
                showAddressPicker()
            }
            tvBankBranch -> {//点击选择网点
                chooseBankBranch()
            }
            findViewById<Button>(ViewIds.btnSubmit)-> {//提交申请
                // Checks run in a fixed order and stop at the first failure, showing one toast.
                // Only input that passes every check reaches the presenter.
                val userName = etCardOpenName.text.trim().toString()
                if (EmptyChecker.isEmpty(userName)) {
                    Toast.makeText(this, "开户名不能为空！", Toast.LENGTH_SHORT).show()
                    return
                }

                val cardNumber = etCardNumber.text.trim().toString()
                if (EmptyChecker.isEmpty(cardNumber)) {
                    Toast.makeText(this, "卡号不能为空！", Toast.LENGTH_SHORT).show()
                    return
                }

                if (EmptyChecker.isEmpty(findViewById<TextView>(ViewIds.tvBankName).text)) {
                    Toast.makeText(this, "请选择银行名称！", Toast.LENGTH_SHORT).show()
                    return
                }

                if (EmptyChecker.isEmpty(tvBankArea.text)) {
                    Toast.makeText(this, "请选择开户地区！", Toast.LENGTH_SHORT).show()
                    return
                }

                if (EmptyChecker.isEmpty(tvBankBranch.text)) {
                    Toast.makeText(this, "请选择开户网点！", Toast.LENGTH_SHORT).show()
                    return
                }


                val idCardNo = etIdCard.text.trim().toString()
                if (TextUtils.isEmpty(idCardNo)) {
                    Toast.makeText(this, "请填写身份证号！", Toast.LENGTH_SHORT).show()
                    return
                }


                val bankPhone = tvBankPhone.text.trim().toString()

                if (TextUtils.isEmpty(bankPhone)) {
                    Toast.makeText(this, "请填写银行预留手机号！", Toast.LENGTH_SHORT).show()
                    return
                }

                // The format check runs only after the emptiness check, so an empty field gets its
                // own prompt.
                if (!FormValidator.Companion.isMobileNumber(bankPhone)) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show()
                    return
                }

                // Spaces are removed from the card number, the same way queryCardBin does it.
                // userInfo and selectedBank are dereferenced with !!, so both must be set by this
                // point.
                presenter?.addDepositBankCard(
                        AddDepositBankCardRequest(
                                userInfo!!.orgId.toString(),
                                userName,
                                findViewById<TextView>(ViewIds.tvBankName).text as String,
                                branchBackNo.toString(),
                                etCardNumber.text.trim().toString().replace(" ", ""),
                                selectedBank!!.cardType,
                                tvBankArea.text as String,
                                tvBankBranch.text as String,
                                accountType.toString(),
                                parentBranchBackNo.toString(),
                                selectedBank!!.cardType,
                                idCardNo,
                                bankPhone
                        )
                )
            }
        }
    }

    /**
     * Hands the result to BankCardScanPermissionKt so the scan started from the read-card click
     * can continue.
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        BankCardScanPermissionKt.onCameraPermissionResult(this, requestCode, grantResults)
    }

    fun showPermissionDeniedToast() {
        Toast.makeText(this, "拒绝拍照权限将无法进行实名认证", Toast.LENGTH_SHORT).show()
    }


    /**
     * The dialog cannot be cancelled, so its single button, which calls proceed on the request, is
     * the only way to close it.
     */
    fun showPermissionDialog(request: PermissionRequest) {
        alert("请确认提供拍照权限以便我们进行实名认证", "提示") {
            positiveButton("我知道了") { request.proceed() }
        }.build().apply { setCancelable(false) }.show()
    }

    /**
     * The result returns to onActivityResult under request code 101, which uploads the captured
     * image.
     */
    fun startBankCardCamera() {
        Intent(this, AuthCameraActivity::class.java).run {
            putExtra("left_msg", "为提高识别率，仅支持横屏拍照")
            putExtra("right_msg", "拍摄银行卡照片，尝试对齐边缘")
            startActivityForResult(this, 101)
        }
    }

    /**
     * Restores the previous choice only when province, city and county are all set. The street
     * level is hidden.
     */
    fun showAddressPicker() {
        if (addressListener == null) {
            addressListener = RegionAddressProvider(this)
        }
        SelectAddressPop().apply {
            callback = addressListener
            if (province != null && city != null && county != null)
                setSelectedAddresses(province!!, city!!, county!!)
            showStreet = false
        }.run {
            show(supportFragmentManager, "address")
            setListener(object : SelectAddressPop.OnAddressSelectedListener {
                // The parameter named county shadows the field, so the field is reached through
                // the qualified this. The street value s is discarded. Example: picks A, B, C show
                // as "ABC" with no separator.
                override fun onAddressSelected(p: Address?, c: Address?, county: Address?, s: Address?) {
                    province = p
                    city = c
                    this@AddDepositBankCardActivity.county = county
                    tvBankArea.text = "${province?.name}${city?.name}${this@AddDepositBankCardActivity.county?.name}"
                }
            })
        }
    }

    /**
     * The bank is checked first because the branch search needs parentBankNo. City and county are
     * not checked here. They must be non-null, because the !! assertions throw otherwise.
     */
    fun chooseBankBranch() {
        if (selectedBank == null) {
            Toast.makeText(this, "请先选择开户银行", Toast.LENGTH_SHORT).show()
            return
        }
        if (province == null) {
            Toast.makeText(this, "请先选择开户地区", Toast.LENGTH_SHORT).show()
            return
        }
        startActivityForResult<ChooseBankBranchNewActivity>(103,
                "parentBankNo" to selectedBank?.parentBankNo!!,
                "province_name" to province?.name!!,
                "city_name" to city?.name!!,
                "county_name" to county?.name!!
        )
    }

    /**
     * Spaces are removed before the empty check, so a number made only of spaces counts as empty.
     * The same cleaned value is sent in the request.
     */
    fun queryCardBin() {
        if ("" == etCardNumber.text.trim().toString().replace(" ", "")){
            Toast.makeText(this,"请输入卡号",Toast.LENGTH_SHORT).show()
            return
        }
        presenter?.queryBankCardInfo(BankCardInfoRequest(etCardNumber.text.trim().toString().replace(" ", "")))

    }
}
