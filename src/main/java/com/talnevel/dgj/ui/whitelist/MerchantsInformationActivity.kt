/*
 * Shows a merchant's whitelist application, lets the user upload up to eight identity and premises
 * photos, and then either submits the application or, in the approval flow, approves or refuses
 * it. readIntentExtras sets the mode and the locked or editable state from intent extras,
 * setupAgentWeb creates the ShopInfoPresenter and starts the load, and the presenter answers
 * through showShopInfo, showShopBaseInfo and the onApply callbacks. A photo upload runs in this
 * order: a frame tap sets photoCode, the camera permission is checked, the camera or gallery
 * returns to onActivityResult, then requestPhotoUpload, uploadRnImage and displayPhoto run. Those
 * steps share state through the photoCode, bitmap, bitmapStr and mPhotoWidth/mPhotoHeight fields.
 * Each upload's returned save path is kept in a per-photo field, and the submit handler checks
 * those fields before sending them in one request.
 */
package com.talnevel.dgj.ui.whitelist

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.address.Address
import app.image.BitmapUtils
import app.image.PictureHelper
import app.image2.ImageBuffer
import exception.ApiException
import app.session.UserCache
import app.ui.helpers.hide
import app.ui.helpers.show
import app.util.EmptyChecker
import format.PhoneMasker
import util.ToastUtil
import com.squareup.picasso.Picasso
import com.talnevel.camera.AuthCameraActivity
import com.talnevel.dgj.constant.EventCode
import com.talnevel.dgj.entity.eventbus.CommonEvent
import com.talnevel.dgj.entity.request.AddRnImageRequest
import com.talnevel.dgj.entity.request.ApplyShopWhiteListRequest
import com.talnevel.dgj.entity.request.ApplyWhiteListByOrgRequest
import com.talnevel.dgj.entity.request.ShopBaseInfoRequest
import com.talnevel.dgj.entity.request.ShopInfoRequest
import com.talnevel.dgj.entity.request.WhiteListShopImge
import com.talnevel.dgj.entity.response.ShopBaseInfoResponse
import com.talnevel.dgj.entity.response.WhiteListResponse
import app.service.AgentAccountApi
import app.service.RegionAddressProvider
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.widget.dialog.BottomDialog
import com.talnevel.dgj.widget.dialog.WhiteListDialog
import com.talnevel.sxzfzs.R
import com.talnevel.utilslib.widget.selAddress.view.SelectAddressPop
import kotlinx.android.synthetic.main.activity_merchants_information.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.alert
import org.jetbrains.anko.cancelButton
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.okButton
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast
import org.jetbrains.anko.uiThread
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions
import java.io.ByteArrayOutputStream
import java.io.InputStream
import whitelist.ShopInfoPresenter
import whitelist.ShopInfoView

/**
 * 白名单商户信息页面
 */
@RuntimePermissions
class MerchantsInformationActivity : UenBaseActivity(), View.OnClickListener, ShopInfoView {
    /**
     * 操作标识
     */
    var operationType: String? = ""
    /**
     * Created on first use, so the API object is not built until the first image upload.
     */
    private val authModel by lazy {
        AgentAccountApi(this)
    }

    /**
     * Holds the last region chosen in showAddressDialog; all three must be non-null for the picker
     * to reopen with them preselected.
     */
    private var provinceAddress: Address? = null
    private var cityAddress: Address? = null
    private var districtAddress: Address? = null

    /**
     * Holds the size of the target ImageView, measured in onActivityResult before the upload and
     * used by displayPhoto to resize the shown bitmap; stays 0 when the view is null.
     */
    private var mPhotoWidth = 0
    private var mPhotoHeight = 0
    /**
     * Holds the server save paths set by uploadRnImage, one per photo code; the submit handler
     * tests them for emptiness and sends them in WhiteListShopImge. certNo is copied from the
     * loaded shop data and is attached only to front-ID uploads.
     */
    private var frontIdCardPic: String? = null
    private var certNo: String? = null
    private var reverseIdCardPic: String? = null
    private var handFrontIdCardPic: String? = null
    private var doorPic: String? = null
    private var accountOpenProve: String? = null
    private var businessLicensePic: String? = null
    private var placePicOne: String? = null
    private var placePicTwo: String? = null
    /**
     * Holds the refusal dialog and its content view; both are rebuilt on every showRefuseDialog
     * call.
     */
    private var requestPrompFullDialog: Dialog? = null
    private var refusedView: View? = null
    /**
     * Only the type picker in onClick sets this; the submit checks use shopType loaded from the
     * server, not this value.
     */
    private var shopStyle = "0"
    /**
     * Comes from the "selectId" extra. Its shopNo drives the noWhiteList load, and its auditStatus
     * chooses between the two submit calls.
     */
    private var whiteListResponse: WhiteListResponse? = null
    /**
     * Created in setupAgentWeb; until then every presenter call is skipped by the safe-call
     * operator.
     */
    private var presenter: ShopInfoPresenter? = null
    /**
     * Comes from the "orgAuditStatus" extra. Its orgAuditStatus picks the read-only state in
     * readIntentExtras, and its ids feed the approval load and the approve and refuse requests.
     */
    private var orgAuditResponse: WhiteListResponse? = null

    //机构id
    private var orgId: String? = null

    //商户id
    private var shopId: String? = null

    //商户类型
    private var shopType: String? = null
    /**
     * Created once and reused by later showHandIdCardDialog calls.
     */
    private var dialog: WhiteListDialog? = null

    /**
     * 不同上传图片的标识
     *
     * 9  对公开户证明
     * 10 营业执照
     * 11  法人身份证正面
     *  12  法人身份证反面
     *  13  法人手持身份证
     *  15  门头照
     *  16 场地
     *  17  场地
     */
    private var photoCode = ""
    /**
     * 传送到服务器的图片
     */
    var bitmapStr = ""

    /**
     * Shows or hides the upload rows by shop type string. "0" and "2" show every upload row,
     * including the account-opening proof, "1" hides the proof row, and only "2" shows the
     * settlement section. Any other value changes nothing, including the text "null" that toString
     * gives for a null shopType.
     */
    private fun applyShopStyle(shopStyle: String) {
        when (shopStyle) {
            "0" -> {
                //个体户展示所有按钮
                linFrontIDCard.show()
                linReverseIDCard.show()
                linHandFrontIDCard.show()
                linOpenProve.show()

                linDoor.show()
                linBusinessLicense.show()
                linAccordingStore.show()
                linAccordingStoreAfter.show()
                tvSettlement.hide()
                linSettlement.hide()
                // For "0" the first place-photo row is labelled 1 and the second 2; "1" swaps the
                // two labels, and "2" leaves whatever text they already had.
                tvAccordingStoreName.text = "场地照1"
                tvAccordingStoreAfterName.text = "场地照2"
            }
            "1" -> {
                //个体工商户 展示的字段
                linFrontIDCard.show()
                linReverseIDCard.show()
                linHandFrontIDCard.show()
                linOpenProve.hide()
                linDoor.show()
                linBusinessLicense.show()
                linAccordingStore.show()
                linAccordingStoreAfter.show()
                tvSettlement.hide()
                linSettlement.hide()
                tvAccordingStoreName.text = "场地照2"
                tvAccordingStoreAfterName.text = "场地照1"
            }
            "2" -> {
                //企业展示所有数据以及结算信息
                linFrontIDCard.show()
                linReverseIDCard.show()
                linHandFrontIDCard.show()
                linOpenProve.show()
                linDoor.show()
                linBusinessLicense.show()
                linAccordingStore.show()
                linAccordingStoreAfter.show()
                tvSettlement.show()
                linSettlement.show()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_merchants_information
    }

    /**
     * Reads the mode and both responses from the intent. "noWhiteList" shows the submit button and
     * hides linShen. Audit statuses "6" to "10" then lock the uploads through initStatus. "6"
     * shows linShen, and "7" to "10" show the result block with a matching icon and text. When
     * orgAuditResponse is missing or has another status, the earlier settings stay. The synthetic
     * view accesses here need the layout to be inflated already.
     */
    override fun readIntentExtras() {
        val intent = intent
        operationType = intent.getStringExtra("type")
        whiteListResponse = intent.getParcelableExtra("selectId")
        orgAuditResponse = intent.getParcelableExtra("orgAuditStatus")
        // 未发起白名单
        if (operationType == "noWhiteList") {
            btnSubmit.show()
            linShen.hide()
        }
        if (orgAuditResponse?.orgAuditStatus == "6") {
            initStatus()
            btnSubmit.hide()
            linShen.show()
        } else if (orgAuditResponse?.orgAuditStatus == "7") {
            initStatus()
            llBusinessResult.show()
            tvStatus2.setImageResource(R.drawable.icon_approval_through)
            tvBusinessFillingResult.text = "审批通过"
            tvBusinessFillingResultReason.hide()
            linShen.hide()
            btnSubmit.hide()
        } else if (orgAuditResponse?.orgAuditStatus == "8") {
            initStatus()
            llBusinessResult.show()
            tvStatus2.setImageResource(R.drawable.icon_auditing)
            tvBusinessFillingResult.text = "审批中"
            tvBusinessFillingResultReason.hide()
            linShen.hide()
            btnSubmit.hide()
        } else if (orgAuditResponse?.orgAuditStatus == "9") {
            initStatus()
            llBusinessResult.show()
            tvStatus2.setImageResource(R.drawable.icon_refused_fail)
            tvBusinessFillingResult.text = "审批失败"
            btnSubmit.hide()
            linShen.hide()
        } else if (orgAuditResponse?.orgAuditStatus == "10") {
            initStatus()
            llBusinessResult.show()
            tvStatus2.setImageResource(R.drawable.icon_approval_cancel)
            tvBusinessFillingResult.text = "已取消"
            tvBusinessFillingResultReason.hide()
            btnSubmit.hide()
            linShen.hide()
        }
    }

    /**
     * Disables all eight photo frames, so taps on them no longer start uploads. Also hides every
     * upload prompt and both ID-card camera backgrounds.
     */
    private fun initStatus() {
        //法人身份证正面
        flFrontIDCard.isEnabled = false
        //法人身份证背面
        flReverseIDCard.isEnabled = false
        //手持身份证
        flHandFrontIDCard.isEnabled = false
        //开户许可证
        flOpenProve.isEnabled = false
        //门头照
        flDoor.isEnabled = false
        //营业执照
        flBusinessLicense.isEnabled = false
        //场地照
        flAccordingStore.isEnabled = false
        //场地照2
        flAccordingStoreAfter.isEnabled = false
        linUploadOne.hide()
        imgFrontIDCardCameraBG.hide()
        imgReverseIDCardBG.hide()
        linUploadTwo.hide()
        linUploadThree.hide()
        linUploadFour.hide()
        linUploadFive.hide()
        linUploadSix.hide()
        linUploadSeven.hide()
        linUploadEight.hide()
    }

    /**
     * Sends taps on the eight photo frames, on refuse (includeLeft), on approve (agreeRequest) and
     * on submit to onClick.
     */
    override fun initViews() {
        flFrontIDCard.setOnClickListener(this)
        flReverseIDCard.setOnClickListener(this)
        flHandFrontIDCard.setOnClickListener(this)
        flOpenProve.setOnClickListener(this)
        flDoor.setOnClickListener(this)
        flBusinessLicense.setOnClickListener(this)
        flAccordingStore.setOnClickListener(this)
        flAccordingStoreAfter.setOnClickListener(this)
        includeLeft.setOnClickListener(this)
        agreeRequest.setOnClickListener(this)
        btnSubmit.setOnClickListener(this)
    }

    /**
     * Fills the approval view after loadShopInfo. Unlike setData, it masks the ID number, names,
     * card number and phone through PhoneMasker, sets the refusal reason and loads the eight
     * existing images. The unmasked certNo is still kept for front-ID uploads.
     */
    private fun setShopInfo(response: ShopBaseInfoResponse?) {
        applyShopStyle(response?.shopType.toString())
        orgId = response?.orgId
        shopId = response?.shopId
        shopType = response?.shopType

        etShopName.text = response?.shopName
        tvShopStyle.text = response?.shopTypeDesc
        certNo = response?.certNo
        tvPeopleId.text = PhoneMasker.maskIdCard(response?.certNo, true, true)
        tvLegalPerson.text = PhoneMasker.maskName(response?.shopPer)
        tvBusinessFillingResultReason.text = response?.returnReson
        val buffer = buildAddress(response)
        tvBusinessAddress.text = buffer
        etAccountName.text = PhoneMasker.maskName(response?.shopAccountInfoDto?.bankAccountName)
        tvAccountNumber.text = PhoneMasker.maskIdCard(response?.shopAccountInfoDto?.bankCardNo, true, true)
        tvOpeningBank.text = response?.shopAccountInfoDto?.bankName
        tvOpeningAddress.text = response?.shopAccountInfoDto?.bankAddress
        etPhoneNumber.text = PhoneMasker.mask(response?.shopAccountInfoDto?.phoneNo)
        /**
         * 图片的展示
         */
        Picasso.get().load(response?.whiteListShopImge?.legalPicFront).into(imgPeopleFront)
        Picasso.get().load(response?.whiteListShopImge?.legalPicBack).into(imgPeopleBack)
        Picasso.get().load(response?.whiteListShopImge?.handPicFront).into(imgPeopleFrontHand)
        Picasso.get().load(response?.whiteListShopImge?.licencePic).into(imgLic)
        Picasso.get().load(response?.whiteListShopImge?.storePic).into(imgStores)
        Picasso.get().load(response?.whiteListShopImge?.businessPic).into(imgOpen)
        Picasso.get().load(response?.whiteListShopImge?.placePicOne).into(mdOne)
        Picasso.get().load(response?.whiteListShopImge?.placePicTwo).into(mdTwo)
    }

    /**
     * Fills the new-application view after loadShopBaseInfo, with unmasked values and no images,
     * because the user uploads the images on this screen.
     */
    private fun setData(response: ShopBaseInfoResponse?) {
        applyShopStyle(response?.shopType.toString())
        orgId = response?.orgId
        shopId = response?.shopId
        shopType = response?.shopType

        etShopName.text = response?.shopName
        tvShopStyle.text = response?.shopTypeDesc
        tvPeopleId.text = response?.certNo
        certNo = response?.certNo
        tvLegalPerson.text = response?.shopPer
        val buffer = buildAddress(response)
        tvBusinessAddress.text = buffer
        etAccountName.text = response?.shopAccountInfoDto?.bankAccountName
        tvAccountNumber.text = response?.shopAccountInfoDto?.bankCardNo
        tvOpeningBank.text = response?.shopAccountInfoDto?.bankName
        tvOpeningAddress.text = response?.shopAccountInfoDto?.bankAddress
        etPhoneNumber.text = response?.shopAccountInfoDto?.phoneNo
    }

    /**
     * Joins each non-empty province, city and county, each followed by a comma, then the address.
     * For example "P", "C", empty county and "Street" give "P,C,Street". When the address alone is
     * empty, the result is "P,C,". A null response gives "".
     */
    private fun buildAddress(response: ShopBaseInfoResponse?): String {
        val buffer = StringBuilder()
        if (!response?.province.isNullOrEmpty()) {
            buffer.append(response?.province)
            buffer.append(",")
        }
        if (!response?.city.isNullOrEmpty()) {
            buffer.append(response?.city)
            buffer.append(",")
        }
        if (!response?.county.isNullOrEmpty()) {
            buffer.append(response?.county)
            buffer.append(",")
        }
        if (!response?.address.isNullOrEmpty()) {
            buffer.append(response?.address)
        }
        return buffer.toString()
    }

    /**
     * Sets the title, creates the presenter and starts the data load that leads to showShopInfo or
     * showShopBaseInfo.
     */
    override fun setupAgentWeb() {
        tvCenter.text = "商户信息"
        presenter = ShopInfoPresenter(this, this)
        requestShopInfo()
    }

    /**
     * Only "noWhiteList" (by shop number) and "approval" (org id, shop id, shop number and audit
     * status) send a request; any other type loads nothing.
     */
    private fun requestShopInfo() {
        val request: ShopBaseInfoRequest
        val shopRequeset: ShopInfoRequest
        if (operationType == "noWhiteList") {
            //白名单进件
            request = ShopBaseInfoRequest(whiteListResponse?.shopNo)
            presenter?.loadShopBaseInfo(request)
        } else if (operationType == "approval") {
            //审核
            shopRequeset = ShopInfoRequest(orgAuditResponse?.orgId,orgAuditResponse?.shopId,orgAuditResponse?.shopNo,orgAuditResponse?.auditStatus)
            presenter?.loadShopInfo(shopRequeset)
        }
    }

    override fun showLoading() {
        showLoading("")
    }

    override fun hideLoading() {
        dismissLoading()
    }

    /**
     * A null message shows no toast.
     */
    override fun showMessage(message: String?) {
        message?.let { toast(it) }
    }

    /**
     * All four success callbacks follow the same order: toast, finish, post WHITE_LIST_FINISH on
     * EventBus, then open WhiteListDetailsActivity. Calling startActivity after finish still
     * works, because finish only schedules the teardown.
     */
    override fun onApplyShopWhiteListMessage(result: String?) {
        toast("提交成功")
        finish()
        EventBus.getDefault().post(CommonEvent(EventCode.WHITE_LIST_FINISH))
        startActivity<WhiteListDetailsActivity>()
    }

    /**
     * Called after a successful approval.
     */
    override fun onApplyOrgWhiteListSubmitted() {
        toast("审批成功")
        finish()
        EventBus.getDefault().post(CommonEvent(EventCode.WHITE_LIST_FINISH))
        startActivity<WhiteListDetailsActivity>()
    }

    /**
     * Called after a successful refusal.
     */
    override fun onApplyOrgWhiteListDone() {
        toast("拒绝成功")
        finish()
        EventBus.getDefault().post(CommonEvent(EventCode.WHITE_LIST_FINISH))
        startActivity<WhiteListDetailsActivity>()
    }

    override fun onApplyShopWhiteListDone() {
        toast("提交成功")
        finish()
        EventBus.getDefault().post(CommonEvent(EventCode.WHITE_LIST_FINISH))
        startActivity<WhiteListDetailsActivity>()
    }

    override fun showShopInfo(response: ShopBaseInfoResponse?) {
        setShopInfo(response)
    }

    override fun showShopBaseInfo(response: ShopBaseInfoResponse?) {
        setData(response)
    }

    /**
     * Finishes, then lets the base class handle the back view.
     */
    override fun back(view: View) {
        finish()
        super.back(view)

    }

    /**
     * Finishes before the default back handling runs.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    /**
     * Holds the bitmap of the current upload: taken from ImageBuffer after the camera, or decoded
     * from gallery bytes. displayPhoto replaces it with its rotated or resized copy.
     */
    var bitmap: Bitmap? = null

    /**
     * 从相册获取
     */
    private fun uploadPickedImage(uri: Uri, url: String) {
        // The loading indicator is shown on the UI thread before the background read starts.
        showLoading("")
        // The stream read and base64 encoding run on an Anko background thread, which writes
        // bitmap and bitmapStr; the upload then starts on the UI thread. The url argument carries
        // the photo code.
        doAsync {
            val inputStream = contentResolver.openInputStream(uri)
            val bytes = readAllBytes(inputStream!!)
            val base64 = Base64.encodeToString(bytes, Base64.DEFAULT)
            // decodeByteArray returns null for data it cannot decode, so the bitmap may be null
            // while bitmapStr still holds the bytes.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            bitmapStr = base64
            uiThread {
                requestPhotoUpload(url)
            }
        }

    }

    /**
     * 横向缩放后展示上传的照片
     */
    private fun displayPhoto(isSuccess: Boolean) {
        // Expects bitmap to be set. A portrait image, for example 1080 wide by 1920 high, is
        // rotated -90 degrees into 1920 by 1080 and then resized to the measured view size; a
        // landscape image is only resized.
        if (bitmap!!.width < bitmap!!.height) {
            val matrix = Matrix()
            matrix.setRotate(-90f)
            val sources = bitmap
            bitmap = Bitmap.createBitmap(
                sources!!,
                0,
                0,
                sources.width,
                sources.height,
                matrix,
                true
            )
            bitmap = BitmapUtils.resizeBitmap(bitmap, mPhotoWidth, mPhotoHeight)
        } else {
            bitmap = BitmapUtils.resizeBitmap(bitmap, mPhotoWidth, mPhotoHeight)
        }

        // When isSuccess is false, no branch changes a view, but bitmap has still been replaced by
        // its rotated or resized copy.
        when (photoCode) {
            "10" ->
                //营业执照
                if (isSuccess) {
                    imgOpen?.setImageBitmap(bitmap)
                    linUploadSix.hide()
                }

            "9" ->
                //开户许可证
                if (isSuccess) {
                    imgLic?.setImageBitmap(bitmap)
                    linUploadFour.hide()
                }
            "11" -> {
                //法人身份证正面
                if (isSuccess) {
                    imgPeopleFront?.setImageBitmap(bitmap)
                    imgFrontIDCardCameraBG.hide()
                    linUploadOne.hide()
                }
            }
            "12" -> {
                //法人身份证反面
                if (isSuccess) {
                    imgPeopleBack?.setImageBitmap(bitmap)
                    imgReverseIDCardBG.hide()
                    linUploadTwo.hide()
                }
            }
            "13" ->
                //法人手持身份证
                if (isSuccess) {
                    imgPeopleFrontHand?.setImageBitmap(bitmap)
                    linUploadThree.hide()
                }
            "15" ->
                //门头照
                if (isSuccess) {
                    imgStores?.setImageBitmap(bitmap)
                    linUploadFive.hide()
                }
            "16" ->
                //场地照1
                if (isSuccess) {
                    mdOne?.setImageBitmap(bitmap)
                    linUploadSeven.hide()
                }
            "17" ->
                //场地照2
                if (isSuccess) {
                    mdTwo?.setImageBitmap(bitmap)
                    linUploadEight.hide()
                }
            else -> {
            }
        }
    }

    /**
     * 拍照成功，回调方法
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only successful results for the two request codes; cancelled picks are ignored.
        // photoCode still holds the value set by the frame tap.
        if (((requestCode == authCamare /* 拍照 */) || requestCode == JUST_REQUEST_CODE /* 相册 */) &&
            resultCode == Activity.RESULT_OK
        ) {
            // Measures the target view for displayPhoto. Code "10" measures imgOpen and "9"
            // measures imgLic, which matches the views displayPhoto fills.
            when (photoCode) {
                "10" -> {
                    mPhotoWidth = imgOpen?.width ?: 0
                    mPhotoHeight = imgOpen?.height ?: 0
                }
                "9" -> {
                    mPhotoWidth = imgLic?.width ?: 0
                    mPhotoHeight = imgLic?.height ?: 0
                }
                "11" -> {
                    mPhotoWidth = imgPeopleFront?.width ?: 0
                    mPhotoHeight = imgPeopleFront?.height ?: 0
                }
                "12" -> {
                    mPhotoWidth = imgPeopleBack?.width ?: 0
                    mPhotoHeight = imgPeopleBack?.height ?: 0
                }
                "15" -> {
                    mPhotoWidth = imgStores?.width ?: 0
                    mPhotoHeight = imgStores?.height ?: 0
                }
                "16" -> {
                    mPhotoWidth = mdOne?.width ?: 0
                    mPhotoHeight = mdOne?.height ?: 0
                }
                "17" -> {
                    mPhotoWidth = mdTwo?.width ?: 0
                    mPhotoHeight = mdTwo?.height ?: 0
                }
                "13" -> {
                    mPhotoWidth = imgPeopleFrontHand?.width ?: 0
                    mPhotoHeight = imgPeopleFrontHand?.height ?: 0
                }
                else -> {
                }
            }
            when (requestCode) {

                // Gallery result: a null Intent throws NullPointerException, and the returned uri
                // must be non-null.
                JUST_REQUEST_CODE -> {
                    if (data == null) {
                        throw NullPointerException()
                    }
                    val uri = data.data
                    uploadPickedImage(uri!!, photoCode)
                }
                // Camera result: ImageBuffer supplies the bitmap and imagePath. An empty path
                // shows a toast and stops before upload; otherwise imagePath itself becomes
                // bitmapStr, the upload payload.
                authCamare -> {
                    bitmap = ImageBuffer.bitmap
                    val bitmap64 = ImageBuffer.imagePath
                    if (bitmap64.isNullOrEmpty()) {
                        ToastUtil.show("识别失败，请重新拍照")
                        return
                    }
                    bitmapStr = ImageBuffer.imagePath
                    requestPhotoUpload(photoCode)
                }
            }
        }
    }

    /**
     * Passes the result to the handler generated by PermissionsDispatcher, which then calls
     * showLiveFaceIdAuthPic or onCameraDenied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * 上传图片
     */
    fun requestPhotoUpload(photoCode: String) {
        // Maps the eight known codes to the same number, for example "13" to 13. An unknown or
        // empty code leaves 0 and stops the upload, and so does an empty bitmapStr.
        var imagetype = 0
        when (photoCode) {
            //营业执照
            "10" -> imagetype = 10
            //开户许可证
            "9" -> imagetype = 9
            //法人身份证正面
            "11" -> imagetype = 11
            //法人身份证反面
            "12" -> imagetype = 12
            //门头照
            "15" -> imagetype = 15
            //场地照1
            "16" -> imagetype = 16
            //场地照2
            "17" -> imagetype = 17
            //法人手持身份证
            "13" -> imagetype = 13
        }
        if (imagetype == 0 || EmptyChecker.isEmpty(bitmapStr)) {
            return
        }
        // Every upload passes "1" as the request type.
        uploadRnImage("1", imagetype, bitmapStr)
    }

    override fun onClick(v: View?) {
        when (v) {
            // The picker sets shopStyle, the type label and the row visibility; it does not change
            // shopType, which submit validates.
            addStyle -> {
                BottomDialog(this, R.layout.merchants_style).configure { dialog, view ->
                    val tvSoho = view.findViewById<TextView>(R.id.tvSoho)
                    val tvEnterprise = view.findViewById<TextView>(R.id.tvEnterprise)
                    val tvIndividualBusiness = view.findViewById<TextView>(R.id.tvIndividualBusiness)
                    tvSoho.setOnClickListener {
                        shopStyle = "0"
                        tvShopStyle.text = "个体户"
                        applyShopStyle(shopStyle)
                        dialog.dismiss()
                    }
                    tvIndividualBusiness.setOnClickListener {
                        shopStyle = "1"
                        tvShopStyle.text = "个体工商户"
                        applyShopStyle(shopStyle)
                        dialog.dismiss()
                    }
                    tvEnterprise.setOnClickListener {
                        shopStyle = "2"
                        tvShopStyle.text = "企业"
                        applyShopStyle(shopStyle)
                        dialog.dismiss()
                    }
                }.show()
            }
            cityLayout -> {
                showAddressDialog()
            }
            /**
             * 法人身份证正面
             */
            flFrontIDCard -> {
                // photoCode is set before the permission check because every later step of the
                // upload reads this field.
                photoCode = "11"
                //检查权限并选择图片
                showLiveFaceIdAuthPicWithPermissionCheck()
            }
            /**
             * 法人身份证反面
             */
            flReverseIDCard -> {
                photoCode = "12"
                //检查权限并选择图片
                showLiveFaceIdAuthPicWithPermissionCheck()
            }
            /**
             * 法人手持照
             */
            flHandFrontIDCard -> {
                // The hand-held ID photo first goes through an explanatory dialog, whose confirm
                // button starts the same permission check.
                photoCode = "13"
                showHandIdCardDialog()
            }
            /**
             * 开户许可证
             */
            flOpenProve -> {
                photoCode = "9"
                //检查权限并选择图片
                showLiveFaceIdAuthPicWithPermissionCheck()
            }
            /**
             * 门头照
             */
            flDoor -> {
                photoCode = "15"
                //检查权限并选择图片
                showLiveFaceIdAuthPicWithPermissionCheck()
            }
            /**
             * 营业执照
             */
            flBusinessLicense -> {
                photoCode = "10"
                //检查权限并选择图片
                showLiveFaceIdAuthPicWithPermissionCheck()
            }
            /**
             * 场地照
             */
            flAccordingStore -> {
                photoCode = "16"
                //检查权限并选择图片
                showLiveFaceIdAuthPicWithPermissionCheck()
            }
            /**
             * 场地照2
             */
            flAccordingStoreAfter -> {
                photoCode = "17"
                //检查权限并选择图片
                showLiveFaceIdAuthPicWithPermissionCheck()
            }
            // Checks the three ID photos for every type, then the extra photos for shopType. "1"
            // needs the door, license and both place photos; "0" needs the account proof first and
            // then the same four; "2" or any other type needs only the IDs. The first missing
            // photo shows its message and stops the submit.
            btnSubmit -> {
                //提交白名单进件
                when {
                    TextUtils.isEmpty(frontIdCardPic) -> {
                        showMessage("请先上传身份证正面")
                        return
                    }
                    TextUtils.isEmpty(reverseIdCardPic) -> {
                        showMessage("请先上传身份证反面")
                        return
                    }
                    TextUtils.isEmpty(handFrontIdCardPic) -> {
                        showMessage("请先上传手持身份证正面")
                        return
                    }
                    else -> {

                        when (shopType) {
                            "1" -> {
                                if (TextUtils.isEmpty(doorPic)) {
                                    showMessage("请先上传门头照")
                                    return
                                }
                                if (TextUtils.isEmpty(businessLicensePic)) {
                                    showMessage("请先上传营业执照")
                                    return
                                }
                                if (TextUtils.isEmpty(placePicOne)) {
                                    showMessage("请先上传场地照")
                                    return
                                }
                                if (TextUtils.isEmpty(placePicTwo)) {
                                    showMessage("请先上传场地照")
                                    return
                                }
                            }
                            "0" -> {
                                if (TextUtils.isEmpty(accountOpenProve)) {
                                    showMessage("请先上传对公开户证明")
                                    return
                                }
                                if (TextUtils.isEmpty(doorPic)) {
                                    showMessage("请先上传门头照")
                                    return
                                }
                                if (TextUtils.isEmpty(businessLicensePic)) {
                                    showMessage("请先上传营业执照")
                                    return
                                }
                                if (TextUtils.isEmpty(placePicOne)) {
                                    showMessage("请先上传场地照")
                                    return
                                }
                                if (TextUtils.isEmpty(placePicTwo)) {
                                    showMessage("请先上传场地照")
                                    return
                                }

                            }
                        }
                        // auditStatus "3" sends through applyShopWhiteList, any other status
                        // through submitShopWhiteList; both carry the same request body.
                        if (whiteListResponse?.auditStatus == "3") {
                            presenter?.applyShopWhiteList(
                                ApplyShopWhiteListRequest(
                                    orgId,
                                    shopId,
                                    shopType,
                                    WhiteListShopImge(
                                        accountOpenProve, businessLicensePic,
                                        frontIdCardPic, reverseIdCardPic, handFrontIdCardPic,
                                        doorPic, placePicOne, placePicTwo
                                    )
                                )
                            )
                        }
                        else {
                            presenter?.submitShopWhiteList(
                                ApplyShopWhiteListRequest(
                                    orgId,
                                    shopId,
                                    shopType,
                                    WhiteListShopImge(
                                        accountOpenProve, businessLicensePic,
                                        frontIdCardPic, reverseIdCardPic, handFrontIdCardPic,
                                        doorPic, placePicOne, placePicTwo
                                    )
                                )
                            )
                        }
                    }
                }
            }
            // Approval uses the logged-in user's orgId from UserCache and a null reason; when no
            // orgId is cached, nothing is sent.
            agreeRequest -> {
                //审核通过
                UserCache.INSTANCE.userInfo?.result?.orgId?.let { orgId ->
                    presenter?.submitOrgWhiteList(
                        ApplyWhiteListByOrgRequest(
                            orgId,
                            orgAuditResponse?.shopId,
                            null
                        )
                    )
                }

            }

            // includeLeft opens the refusal dialog.
            includeLeft -> {
                showRefuseDialog()
            }
            else -> {
            }
        }
    }


    /************************************图片上传请求**********************************************/
    /**
     * 上传图片
     */
    private fun uploadRnImage(type: String, imageType: Int, imgPath: String) {
        // Builds the request from the payload, the image type as a string and the request type;
        // code 11 is rebuilt with certNo added.
        var request1 = AddRnImageRequest(
            imgPath,
            imageType.toString(),
            type
        )
        //身份证正面
        if (imageType == 11) {
            request1 = AddRnImageRequest(
                imgPath, imageType.toString(),
                type, certNo
            )
        }
        // onStart shows loading, onError goes to showDialogError, and onNext stores savePath in
        // the field chosen by photoCode and then shows the photo. photoCode is read when the
        // response arrives, so the path goes to whichever code is current at that moment.
        authModel.addRnImage(request1) {
            it.onError { showDialogError(it) }
            it.onStart { showLoading("") }
            it.onNext {
                dismissLoading()
                when (photoCode) {
                    "12" -> {
                        reverseIdCardPic = it.result?.savePath
                    }
                    "11" -> {
                        frontIdCardPic = it.result?.savePath
                    }
                    "13" -> {
                        handFrontIdCardPic = it.result?.savePath
                    }
                    "10" -> {
                        businessLicensePic = it.result?.savePath
                    }
                    "9" -> {
                        accountOpenProve = it.result?.savePath
                    }
                    "16" -> {
                        placePicOne = it.result?.savePath
                    }
                    "17" -> {
                        placePicTwo = it.result?.savePath
                    }
                    "15" -> {
                        doorPic = it.result?.savePath
                    }
                }
                displayPhoto(true)
            }
        }
    }


    /**
     * Hides loading, toasts the error text if there is one, and calls displayPhoto(false), which
     * leaves every image view unchanged.
     */
    private fun showDialogError(e: ApiException?) {
        dismissLoading()
        e?.errorMessage?.let { toast(it) }
        displayPhoto(false)
    }

    /**
     * 拒绝的弹窗
     */
    private fun showRefuseDialog() {
        // A fresh dialog and view are built on each call.
        requestPrompFullDialog = Dialog(this, R.style.CustomDialog)
        refusedView = View.inflate(this, R.layout.dialog_refused, null)
        requestPrompFullDialog?.setContentView(refusedView!!)
        val edContent = refusedView?.findViewById<View>(R.id.etContent) as EditText
        val btnAgree = refusedView?.findViewById<View>(R.id.btnAgree) as Button
        (refusedView?.findViewById<View>(R.id.imgClose) as ImageView).setOnClickListener {
            requestPrompFullDialog?.dismiss()
        }
        btnAgree.setOnClickListener {
            // A reason that is only whitespace is rejected; the trimmed text is what gets sent.
            if (TextUtils.isEmpty(edContent.text.trim().toString())) {
                showMessage("请输入拒绝理由")
                return@setOnClickListener
            }
            // The dialog closes after a valid reason even when no orgId is cached and no request
            // is sent.
            UserCache.INSTANCE.userInfo?.result?.orgId?.let { orgId ->
                presenter?.applyOrgWhiteList(
                    ApplyWhiteListByOrgRequest(
                        orgId,
                        orgAuditResponse?.shopId,
                        edContent.text.trim().toString()
                    )
                )
            }
            requestPrompFullDialog?.dismiss()
        }
        // Centres the dialog at 80 percent of the display width, for example 864 px on a 1080 px
        // screen; the height wraps the content.
        val window = requestPrompFullDialog?.window!!
        window.setGravity(Gravity.CENTER)
        val m1 = requestPrompFullDialog?.window!!.windowManager
        val d1 = m1.defaultDisplay
        val p1 = window.attributes
        p1.width = (d1.width * 0.8).toInt()
        p1.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = p1
        requestPrompFullDialog?.show()

    }

    private var datasd: RegionAddressProvider? = null

    /**
     * 创建 PCA(省市区三级)地址选择器。
     */
    private fun showAddressDialog() {
        // The region provider is created once and reused by later pickers.
        if (datasd == null) {
            datasd = RegionAddressProvider(this)
        }
        val addressPickerPop = SelectAddressPop()
        addressPickerPop.setCallback(datasd)

        // Preselects the previous choice only when all three levels were set.
        if (provinceAddress != null && cityAddress != null && districtAddress != null) {
            addressPickerPop.setSelectedAddresses(provinceAddress, cityAddress, districtAddress)
        }
        addressPickerPop.setShowStreet(false)
        addressPickerPop.show(supportFragmentManager, "address")
        // The street level is hidden and ignored. The names are joined without separators into
        // tvOpeningAddress, so "A", "B", "C" becomes "ABC".
        addressPickerPop.setListener { province, city, county, street ->
            provinceAddress = province
            cityAddress = city
            districtAddress = county
            tvOpeningAddress?.text = "${provinceAddress?.name}${cityAddress?.name}${districtAddress?.name}"
        }
    }

    /**
     * 上传手持身份证的提示弹窗
     */
    private fun showHandIdCardDialog() {
        // The dialog instance is reused, but its title, button text and listener are set again on
        // every call.
        if (dialog == null) {
            dialog = WhiteListDialog()
        }
        dialog?.withTitle("上传手持身份证")
        dialog?.withConfirmText("去上传")
        dialog?.withListener(object : WhiteListDialog.WhiteListDialogListener {
            override fun onConfirm() {
                dialog?.dismiss()
                showLiveFaceIdAuthPicWithPermissionCheck()
            }

            override fun cancel() {
                dialog?.dismiss()
            }
        })
        dialog?.show(supportFragmentManager, "showDialog")
    }

    /**
     * 选择图片来源：拍照或相册
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    fun showLiveFaceIdAuthPic() {
        // Called only through the generated WithPermissionCheck method, after CAMERA is granted.
        // The camera option opens AuthCameraActivity with hint extras, and the gallery option
        // opens PictureHelper's gallery. Both return to onActivityResult with their own request
        // code.
        alert("选择图片来源") {
            positiveButton("拍照") {
                val intent = Intent(this@MerchantsInformationActivity, AuthCameraActivity::class.java)
                intent.putExtra("left_msg", "为提高识别率，仅支持横屏拍照")
                intent.putExtra(
                    "right_msg",
                    "拍摄照片，尝试对齐边缘"
                )
                startActivityForResult(intent, authCamare)
            }
            negativeButton("相册") {
                PictureHelper.instance.openGallery(this@MerchantsInformationActivity, JUST_REQUEST_CODE)
            }

        }.show()
    }

    /**
     * 申请拍照权限前的说明
     */
    @OnShowRationale(Manifest.permission.CAMERA)
    fun showRationaleForCamera(request: PermissionRequest) {
        // The dialog cannot be cancelled, so the user must press either proceed or cancel on the
        // permission request.
        val dialog = alert("请确认提供拍照权限以便我们进行图片拍照", "提示") {
            okButton { request.proceed() }
            cancelButton { request.cancel() }
        }.build() as AlertDialog
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * 拍照权限被拒绝
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    fun onCameraDenied() {
        // Denial only shows a toast; photoCode keeps the value set by the tap.
        toast("拒绝拍照权限将无法进行图片拍摄")
    }

    /**
     * 读取输入流的全部字节
     */
    fun readAllBytes(inputStream: InputStream): ByteArray {
        // Reads in 1024-byte chunks until read returns -1. For example, a 2500-byte stream is read
        // as 1024, 1024 and 452 bytes.
        val bos = ByteArrayOutputStream()
        val b = ByteArray(1024)
        var rd: Int
        while (true) {
            rd = inputStream.read(b)
            if (rd == -1) break
            bos.write(b, 0, rd)
        }
        return bos.toByteArray()
    }

    /**
     * These request codes are passed to startActivityForResult and matched in onActivityResult:
     * 103 for the camera, 101 for the gallery.
     */
    companion object {
        private const val authCamare = 103
        private const val JUST_REQUEST_CODE = 101
    }

}
