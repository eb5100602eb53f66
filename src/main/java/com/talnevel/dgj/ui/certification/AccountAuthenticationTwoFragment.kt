/*
 * Runs the identity step of the certification flow. It collects a name and an identity number, can
 * fill the number from a recognized photo, and hands the result to the host's CompletionListener.
 * The type code comes from the arguments. For "01", the form is relabeled and the next button
 * reports event 3 directly. For any other code, the button calls AuthPresenter.verifyIdCard
 * instead. In the camera path, OcrIdCardPermissions gates launchCamera, the result with code 100
 * triggers uploadCameraResult through the presenter, and the recognized number arrives in
 * showRnImage. The presenter also drives the AccountAuthenticationView callbacks below, such as
 * onSubmitSucceeded, which reports event 4.
 */
package com.talnevel.dgj.ui.certification

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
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
import app.auth.CompletionListener
import app.auth.OcrIdCardPermissions
import app.image2.ImageBuffer
import com.talnevel.camera.AuthCameraActivity
import com.talnevel.dgj.entity.request.AccountAuthRequest
import com.talnevel.dgj.entity.request.AddRnImageRequest
import com.talnevel.dgj.entity.request.IdCardAuthRequest
import com.talnevel.dgj.entity.response.BankInfoResponse
import com.talnevel.dgj.entity.response.RnImageResponse
import com.talnevel.dgj.ui.base.UenBaseFragment
import com.talnevel.sxzfzs.R
import org.jetbrains.anko.alert
import app.core.InputFormatters
import permissions.dispatcher.PermissionRequest
import app.util.EmptyChecker

/**
 * 账户信息【身份信息】
 */
class AccountAuthenticationTwoFragment : UenBaseFragment(), View.OnClickListener, AccountAuthenticationView {


    private var listener: CompletionListener? = null
    private lateinit var tvNameLabel: TextView
    private lateinit var etName: EditText
    private lateinit var etIdentityNo: EditText
    private lateinit var ivTakingPictures: ImageView
    private lateinit var btnNextStep: Button
    private lateinit var tvSteps:TextView
    private var presenter: AuthPresenter? = null
    /**
     * Filled from the arguments by readArguments; it stays empty if the key is missing.
     */
    private var accountType:String=""

    override fun showLoading() {
        showLoading("")
    }

    override fun onSubmitFailed() {
    }

    override fun onSubmitSucceeded() {
        // The fields are read again at callback time, with edges trimmed and every space removed:
        // " 张 三 " becomes "张三".
        val name=etName.text.trim().toString().replace(" ", "")
        val cerNo=etIdentityNo.text.trim().toString().replace(" ", "")
        val authRequest=AccountAuthRequest()
        authRequest.orgType=accountType
        authRequest.userRealName=name
        authRequest.cerNo=cerNo

        val bundle=Bundle()
        bundle.putString("账号类型", accountType)
        bundle.putSerializable("authInfo", authRequest)
        listener?.onEvent(4, bundle)
    }

    override fun showBankInfo(response: BankInfoResponse?) {

    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun showMessage(message: String?) {
        if(message!=null){
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showProgress() {
    }

    override fun showRnImage(response: RnImageResponse?, type: String) {
        //识别结果
        val idNumber=response?.data?.idNumber?:""
        etIdentityNo.setText(idNumber)
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)
        setContentView(LayoutInflater.from(activity).inflate(R.layout.fragment_account_authentication_two, null))
        // readArguments must come before findViews, because findViews branches on accountType.
        readArguments()
        findViews()
        bindClickListeners()
    }

    /**
     * 检测输入内容的非空
     */
    private fun validateInput(): Boolean {
        val verifyName = etName.text.trim().toString().replace(" ", "")
        val identityNo = etIdentityNo.text.trim().toString().replace(" ", "")
        // Both values are checked after spaces are stripped, so a field holding only spaces is
        // checked as its stripped form.
        if(EmptyChecker.isAnyEmpty(verifyName, identityNo)){
            Toast.makeText(activity, "请填写完整信息", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    fun showPermissionDeniedToast() {
        Toast.makeText(activity, "拒绝拍照权限将无法进行实名认证", Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 matches the request code in launchCamera; a canceled capture uploads nothing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            uploadCameraResult()
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is CompletionListener) {
            listener = context
        } else {
            throw RuntimeException(context!!.toString() + " must implement " + "OnCertificationPageListener")
        }
    }

    override fun onClick(view: View?) {
        when {
            // The camera is reached through OcrIdCardPermissions rather than by calling
            // launchCamera here, so the permission check comes first.
            view == this.ivTakingPictures -> OcrIdCardPermissions.ocrIdCardWithPermissionCheck(this)
            view == this.btnNextStep -> {
                if (validateInput()) {
                    //执行提交操作
                    submitAccount()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The grant results are forwarded, with this fragment, to the same helper that started the
        // permission check.
        OcrIdCardPermissions.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    /**
     * 解析参数
     */
    private fun readArguments() {
        arguments?.apply {
            accountType= getString("账号类型")?:""
        }
    }

    private fun bindClickListeners(){
        ivTakingPictures.setOnClickListener(this)
        btnNextStep.setOnClickListener(this)
    }

    private fun findViews() {
        tvNameLabel = contentView.findViewById(R.id.tvNameLabel) as TextView
        etName = contentView.findViewById(R.id.etName) as EditText
        etIdentityNo = contentView.findViewById(R.id.etIdentityNo) as EditText
        ivTakingPictures = contentView.findViewById(R.id.ivTakingPictures) as ImageView
        btnNextStep=contentView.findViewById(R.id.btnNextStep) as Button
        tvSteps=contentView.findViewById(R.id.tvSteps) as TextView
        // Only "01" changes the label, hint and step text; other codes keep the layout's own text.
        if(accountType=="01"){
            //个人
            tvNameLabel.text="姓名"
            etName.hint="请填写真实姓名"
            tvSteps.text="第2步，共3步"

        }

        //格式化
        InputFormatters.instance.addBankCardFormatter(etIdentityNo)
        // The presenter is created only after the views are bound; until then it is null and every
        // presenter?. call does nothing.
        presenter = AuthPresenter(this, this)
    }

    /**
     * 提交证照信息
     */
    private fun submitAccount() {
        val name=etName.text.trim().toString().replace(" ", "")
        val cerNo=etIdentityNo.text.trim().toString().replace(" ", "")
        val bundle=Bundle()
        bundle.putString("账号类型", accountType)
        // For "01", the request is built and event 3 is reported without calling the presenter;
        // any other code, including an empty one, goes to verifyIdCard.
        if(accountType=="01"){
            //个人账户则直接提交
            //构造成提交参数
            val authRequest=AccountAuthRequest()
            authRequest.orgType=accountType
            authRequest.userRealName=name
            authRequest.cerNo=cerNo

            bundle.putSerializable("authInfo", authRequest)
            listener?.onEvent(3, bundle)
        }else{
            presenter?.verifyIdCard(IdCardAuthRequest(name, cerNo))
        }
    }

    fun launchCamera() {
        //开启拍照
        val intent = Intent(activity, AuthCameraActivity::class.java)
        intent.putExtra("left_msg", "为提高识别率，仅支持横屏拍照")
        intent.putExtra("right_msg", "拍摄银行卡照片，尝试对齐边缘")
        // onActivityResult checks for this request code before uploading.
        startActivityForResult(intent, 100)
    }

    /**
     * 展示权限对话框
     */
    fun showPermissionDialog(request: PermissionRequest) {
        val dialog = requireActivity().alert("请确认提供拍照权限以便我们进行实名认证", "提示") {
            positiveButton("我知道了") { request.proceed() }
        }.build()
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * 上传拍照结果
     */
    private fun uploadCameraResult() {
        // The image is taken from ImageBuffer.imagePath, not from the result Intent.
        presenter?.uploadRnImage(AddRnImageRequest(
                ImageBuffer.imagePath, "2", "1"), "2")
    }

    companion object {

        /**
         * No arguments are set here, so accountType stays "" unless the caller supplies arguments
         * before onCreateViewLazy runs.
         */
        fun newInstance(): AccountAuthenticationTwoFragment {
            val fragment = AccountAuthenticationTwoFragment()
            return fragment
        }
    }
}
