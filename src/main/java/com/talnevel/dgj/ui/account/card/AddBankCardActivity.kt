/*
 * Lets a user replace the card that receives their payouts: the form collects the account name,
 * card number, bank, region, branch, ID number and reserved phone, then hands one
 * AddBankCardRequest to AddBankCardPresenter. The activity also implements AddBankCardView, so the
 * presenter reports back through showBankInfo, showRnImage, showMessage and onAddCardSuccess.
 * Three sub-flows feed the form through onActivityResult: camera capture (101) for reading the
 * card number, branch selection (103) and bank selection (104). The chosen bank, the region triple
 * and the branch numbers are kept in fields and read again at submit, so the branch picker needs
 * the bank and region to be chosen first.
 */
package com.talnevel.dgj.ui.account.card

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.address.Address
import bankcard.AddBankCardPermissions
import bankcard.AddBankCardPresenter
import bankcard.AddBankCardView
import app.image2.ImageBuffer
import com.talnevel.camera.AuthCameraActivity
import com.talnevel.dgj.entity.request.AddBankCardRequest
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
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivityForResult
import permissions.dispatcher.PermissionRequest
import app.service.RegionAddressProvider
import app.session.UserCache
import app.ui.attrs.ViewIds
import app.util.EmptyChecker
import app.core.FormValidator

class AddBankCardActivity : UenBaseActivity(), View.OnClickListener, AddBankCardView {
    private var accountName: String? = null
    private var accountType: String? = null
    private var presenter: AddBankCardPresenter? = null
    private var userInfo: UserInfo? = null
    /**
     * Created on the first showAddressPicker call and reused by every later picker.
     */
    private var addressPicker: RegionAddressProvider? = null

    /**
     * These hold the last region chosen in the address picker. All three are passed back to
     * preselect it, and their names scope the branch search.
     */
    private var province: Address? = null
    private var city: Address? = null
    private var county: Address? = null
    /**
     * Set either by a card-number lookup (showBankInfo) or by result 104. Its cardType goes into
     * the request, and its parentBankNo scopes the branch picker.
     */
    private var selectedBank: BankInfoResponse? = null
    private var branchName: String? = null
    /**
     * Filled only from the branch picker result (103) and sent at submit as branchBackNo and
     * branchParentBackNo.
     */
    private var branchBackNo: String? = null
    private var branchParentBackNo: String? = null

    private lateinit var cardNumberInput: EditText
    private lateinit var bankPhoneInput: EditText
    private lateinit var cardOpenNameView: TextView
    private lateinit var bankAreaView: TextView
    private lateinit var bankBranchView: TextView
    private lateinit var idCardInput: EditText

    override fun getLayoutId(): Int = R.layout.account_activity_add_bankcard

    override fun showLoading() {
        showLoading("")
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun showMessage(message: String?) {
        // Null messages are dropped, so no empty toast appears.
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onAddCardSuccess() {
        Toast.makeText(this, "变更成功", Toast.LENGTH_SHORT).show()
        // Closes the screen only after the presenter reports success; failures leave the form
        // filled.
        finish()
    }

    override fun showBankInfo(bankInfo: BankInfoResponse?) {
        if (bankInfo != null) {
            // A cardType of "02" is refused with a toast and leaves selectedBank and the bank name
            // untouched, so an earlier valid choice survives.
            if ("02" == bankInfo.cardType) {
                showMessage("入账卡不支持绑定信用卡")
                return
            }
            selectedBank = bankInfo
            findViewById<TextView?>(ViewIds.tvBankName)?.text = bankInfo.bankName
        }
    }

    override fun readIntentExtras() {
        findViewById<TextView>(ViewIds.tvCenter).text = "变更入账卡"
        intent?.let {
            accountName = it.getStringExtra("account_name")
            accountType = it.getStringExtra("account_type")
        }
    }

    override fun showRnImage(response: RnImageResponse?, type: String) {
        // Only type "1" results, the bank-card scans uploaded after result 101, fill the card
        // number. A missing number clears the field because orEmpty turns null into "".
        if (type == "1") {
            cardNumberInput.setText(response?.data?.cardNumber.orEmpty())
        }
    }

    /**
     * This uses bankAreaView and bankBranchView, which are only assigned in setupAgentWeb. If this
     * runs first, the lateinit access throws UninitializedPropertyAccessException.
     */
    override fun initViews() {
        findViewById<Button>(ViewIds.btnSubmit).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.ivScanCard).setOnClickListener(this)
        bankAreaView.setOnClickListener(this)
        bankBranchView.setOnClickListener(this)
        findViewById<TextView>(ViewIds.tvBankName).setOnClickListener(this)
    }

    override fun setupAgentWeb() {
        // The cached user is read once here; its userName prefills the account-name view and its
        // orgId is sent at submit.
        UserCache.INSTANCE.userInfo?.result?.let { userInfo = it }
        presenter = AddBankCardPresenter(this, this)
        // These lateinit views must be bound here before any click handler or callback touches
        // them.
        cardNumberInput = findViewById<View>(R.id.etCardNumber) as EditText
        bankPhoneInput = findViewById<View>(R.id.tvBankPhone) as EditText
        cardOpenNameView = findViewById<View>(R.id.etCardOpenName) as TextView
        bankAreaView = findViewById<View>(R.id.tvBankArea) as TextView
        bankBranchView = findViewById<View>(R.id.tvBankBranch) as TextView
        idCardInput = findViewById<View>(R.id.etIdCard) as EditText
        cardOpenNameView.text = userInfo?.userName
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                101 -> {
                    // The photo comes from ImageBuffer.imagePath, not from the returned intent. Type
                    // "1" marks it as a bank-card image, matching the check in showRnImage.
                    presenter?.uploadRnImage(AddRnImageRequest(ImageBuffer.imagePath, "1", "1"), "1")
                }
                103 -> {
                    // The branch name is shown in bankBranchView, and that view's text is what the
                    // submit check tests.
                    branchName = data?.getExtras()?.getString("branch_name")
                    data?.getExtras()?.getString("branch_code")
                    branchBackNo = data?.getExtras()?.getString("branch_back_no")
                    branchParentBackNo = data?.getExtras()?.getString("branch_parent_back_no")
                    bankBranchView.text = branchName
                }
                104 -> {
                    val bankInfo = data?.getExtras()?.get("bankInfo") as BankResponse
                    // A bank picked from the list always gets cardType "01", while a card-number
                    // lookup keeps the type it came back with.
                    selectedBank = BankInfoResponse(bankInfo.bankName, "01", bankInfo.parentBankNo)
                    findViewById<TextView?>(ViewIds.tvBankName)?.text = bankInfo.bankName
                }
            }
        }
    }

    /**
     * Each branch compares the clicked view by identity against a fresh lookup, in order; the
     * first match wins.
     */
    override fun onClick(view: View?) {
        when {
            view == findViewById<ImageView>(ViewIds.ivScanCard) -> {
                AddBankCardPermissions.scanBankCardWithPermissionCheck(this)
            }
            view == findViewById<TextView>(ViewIds.tvBankName) -> {
                queryBankCardInfo()
            }
            view == bankAreaView -> {
                showAddressPicker()
            }
            view == bankBranchView -> {
                openBranchPicker()
            }
            view == findViewById<Button>(ViewIds.btnSubmit) -> {
                // Checks run top to bottom and stop at the first failure with a toast, so each tap
                // reports at most one problem.
                if (EmptyChecker.isEmpty(cardOpenNameView.text)) {
                    Toast.makeText(this, "开户名不能为空！", Toast.LENGTH_SHORT).show()
                    return
                }
                if (EmptyChecker.isEmpty(cardNumberInput.text.trim().toString())) {
                    Toast.makeText(this, "卡号不能为空！", Toast.LENGTH_SHORT).show()
                    return
                }
                if (EmptyChecker.isEmpty(findViewById<TextView>(ViewIds.tvBankName)?.text)) {
                    Toast.makeText(this, "请选择银行名称！", Toast.LENGTH_SHORT).show()
                    return
                }
                if (EmptyChecker.isEmpty(bankAreaView.text)) {
                    Toast.makeText(this, "请选择开户地区！", Toast.LENGTH_SHORT).show()
                    return
                }
                if (EmptyChecker.isEmpty(bankBranchView.text)) {
                    Toast.makeText(this, "请选择开户网点！", Toast.LENGTH_SHORT).show()
                    return
                }
                val idCard = idCardInput.text.trim().toString()
                if (TextUtils.isEmpty(idCard)) {
                    Toast.makeText(this, "请填写身份证号！", Toast.LENGTH_SHORT).show()
                    return
                }
                val phone = bankPhoneInput.text.trim().toString()
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请填写银行预留手机号！", Toast.LENGTH_SHORT).show()
                    return
                }
                // The trimmed phone must also pass FormValidator's mobile-number check, not just
                // be non-empty.
                if (!FormValidator.Companion.isMobileNumber(phone)) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show()
                    return
                }
                // Spaces are removed from the card number, so "6222 0000 1111" is sent as
                // "622200001111". The bank, area and branch are sent as their displayed text.
                presenter?.addBankCard(
                    AddBankCardRequest(
                        userInfo!!.orgId.toString(),
                        cardOpenNameView.text as String,
                        findViewById<TextView>(ViewIds.tvBankName).text as String,
                        branchBackNo.toString(),
                        cardNumberInput.text.trim().toString().replace(" ", ""),
                        selectedBank!!.cardType,
                        bankAreaView.text as String,
                        bankBranchView.text as String,
                        accountType.toString(),
                        branchParentBackNo.toString(),
                        idCard,
                        phone
                    )
                )
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the permissions helper so it can continue the scan flow started by
        // scanBankCardWithPermissionCheck.
        AddBankCardPermissions.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    fun showCameraPermissionDenied() {
        Toast.makeText(this, "拒绝拍照权限将无法进行实名认证", Toast.LENGTH_SHORT).show()
    }

    fun showPermissionRationale(request: PermissionRequest) {
        // The dialog is not cancelable, so the only way out is the button, which resumes the
        // pending permission request through proceed().
        val dialog = alert("请确认提供拍照权限以便我们进行实名认证", "提示") {
            positiveButton("我知道了") { request.proceed() }
        }.build() as AlertDialog
        dialog.setCancelable(false)
        dialog.show()
    }

    fun openCamera() {
        val intent = Intent(this, AuthCameraActivity::class.java)
        intent.putExtra("left_msg", "为提高识别率，仅支持横屏拍照")
        intent.putExtra("right_msg", "拍摄银行卡照片，尝试对齐边缘")
        // Request code 101 is handled in onActivityResult, which uploads the image found at
        // ImageBuffer.imagePath.
        startActivityForResult(intent, 101)
    }

    fun showAddressPicker() {
        if (addressPicker == null) {
            addressPicker = RegionAddressProvider(this)
        }
        val pop = SelectAddressPop().apply {
            setCallback(addressPicker!!)
            val p = province
            val c = city
            val co = county
            // The picker is preselected only when all three levels are known; otherwise it opens
            // with nothing chosen.
            if (p != null && c != null && co != null) {
                setSelectedAddresses(p, c, co)
            }
            // With streets hidden, the listener ignores its fourth argument.
            setShowStreet(false)
            show(supportFragmentManager, "address")
            setListener(object : SelectAddressPop.OnAddressSelectedListener {
                override fun onAddressSelected(p: Address?, c: Address?, co: Address?, s: Address?) {
                    province = p
                    city = c
                    county = co
                    // Names are joined without separators, so province "A", city "B" and county
                    // "C" show as "ABC".
                    bankAreaView.text = "${province?.name}${city?.name}${county?.name}"
                }
            })
        }
    }

    /**
     * Both the bank and the region must be chosen before the branch list can open, because it is
     * filtered by parentBankNo and the region names.
     */
    fun openBranchPicker() {
        val banInfo = selectedBank
        if (banInfo == null) {
            Toast.makeText(this, "请先选择开户银行", Toast.LENGTH_SHORT).show()
            return
        }
        // Only the province is tested here. The city and county are expected to have been set with
        // it by the address picker.
        if (province == null) {
            Toast.makeText(this, "请先选择开户地区", Toast.LENGTH_SHORT).show()
            return
        }
        startActivityForResult<ChooseBankBranchNewActivity>(
            103,
            "parentBankNo" to banInfo.parentBankNo!!,
            "province_name" to province?.name!!,
            "city_name" to city?.name!!,
            "county_name" to county?.name!!
        )
    }

    fun queryBankCardInfo() {
        // Spaces are removed before the empty test, so input made only of spaces stops with a
        // toast and no query is sent.
        val cardNo = cardNumberInput.text.trim().toString().replace(" ", "")
        if ("" == cardNo) {
            Toast.makeText(this, "请输入卡号", Toast.LENGTH_SHORT).show()
            return
        }
        presenter?.queryBankInfo(
            BankCardInfoRequest(
                cardNumberInput.text.trim().toString().replace(" ", "")
            )
        )
    }

    companion object
}
