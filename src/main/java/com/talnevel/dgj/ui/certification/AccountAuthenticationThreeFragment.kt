/*
 * Runs the last page of an account authentication flow. It collects bank account details: holder
 * name, card number, bank, area and branch. For one account type it also collects a licence photo.
 * The values are copied into the AccountAuthRequest passed in through the arguments, and the
 * request is submitted through AuthPresenter. Clicks go from onClick to camera screens, pickers
 * and chooser screens. Their results come back through onActivityResult (request codes 101 to 104)
 * or through presenter callbacks such as showBankInfo and showRnImage. Those results fill shared
 * fields, and validateInputs later copies those fields into authRequest.
 */
package com.talnevel.dgj.ui.certification

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import app.auth.AccountAuthenticationView
import app.auth.AccountThreePermissions
import app.auth.AuthPresenter
import app.auth.CompletionListener
import app.image.BitmapUtils
import app.image2.ImageBuffer
import app.service.RegionAddressProvider
import app.session.UserCache
import app.ui.helpers.hide
import app.ui.helpers.show
import ui.commonfilter.CommonFilterDialog
import logging.Logger
import org.jetbrains.anko.alert
import permissions.dispatcher.PermissionRequest
import app.util.EmptyChecker
import app.address.Address
import com.talnevel.camera.AuthCameraActivity
import com.talnevel.dgj.entity.request.AccountAuthRequest
import com.talnevel.dgj.entity.request.AddRnImageRequest
import com.talnevel.dgj.entity.request.BankCardAuthRequest
import com.talnevel.dgj.entity.request.BankCardInfoRequest
import com.talnevel.dgj.entity.response.BankInfoResponse
import com.talnevel.dgj.entity.response.BankResponse
import com.talnevel.dgj.entity.response.RnImageResponse
import com.talnevel.dgj.ui.base.UenBaseFragment
import com.talnevel.dgj.ui.business.money.register.ChooseBankBranchNewActivity
import com.talnevel.sxzfzs.R
import com.talnevel.utilslib.widget.selAddress.view.SelectAddressPop

/**
 * Implements AccountAuthenticationView so that AuthPresenter can report bank lookups, OCR results,
 * messages and loading state back into this page.
 */
class AccountAuthenticationThreeFragment : UenBaseFragment(), View.OnClickListener, AccountAuthenticationView{

    /**
     * Assigned in initViews. Reading it before onCreateViewLazy has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var nextStepButton: Button

    /**
     * Read by initAccountTypeView, which sets its label after initViews may already have set it.
     */
    private lateinit var accountTypeView: TextView

    private lateinit var cardOpenNameView: EditText

    //页面跳转监听事件
    private var pageListener: CompletionListener? = null

    //认证页参数
    private var authRequest: AccountAuthRequest? = null

    /**
     * Created in initViews. Every call goes through ?., so clicks that arrive before then do
     * nothing.
     */
    private var presenter : AuthPresenter? = null

    //营业执照照片
    private var bitmap: Bitmap? = null

    //营业执照预览控件宽高
    private var imageWidth: Int = 0
    /**
     * Both sizes stay 0 until request 102 returns. They are then captured so that
     * showCroppedLicence can scale the photo to the preview's size.
     */
    private var imageHeight: Int = 0

    /**
     * Shown on tvBankBranch after the branch chooser (request 103) returns.
     */
    private var branchName: String? = null

    /**
     * Copied into authRequest.bankNo by validateInputs. It stays null until a branch has been
     * chosen.
     */
    private var branchBackNo: String? = null

    //银行信息
    private var bankInfo: BankInfoResponse? = null

    /**
     * Set together with city and county by the address picker. They preselect the picker when it
     * reopens and are sent to the branch chooser.
     */
    private var province: Address? = null

    private var city: Address? = null

    private var county: Address? = null

    //账户类型
    private var accountType : String = ""

    //营业执照图片保存的地址
    private var licenceSavePath: String = ""


    //地址选择回调
    private var addressPickerListener : RegionAddressProvider? = null

    /**
     * Must run after setContentView, because it looks the views up in contentView. Every target
     * routes to onClick.
     */
    private fun bindClickListeners() {
        nextStepButton.setOnClickListener(this)
        contentView.findViewById<ImageView>(R.id.ivBankCardFront).setOnClickListener(this)
        contentView.findViewById<ImageView>(R.id.ivLicOpenAgree).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.tvAccountType).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.tvBankName).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.tvBankArea).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.tvBankBranch).setOnClickListener(this)
    }

    /**
     * Validates again, which also copies the form into authRequest, then stamps orgId from the
     * cached user and submits with authAccount. onNextStep calls it directly for accountType "0".
     * It does nothing if authRequest is null.
     */
    override fun onSubmitFailed() {
        if(validateInputs()){
            authRequest?.let {
                it.orgId = UserCache.INSTANCE.userInfo?.result?.orgId
                presenter?.authAccount(it)
            }
        }
    }

    override fun onSubmitSucceeded() {

    }

    /**
     * A null message shows no toast.
     */
    override fun showMessage(msg: String?) {
        msg?.let {
            Toast.makeText(getActivity(), it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Uses the base class's loading dialog with empty text.
     */
    override fun showLoading() {
        showLoading("")
    }


    override fun hideLoading() {
        dismissLoading()
    }

    /**
     * Forwards to the host that was captured in onAttach, which lets the flow continue past this
     * page.
     */
    override fun showProgress() {
        pageListener?.onComplete()
    }

    /**
     * Reads the arguments, configures the layout for accountType "01", creates the presenter and
     * applies the audit lock. The !! and the plain as cast throw if the arguments lack "账号类型" or
     * "authInfo".
     */
    private fun initViews() {
        arguments?.let {
            accountType = it.getString("账号类型")!!
            authRequest = it.getSerializable("authInfo") as AccountAuthRequest
        }
        nextStepButton = contentView.findViewById<View>(R.id.btnNextStep) as Button
        accountTypeView = contentView.findViewById<View>(R.id.tvAccountType) as TextView
        cardOpenNameView = contentView.findViewById<View>(R.id.etCardOpenName) as EditText
        // For "01" the step label, the account type row, the licence image and the rule text are
        // adjusted, and the holder name is prefilled with userRealName.
        if(accountType == "01"){
            contentView.findViewById<TextView>(R.id.tvSteps).text = "第3步，共3步"
            contentView.findViewById<LinearLayout>(R.id.llAccountType).hide()
            contentView.findViewById<ImageView>(R.id.ivLicOpenAgree).hide()
            contentView.findViewById<TextView>(R.id.tvOrgRule).hide()
            contentView?.findViewById<EditText>(R.id.etCardOpenName)?.isEnabled = true
            contentView?.findViewById<EditText>(R.id.etCardOpenName)?.setText(authRequest?.userRealName)
        }
        context?.let {
            CommonFilterDialog(it)
        }
        // The view is passed twice. AuthPresenter receives this fragment both as its view and as
        // its second argument.
        presenter = AuthPresenter(this,this)

        //审核状态为"02"时锁定账户类型
        UserCache.INSTANCE.userInfo?.result?.auditStatus?.let {
            // Only auditStatus "02" locks the type. For request type "1" the holder name becomes
            // userRealName, for "0" it becomes busLicName, and any other value leaves both
            // untouched.
            if(it == "02"){
                authRequest?.accountType?.let { it1 ->
                    when(it1){
                        "1" -> {
                            //对私
                            contentView.findViewById<TextView>(R.id.tvAccountType).text = "对私"
                            contentView.findViewById<EditText>(R.id.etCardOpenName)?.setText(authRequest?.userRealName)

                        }
                        "0" -> {
                            //对公
                            contentView.findViewById<TextView>(R.id.tvAccountType).text = "对公"
                            contentView.findViewById<EditText>(R.id.etCardOpenName)?.setText(authRequest?.busLicName)
                        }
                        else -> {}
                    }
                }
                // After the lock, accountType is replaced by the cached orgType, or "01" if that
                // is null. initAccountTypeView runs next and derives authRequest.accountType from
                // this value. For example, orgType null gives "01", so authRequest.accountType is
                // set to "1" and the label to 对私, whatever the lock set here.
                updateAgreeVisibility()
                contentView.findViewById<TextView>(R.id.tvAccountType).isEnabled = false
                accountType = UserCache.INSTANCE.userInfo?.result?.orgType ?: "01"
            }
        }
    }

    /**
     * 根据对公/对私显示银行卡拍照入口
     */
    private fun updateAgreeVisibility(){
        // Only "0" hides the card photo button. A null or any other value shows it.
        if(authRequest?.accountType == "0"){
            //对公
            contentView.findViewById<ImageView>(R.id.ivBankCardFront)?.hide()

        }else{
            contentView.findViewById<ImageView>(R.id.ivBankCardFront)?.show()
        }
    }

    /**
     * Runs after initViews and overrides its choices. "02" maps to request type "0" with
     * busLicName. Every other value, "01" and "" included, maps to "1" with userRealName. Only
     * "01" also relabels the button.
     */
    private fun initAccountTypeView(){
        if(accountType == "01"){
            nextStepButton.setText("完成")
        }
        if(accountType == "02"){
            //对公
            authRequest?.accountType = "0"
            accountTypeView.setText("对公")
            cardOpenNameView.setText(authRequest?.busLicName)
            contentView.findViewById<ImageView>(R.id.ivBankCardFront)?.hide()
        }else{
            //对私
            authRequest?.accountType = "1"
            accountTypeView.setText("对私")
            cardOpenNameView.setText(authRequest?.userRealName)
            contentView.findViewById<ImageView>(R.id.ivBankCardFront)?.show()
        }
    }

    /**
     * validateInputs runs first, so its toast and its writes into authRequest happen before the
     * extra identity check. Type "0" submits at once. Any other type first verifies the card with
     * authBankCard.
     */
    private fun onNextStep() {
        if (validateInputs()) {
            val accountName = authRequest?.userRealName
            val cerNo = authRequest?.cerNo
            // Trims, then removes inner spaces. For example, " 6222 0212 " becomes "62220212".
            val cartNo = contentView.findViewById<EditText>(R.id.etCardNumber).text.trim().toString().replace(" ", "")
            if (EmptyChecker.isAnyEmpty(accountName, cartNo, cerNo)) {
                Toast.makeText(getActivity(), "请将信息填写完整", Toast.LENGTH_SHORT).show()
                return
            }
            if(authRequest?.accountType == "0"){
                //对公认证
                onSubmitFailed()
            }else{
                //对私认证
                //验证银行卡
                presenter?.authBankCard(BankCardAuthRequest(accountName!!, cerNo!!, cartNo))
            }
        }
    }

    ///银行卡OCR识别
    fun openBankCardFrontCamera() {
        // Request code 101. onActivityResult uploads the capture as OCR type "1", the card number.
        val intent = Intent(getActivity(), AuthCameraActivity::class.java)
        intent.putExtra("left_msg", "为提高识别率，仅支持横屏拍照")
        intent.putExtra("right_msg", "拍摄银行卡照片，尝试对齐边缘")
        startActivityForResult(intent, 101)
    }

    ///营业执照OCR识别
    fun openBankCardBackCamera() {
        // Request code 102. onActivityResult records the preview size and uploads the capture as
        // OCR type "6", which showRnImage treats as the licence.
        val intent = Intent(getActivity(), AuthCameraActivity::class.java)
        intent.putExtra("left_msg", "为提高识别率，仅支持横屏拍照")
        intent.putExtra("right_msg", "拍摄银行卡照片，尝试对齐边缘")
        startActivityForResult(intent, 102)
    }

    //拒绝拍照权限
    fun showCameraPermissionDenied() {
        Toast.makeText(getActivity(), "拒绝拍照权限将无法进行实名认证", Toast.LENGTH_SHORT).show()
    }

    //拍照权限说明
    fun showCameraPermissionDialog(request: PermissionRequest) {
        // The dialog cannot be cancelled, so it closes only through the button, which lets the
        // pending permission request proceed.
        val dialog = requireActivity().alert("请确认提供拍照权限以便我们进行实名认证", "提示") {
            positiveButton("我知道了") {
                request.proceed()
            }
        }.build() as AlertDialog
        dialog.setCancelable(false)
        dialog.show()
    }

    //选择开户地区
    private fun showAddressPicker() {
        // The provider is created once and reused every time the picker opens.
        if(addressPickerListener == null){
            addressPickerListener = RegionAddressProvider(this)
        }
        val dialogFragment = SelectAddressPop()
        dialogFragment.setCallback(addressPickerListener)
        // Preselection needs all three levels. A partial earlier choice opens the picker
        // unselected.
        if (province != null && city != null && county != null) {
            dialogFragment.setSelectedAddresses(province!!, city!!, county!!)
        }
        dialogFragment.setShowStreet(false)
        dialogFragment.show(getActivity()?.supportFragmentManager, "address")

        // The listener is attached after show(). It stores the new levels and writes their names
        // joined with no separator into tvBankArea.
        dialogFragment.setListener(object : SelectAddressPop.OnAddressSelectedListener{
            override fun onAddressSelected(provinceAddress: Address?, cityAddress: Address?, countyAddress: Address?, streetAddress: Address?) {
                province = provinceAddress
                city = cityAddress
                county = countyAddress
                view?.findViewById<TextView>(R.id.tvBankArea)?.let { tvBankArea ->
                    var name = StringBuilder()
                    name.append(province?.getName())
                            .append(city?.getName())
                            .append(county?.getName())
                    tvBankArea.text = name.toString()
                }
            }
        })
    }

    //查询银行卡信息
    private fun queryBankCardInfo() {
        //获取卡号
        val cardNo = contentView.findViewById<EditText>(R.id.etCardNumber).text.trim().toString().replace(" ", "")
        // The check uses the stripped number, so input made only of spaces counts as empty.
        if ("" == cardNo) {
            Toast.makeText(getActivity(), "请输入卡号", Toast.LENGTH_SHORT).show()
            return
        }

        // The result comes back through showBankInfo.
        presenter?.queryBankCardInfo(BankCardInfoRequest(cardNo))
    }


    //银行网点选择
    fun chooseBankBranch() {
        // Needs bankInfo (from showBankInfo or request 104) and a province. The result returns as
        // request 103.
        if (bankInfo == null) {
            Toast.makeText(getActivity(), "请先选择开户银行", Toast.LENGTH_SHORT).show()
            return
        }
        if (province == null) {
            Toast.makeText(getActivity(), "请先选择开户地区", Toast.LENGTH_SHORT).show()
            return
        }

        startActivityForResult(Intent(getActivity(), ChooseBankBranchNewActivity::class.java).also {
            it.putExtra("parentBankNo", bankInfo?.parentBankNo!!)
            it.putExtra("province_name", province?.getName()!!)
            it.putExtra("city_name", city?.getName()!!)
            it.putExtra("county_name", county?.getName()!!)
        }, 103)
    }

    //查询银行信息
    override fun showBankInfo(info: BankInfoResponse?) {
        // A null response is ignored. cardType "02" is rejected with a message, and the previous
        // bankInfo and label are left as they were.
        info?.let {
            if ("02" == info.cardType) {
                showMessage("入账卡不支持绑定信用卡")
                return
            }
            bankInfo = it
            view?.findViewById<TextView>(R.id.tvBankName)?.let {
                it.text = info.bankName
            }
        }
    }

    //OCR读取rn图片信息
    override fun showRnImage(rn: RnImageResponse?, type: String) {
        // Type "1" fills the card number, or "" if it is missing. Type "6" stores the server save
        // path and shows the licence preview with the success badge. Other types are ignored.
        when (type) {
            "1" -> {
                contentView.findViewById<EditText>(R.id.etCardNumber).setText(rn?.data?.cardNumber ?: "")
            }
            "6" -> {
                //营业执照
                licenceSavePath = rn?.savePath ?: ""
                //裁剪营业执照图片
                showCroppedLicence(true)
            }
        }
    }

    /**
     * The image comes from ImageBuffer. A portrait bitmap (width < height) is rotated by -90
     * degrees, so 3000x4000 becomes 4000x3000, and then resized to the preview's size. A landscape
     * bitmap is only resized. isSuc picks the badge shown over the image.
     */
    private fun showCroppedLicence(isSuc: Boolean) {
        Logger.log("AccountAuthenticationThreeFragment", "cutImgAndShow imgHeight $imageHeight imgWidth $imageWidth")
        // The bitmap is read from ImageBuffer, which holds the latest capture. It is not taken
        // from the OCR response.
        bitmap = ImageBuffer.bitmap
        Logger.logArgs("AccountAuthenticationThreeFragment", "myBitmap height = ${bitmap!!.height} width = ${bitmap!!.width}")
        if (bitmap!!.width < bitmap!!.height) {
            val matrix = Matrix()
            matrix.setRotate(-90f)
            bitmap = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap!!.width, bitmap!!.height, matrix, true)
            bitmap = BitmapUtils.resizeBitmap(bitmap, imageWidth, imageHeight)
        } else {
            bitmap = BitmapUtils.resizeBitmap(bitmap, imageWidth, imageHeight)
        }
        contentView.findViewById<ImageView>(R.id.ivLicOpenAgree)?.setImageBitmap(bitmap)
        contentView.findViewById<ImageView>(R.id.ivAfterLicTake).show()
        if (isSuc) {
            contentView.findViewById<ImageView>(R.id.ivAfterLicTake).setImageResource(R.drawable.pic_auth_suc)
        } else {
            contentView.findViewById<ImageView>(R.id.ivAfterLicTake).setImageResource(R.drawable.pic_auth_fail)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored for all four request codes, so earlier choices stay in
        // place.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // Uploads the image at ImageBuffer.imagePath. The trailing "1" comes back as the type
            // in showRnImage.
            101 -> {
                //识别银行卡号信息
                presenter?.uploadRnImage(AddRnImageRequest(ImageBuffer.imagePath, "1", "1"), "1")
            }
            102 -> {
                //识别营业执照信息
                imageWidth = contentView.findViewById<ImageView>(R.id.ivLicOpenAgree).width
                imageHeight = contentView.findViewById<ImageView>(R.id.ivLicOpenAgree).height
                presenter?.uploadRnImage(AddRnImageRequest(ImageBuffer.imagePath, "6", "1"), "6")
            }
            103->{
                //银行网点回调
                branchName = data?.extras?.getString("branch_name")
                data?.extras?.getString("branch_code")
                branchBackNo = data?.extras?.getString("branch_back_no")

                //显示所选网点
                view?.findViewById<TextView>(R.id.tvBankBranch)?.let {
                    it.text = branchName
                }
            }
            104 -> {
                //获取银行后返回刷新UI
                val bankResponse = data?.extras?.get("bankInfo") as BankResponse
                // The synthesized response uses cardType "01". It therefore satisfies
                // chooseBankBranch, and validateInputs copies "01" into bankType.
                bankInfo = BankInfoResponse(
                        bankResponse.bankName,
                        "01",
                        bankResponse.parentBankNo
                )
                //显示所选银行
                view?.findViewById<TextView>(R.id.tvBankName)?.let {
                    it.text = bankResponse.bankName
                }
            }
        }

    }

    /**
     * Reads five fields and removes spaces from the name and card number only. If any field is
     * empty it shows a toast and returns false. For "02" it also needs a request type and
     * licenceSavePath, so the licence must already have been uploaded through OCR type "6". On
     * success it writes the form into authRequest, which authAccount relies on.
     */
    private fun validateInputs(): Boolean {
        val cardOpenName = contentView.findViewById<EditText>(R.id.etCardOpenName).getText().trim().toString().replace(" ", "")
        val cartNo = contentView.findViewById<EditText>(R.id.etCardNumber).getText().trim().toString().replace(" ", "")
        val bankName = contentView.findViewById<TextView>(R.id.tvBankName).getText().toString()
        val provinceCity = contentView.findViewById<TextView>(R.id.tvBankArea).getText().toString()
        val bankBranch = contentView.findViewById<TextView>(R.id.tvBankBranch).getText().toString()
        if (EmptyChecker.isAnyEmpty(cardOpenName, cartNo, bankName, provinceCity ,bankBranch)) {
            Toast.makeText(getActivity(), "请将信息填写完整", Toast.LENGTH_SHORT).show()
            return false
        }
        if (accountType == "02") {
            if (EmptyChecker.isAnyEmpty(authRequest?.accountType, licenceSavePath)) {
                Toast.makeText(getActivity(), "请将信息填写完整", Toast.LENGTH_SHORT).show()
                return false
            }
        }

        authRequest?.accountName = cardOpenName
        authRequest?.bankName = bankName
        authRequest?.cardNo = cartNo
        authRequest?.bankAddress = provinceCity
        authRequest?.bankBranch = bankBranch
        authRequest?.licenceSavePath = licenceSavePath
        //添加支行联行号
        authRequest?.bankNo = branchBackNo
        authRequest?.parentBankNo = bankInfo?.parentBankNo
        authRequest?.bankType = bankInfo?.cardType
        return true
    }

    //选择开户银行
    fun chooseBankName() {
        // Requires a card number even though the bank list does not use it. The chosen bank
        // returns as request 104.
        val cardNo = contentView.findViewById<EditText>(R.id.etCardNumber).text.trim().toString().replace(" ", "")
        if ("" == cardNo) {
            Toast.makeText(getActivity(), "请输入卡号", Toast.LENGTH_SHORT).show()
            return
        }
        startActivityForResult(Intent(getActivity(), ChooseBankNameActivity::class.java), 104)
    }

    /**
     * The host activity must implement CompletionListener, otherwise attaching throws a
     * RuntimeException.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if(context is CompletionListener){
            pageListener = context
        }else{
            throw RuntimeException(context!!.toString() + " must implement "
                    + "OnCertificationPageListener")
        }
    }

    /**
     * Each branch compares the clicked view with a fresh lookup in view, so the first match wins.
     */
    override fun onClick(v: View?) {
        when(v){
            nextStepButton->{
                onNextStep()
            }
            view?.findViewById<ImageView>(R.id.ivBankCardFront)->{
                //银行卡拍摄
                AccountThreePermissions.scanBankCardWithPermissionCheck(this)
            }
            view?.findViewById<ImageView>(R.id.ivLicOpenAgree)->{
                //营业执照拍摄
                AccountThreePermissions.uploadLicImageWithPermissionCheck(this)
            }
            // Type "0" opens the bank list. Any other type looks up the bank from the entered card
            // number.
            view?.findViewById<TextView>(R.id.tvBankName)->{
                //开户银行
                if(authRequest?.accountType == "0"){
                    //对公
                    chooseBankName()
                }else{
                    //对私
                    queryBankCardInfo()
                }
            }
            view?.findViewById<TextView>(R.id.tvBankArea)->{
                //开户地区
                showAddressPicker()
            }
            view?.findViewById<TextView>(R.id.tvBankBranch)->{
                //开户网点
                chooseBankBranch()
            }
        }
    }

    /**
     * Passes the grant results to AccountThreePermissions so that it can complete the checked
     * camera calls.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        AccountThreePermissions.onRequestPermissionsResult(this,requestCode,grantResults)
    }

    /**
     * The order matters. The layout must be set before initViews, and initAccountTypeView needs
     * the views and the accountType that initViews sets. bindClickListeners needs nextStepButton.
     */
    @SuppressLint("InflateParams")
    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)
        setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.fragment_account_authentication_three, null))
        initViews()
        initAccountTypeView()
        bindClickListeners()
    }


    companion object {
        /**
         * Sets no arguments. Without them accountType stays "", authRequest stays null, and every
         * write into the request is skipped.
         */
        fun newInstance(): AccountAuthenticationThreeFragment {
            return AccountAuthenticationThreeFragment()
        }
    }
}
