/*
 * Collects a company's registration details, a region picked from an address dialog and a
 * photographed license, then passes the filled AccountAuthRequest on to the host. The photo path
 * is: a click runs the permission check, then openCamera, then onActivityResult uploads through
 * AuthPresenter, and showRnImage receives the result, stores the save path and shows a cropped
 * preview. On submit, validateInput checks and copies the fields into the request, submitInfo adds
 * orgId from UserCache, and goToNextPage hands it to the CompletionListener. businessSavePath, the
 * picked region and the recorded image size are the state shared between these steps.
 */
package com.talnevel.dgj.ui.certification

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import app.auth.AccountAuthenticationView
import app.auth.AuthPresenter
import app.auth.CompanyLicPermissions
import app.auth.CompletionListener
import app.image2.ImageBuffer
import app.ui.helpers.show
import app.image.BitmapUtils
import logging.Logger
import app.address.Address
import app.service.RegionAddressProvider
import app.session.UserCache
import app.util.EmptyChecker

import com.talnevel.camera.AuthCameraActivity
import com.talnevel.dgj.entity.request.AccountAuthRequest
import com.talnevel.dgj.entity.request.AddRnImageRequest
import com.talnevel.dgj.entity.response.BankInfoResponse
import com.talnevel.dgj.entity.response.RnImageResponse
import com.talnevel.dgj.ui.base.UenBaseFragment
import com.talnevel.sxzfzs.R
import com.talnevel.utilslib.widget.selAddress.view.SelectAddressPop

import org.jetbrains.anko.support.v4.alert

import permissions.dispatcher.PermissionRequest

/**
 * Serves as the view for AuthPresenter, so the presenter's upload results, loading state and
 * completion reach this class through the overrides near the end.
 */
class AccountAuthenticationFourFragment :
    UenBaseFragment(),
    View.OnClickListener,
    AccountAuthenticationView {

    private var listener: CompletionListener? = null

    private lateinit var completeButton: Button

    /**
     * Read from the arguments and filled in place by validateInput and submitInfo; while it is
     * null, a valid submit does nothing.
     */
    private var authRequest: AccountAuthRequest? = null

    private var presenter: AuthPresenter? = null

    /**
     * Last region picked in the dialog; all three must be set for the dialog to reopen with them
     * preselected.
     */
    private var province: Address? = null

    private var city: Address? = null

    private var district: Address? = null

    private var addressPicker: RegionAddressProvider? = null

    /**
     * Save path returned for the uploaded license photo; only showRnImage sets it, and
     * validateInput blocks submission while it is empty.
     */
    private var businessSavePath: String? = null

    private var bitmap: Bitmap? = null

    /**
     * Width and height of the license ImageView, recorded when the camera returns and used as the
     * crop target in showCutImage; they stay 0 until then.
     */
    private var imgWidth: Int = 0

    private var imgHeight: Int = 0

    private var accountType = ""

    companion object {
        fun newInstance(): AccountAuthenticationFourFragment =
            AccountAuthenticationFourFragment()
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)
        // Must run first, because readArguments looks up btnComplete in contentView.
        setContentView(LayoutInflater.from(activity).inflate(R.layout.fragment_account_authentication_four, null))
        readArguments()
        // Needs completeButton, which readArguments assigns; calling this earlier would throw on
        // the unset lateinit property.
        bindClickListeners()
    }

    private fun bindClickListeners() {
        completeButton.setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.tvLicArea).setOnClickListener(this)
        contentView.findViewById<ImageView>(R.id.ivCompanyLic).setOnClickListener(this)
        contentView.findViewById<Button>(R.id.btnRetakePicture).setOnClickListener(this)
    }

    private fun readArguments() {
        arguments?.also {
            // Both keys must match the ones goToNextPage writes, so the next page reads the same
            // request and account type.
            authRequest = it.getSerializable("authInfo") as AccountAuthRequest
            accountType = it.getString("账号类型").orEmpty()
        }
        completeButton = contentView.findViewById<View>(R.id.btnComplete) as Button
        // The presenter's callbacks arrive through the AccountAuthenticationView overrides below.
        presenter = AuthPresenter(this, this)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host activity must implement CompletionListener; any other host makes attaching
        // throw at once.
        if (context is CompletionListener) {
            listener = context
        } else {
            throw RuntimeException("${context!!} must implement OnCertificationPageListener")
        }
    }

    override fun onClick(view: View?) {
        // Each branch compares the clicked view with a fresh findViewById lookup of the same id.
        when (view) {
            completeButton -> {
                submitInfo()
            }
            contentView.findViewById<TextView>(R.id.tvLicArea) -> {
                showAddressPicker()
            }
            contentView.findViewById<ImageView>(R.id.ivCompanyLic) -> {
                CompanyLicPermissions.companyLicTakeWithPermissionCheck(this)
            }
            // Both the license image and the retake button start the same permission-gated
            // capture.
            contentView.findViewById<Button>(R.id.btnRetakePicture) -> {
                CompanyLicPermissions.companyLicTakeWithPermissionCheck(this)
            }
        }
    }

    override fun onSubmitSucceeded() {
    }

    override fun onSubmitFailed() {

    }

    private fun goToNextPage() {
        val bundle = Bundle()
        bundle.putSerializable("authInfo", authRequest)
        bundle.putString("账号类型", accountType)
        // Passes the request and account type to the host listener with event code 3.
        listener?.onEvent(3, bundle)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to CompanyLicPermissions, which handles the camera request started
        // from onClick.
        CompanyLicPermissions.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    fun showPermissionDialog(request: PermissionRequest) {
        (alert("请确认提供拍照权限以便我们进行实名认证", "提示") {
            positiveButton("我知道了") {
                request.proceed()
            }
        }.build() as AlertDialog).apply {
            // The dialog can't be cancelled, so its only button, which proceeds with the request,
            // is the only way to close it.
            setCancelable(false)
            show()
        }
    }

    private fun submitInfo() {
        if (validateInput()) {
            // The orgId comes from the cached user and is null when no user info is cached.
            authRequest?.also {
                val userInfo = UserCache.INSTANCE.userInfo
                it.orgId = userInfo?.result?.orgId
                goToNextPage()
            }
        }
    }

    private fun showAddressPicker() {
        // Created once and reused each time the dialog opens.
        if (addressPicker == null) {
            addressPicker = RegionAddressProvider(this)
        }
        val dialog = SelectAddressPop()
        dialog.setCallback(addressPicker)

        // 回显上次选择的地址
        if (province != null && city != null && district != null) {
            dialog.setSelectedAddresses(province!!, city!!, district!!)
        }
        dialog.setShowStreet(false)
        dialog.show(activity?.supportFragmentManager, "address")
        dialog.setListener(object : SelectAddressPop.OnAddressSelectedListener {
            override fun onAddressSelected(province1: Address?, city1: Address?, distict1: Address?, street1: Address?) {
                // 选择之后把城市信息缓存下来
                province = province1
                city = city1
                district = distict1
                // This joined text is what validateInput later stores as the area; for example,
                // names A, B and C give ABC.
                findCachedView<TextView>(R.id.tvLicArea)?.text = "${province?.name}${city?.name}${district?.name}"
            }
        })
    }

    private fun validateInput(): Boolean {
        // Each field is trimmed and has every space removed, so "Acme Co" is stored and compared
        // as "AcmeCo".
        val companyName = contentView.findViewById<EditText>(R.id.etLicName).text.trim().toString().replace(" ", "")
        val compabbreviation = contentView.findViewById<EditText>(R.id.etCompanyName).text.trim().toString().replace(" ", "")
        val address = contentView.findViewById<EditText>(R.id.etCompanyAddress).text.trim().toString().replace(" ", "")
        // Taken as written by the picker, without trimming.
        val province = contentView.findViewById<TextView>(R.id.tvLicArea).text.toString()
        val subbranch = contentView.findViewById<EditText>(R.id.etCompanyEmail).text.trim().toString().replace(" ", "")

        // businessSavePath is part of this check, so submission waits until a license upload has
        // returned a path.
        if (EmptyChecker.isAnyEmpty(companyName, compabbreviation, address, province, subbranch, businessSavePath)) {
            Toast.makeText(activity, "请将信息填写完整", Toast.LENGTH_SHORT).show()
            return false
        }

        // The comparison runs after spaces are removed, so "Acme Co" and "AcmeCo" count as the
        // same name.
        if (compabbreviation != companyName) {
            Toast.makeText(activity, "简称和工商注册名称需要保持一致", Toast.LENGTH_SHORT).show()
            return false
        }

        // Fields are written only after both checks pass, so a failed validation leaves the
        // request unchanged.
        authRequest?.also {
            it.area = province
            it.userAddress = address
            it.orgShortName = compabbreviation
            it.email = subbranch
            it.busLicName = companyName
            it.businessSavePath = businessSavePath
        }
        return true
    }

    fun openCamera() {
        val intent = Intent(activity, AuthCameraActivity::class.java)
        intent.putExtra("left_msg", "为提高识别率，仅支持横屏拍照")
        intent.putExtra("right_msg", "拍摄营业执照，尝试对齐边缘")
        // Request code 100 must match the branch in onActivityResult.
        startActivityForResult(intent, 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed capture is ignored, which keeps the previous preview and save
        // path.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // 拍照返回
            100 -> {
                // The size is recorded now because cropping happens later, once the upload
                // response arrives.
                imgWidth = contentView.findViewById<ImageView>(R.id.ivCompanyLic).width
                imgHeight = contentView.findViewById<ImageView>(R.id.ivCompanyLic).height
                // The result comes back in showRnImage with the same type value as the second
                // argument here.
                presenter?.uploadRnImage(AddRnImageRequest(ImageBuffer.imagePath, "8", "1"), "8")
            }
        }
    }

    private fun showCutImage(isAuthSuccess: Boolean) {
        Logger.log("AccountAuthenticationFourFragment", "cutImgAndShow imgHeight $imgHeight imgWidth $imgWidth")
        bitmap = ImageBuffer.bitmap
        // Both !! here throw if ImageBuffer.bitmap is null, so this must run only after a capture
        // has filled it.
        Logger.log("AccountAuthenticationFourFragment", "myBitmap height = ${bitmap?.height!!} width = ${bitmap?.width!!}")
        // Portrait images are rotated by -90 degrees before cropping to the view size; for
        // example, a 1080x1920 capture becomes 1920x1080, while landscape ones are cropped as they
        // are.
        if (bitmap?.width!! < bitmap?.height!!) {
            val matrix = android.graphics.Matrix().apply {
                setRotate(-90f)
            }
            bitmap = BitmapUtils.cropBitmap(
                Bitmap.createBitmap(
                    bitmap!!,
                    0,
                    0,
                    bitmap!!.width,
                    bitmap!!.height,
                    matrix,
                    true
                ), imgWidth, imgHeight
            )
        } else {
            bitmap = BitmapUtils.cropBitmap(bitmap!!, imgWidth, imgHeight)
        }
        contentView.findViewById<ImageView>(R.id.ivCompanyLic)?.setImageBitmap(bitmap)
        contentView.findViewById<ImageView>(R.id.ivAfterCompanyLicTake).show()
        // showRnImage passes true, so the success drawable is the one shown on this path.
        if (isAuthSuccess) {
            contentView.findViewById<ImageView>(R.id.ivAfterCompanyLicTake).setImageResource(R.drawable.pic_auth_suc)
        } else {
            contentView.findViewById<ImageView>(R.id.ivAfterCompanyLicTake).setImageResource(R.drawable.pic_auth_fail)
        }
    }

    fun showCameraDeniedToast() {
        Toast.makeText(activity, "拒绝拍照权限将无法进行实名认证", Toast.LENGTH_SHORT).show()
    }

    override fun showBankInfo(response: BankInfoResponse?) {}

    override fun showLoading() {
        showLoading("")
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun showMessage(message: String?) {
        message?.also {
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showProgress() {
        // Reports completion to the host listener.
        listener?.onComplete()
    }

    override fun showRnImage(response: RnImageResponse?, type: String) {
        // Only results of type "8", the type sent in onActivityResult, update the path and
        // preview.
        if ("8" == type) {
            businessSavePath = response?.savePath
            showCutImage(true)
        }
    }

    /**
     * Views looked up by id, created on first use and cleared in onDestroyView so views from a
     * destroyed layout aren't returned.
     */
    private var viewCache4: HashMap<Int, View?>? = null
    override fun clearViewCache() {
        viewCache4?.clear()
    }

    private fun <T : View?> findCachedView(id: Int): T? {
        var d = viewCache4
        if (d == null) {
            d = hashMapOf()
            viewCache4 = d
        }
        var view = d[id]
        if (view == null) {
            // Returns null without caching while the fragment has no view.
            val root = this.view ?: return null
            view = root.findViewById<View>(id)
            // A missing id is stored as null, which makes the next call look it up again.
            d[id] = view
        }
        return view as T?
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
