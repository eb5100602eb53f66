/*
 * Drives AccountAuthenticationActivity through Robolectric the way a user would, by clicking and
 * typing on its views. It then checks the screens the wizard reaches and the JSON bodies it posts
 * to the backend from Backend.get(). Every test begins with start(), which stores the built
 * activity in the shared field that click(), type() and text() read, so start() must run first.
 * Backend calls finish later, so tests wait with Backend.await on a visible effect before going
 * on. The personal and enterprise paths split after the first step, where the account type is
 * chosen.
 */
package com.talnevel.dgj.ui.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.AccountAuthRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.BankResponse;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.session.UserCache;
import backend.StandInBackend;
import support.Backend;
import support.Steps;

/** The account authentication wizard: personal (3 steps) and enterprise (4 steps), each step's checks. */
@RunWith(RobolectricTestRunner.class)
public class AccountAuthenticationActivityTest {
    /**
     * Holds every request the activity sends; assertions read bodies by path and call order, so
     * index 0 is the earliest recorded post to that path.
     */
    private StandInBackend backend;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        backend = Backend.get();
        // The orgId in this cached user info is what the final authentication body carries as
        // orgId, as the personal test checks with ORG1.
        UserInfo info = new Gson().fromJson("{\"orgId\":\"ORG1\",\"userName\":\"张三\"}", UserInfo.class);
        UserCache.INSTANCE.setUserInfo(new CommonResponse<>(null, info, null));
        // Camera permission is granted here so photo steps go straight to the camera; the
        // permission test denies it to reach the rationale dialog instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void personalAccountIsAuthenticatedInThreeSteps() {
        start(new Intent());
        click(R.id.rbPersonal);
        click(R.id.btnNextStep);
        type(R.id.etName, "张三");
        // On the personal path the ID number is not typed: the ID photo is uploaded and the
        // returned number fills etIdentityNo, which is what the wait watches for.
        Steps.takePhoto(activity, R.id.ivTakingPictures);
        Backend.await(() -> "110101199001011234".equals(text(R.id.etIdentityNo)));
        // The upload of the ID card photo carries type 2.
        assertEquals("2", backend.requests("base/uploadOcrImage").get(0).body().get("type").getAsString());
        click(R.id.btnNextStep);

        // After the two earlier steps the counter reads step 3 of 3, and the card holder name is
        // prefilled from the name entered in step two.
        assertEquals("第3步，共3步", text(R.id.tvSteps));
        assertEquals("张三", text(R.id.etCardOpenName));
        type(R.id.etCardNumber, "6222020200112233445");
        // Personal cards get their bank from a lookup on the typed card number; the enterprise
        // test opens the bank picker instead.
        lookUpBank();
        Steps.pickRegion(activity, R.id.tvBankArea);
        assertEquals("北京市北京市朝阳区", text(R.id.tvBankArea));
        // The county chosen in the region step is handed on to the branch picker through the
        // county_name extra.
        assertEquals("朝阳区", Steps.pickBranch(activity, R.id.tvBankBranch).getStringExtra("county_name"));
        click(R.id.btnNextStep);
        Backend.await(() -> activity.isFinishing());

        assertEquals("认证完成", ShadowToast.getTextOfLatestToast());
        // For a personal account the card is verified through base/auth/bankCard before the final
        // post.
        assertEquals("6222020200112233445", backend.requests("base/auth/bankCard").get(0).body().get("cardNo").getAsString());
        JsonObject body = backend.requests("authentication/accountAuthentication").get(0).body();
        // orgType 01 and accountType 1 mark the personal path; bankNo and parentBankNo come from
        // the bank lookup and branch choice.
        assertEquals("01", body.get("orgType").getAsString());
        assertEquals("1", body.get("accountType").getAsString());
        assertEquals("ORG1", body.get("orgId").getAsString());
        assertEquals("102100000001", body.get("bankNo").getAsString());
        assertEquals("102", body.get("parentBankNo").getAsString());
    }

    @Test
    public void enterpriseAccountIsAuthenticatedInFourSteps() {
        start(new Intent());
        click(R.id.rbEnterprise);
        click(R.id.btnNextStep);
        type(R.id.etName, "张三");
        // Here both the name and the ID number are typed, with no ID photo.
        type(R.id.etIdentityNo, "110101199001011234");
        click(R.id.btnNextStep);
        // The licence step appears only after the identity check answers, so the test waits for
        // its first field.
        Backend.await(() -> activity.findViewById(R.id.etLicName) != null);

        // Passing the full licence name as the short name satisfies the rule that both must match,
        // which eachStepChecksItsInput breaks.
        fillLicence("某某科技有限公司");
        click(R.id.btnRetakePicture);
        // Retaking the licence photo launches an activity for result; only its launch is checked
        // and no result is delivered.
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
        click(R.id.btnComplete);

        // The card step now shows the corporate account type and takes the holder name from the
        // licence name, not the person's name.
        assertEquals("对公", text(R.id.tvAccountType));
        assertEquals("某某科技有限公司", text(R.id.etCardOpenName));
        type(R.id.etCardNumber, "6222020200112233445");
        click(R.id.tvBankName);
        ShadowActivity.IntentForResult bankPicker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChooseBankNameActivity.class.getName(), bankPicker.intent.getComponent().getClassName());
        // The picker is answered directly with a bank whose parent number is 102, as the real
        // picker would return it.
        shadowOf(activity).receiveResult(bankPicker.intent, Activity.RESULT_OK,
                new Intent().putExtra("bankInfo", new BankResponse("中国工商银行", "102")));
        Steps.pickRegion(activity, R.id.tvBankArea);
        Steps.pickBranch(activity, R.id.tvBankBranch);
        Steps.takePhoto(activity, R.id.ivLicOpenAgree);
        // The account opening photo must be taken before submitting; its after-photo view turning
        // visible marks the upload as done.
        Backend.await(() -> activity.findViewById(R.id.ivAfterLicTake).getVisibility() == View.VISIBLE);
        click(R.id.btnNextStep);
        Backend.await(() -> activity.isFinishing());

        // Enterprise accounts skip the bank card verification call altogether.
        assertTrue(backend.requests("base/auth/bankCard").isEmpty());
        JsonObject body = backend.requests("authentication/accountAuthentication").get(0).body();
        // accountType 0 is the corporate case; the two saved paths belong to the licence photo and
        // the account opening photo.
        assertEquals("0", body.get("accountType").getAsString());
        assertEquals("某某科技有限公司", body.get("busLicName").getAsString());
        assertEquals("/ocr/business.jpg", body.get("businessSavePath").getAsString());
        assertEquals("/ocr/opening.jpg", body.get("licenceSavePath").getAsString());
        assertEquals("北京市北京市朝阳区", body.get("area").getAsString());
    }

    @Test
    public void reAuthenticationOpensTheLicenceStep() {
        Bundle bundle = new Bundle();
        AccountAuthRequest authInfo = new AccountAuthRequest();
        authInfo.setOrgType("02");
        bundle.putSerializable("authInfo", authInfo);
        // currentFragment 4 with an authInfo bundle reopens the wizard directly on the licence
        // step, skipping the personal data steps.
        start(new Intent().putExtra("currentFragment", 4).putExtra("bundle", bundle));

        assertEquals("账号认证", text(R.id.tvCenter));
        assertNotNull(activity.findViewById(R.id.etLicName));
    }

    @Test
    public void eachStepChecksItsInput() {
        start(new Intent());
        click(R.id.btnNextStep);
        // With no account type chosen, the first step refuses to advance.
        assertEquals("请选择开户类型", ShadowToast.getTextOfLatestToast());
        click(R.id.rbEnterprise);
        click(R.id.btnNextStep);
        // This second click reaches the identity step with both fields still empty.
        click(R.id.btnNextStep);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        type(R.id.etName, "李四");
        type(R.id.etIdentityNo, "110101199001011234");
        click(R.id.btnNextStep);
        // The name and ID match is checked by the backend, so the mismatch toast for 李四 arrives
        // later and must be awaited.
        Backend.await(() -> "姓名与身份证号不一致".equals(ShadowToast.getTextOfLatestToast()));

        // Only the name changes; the ID number typed before is still in its field.
        type(R.id.etName, "张三");
        click(R.id.btnNextStep);
        Backend.await(() -> activity.findViewById(R.id.etLicName) != null);
        click(R.id.btnComplete);
        // The licence step checks for empty fields before comparing names, so an empty form gets
        // the fill-in toast first.
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        fillLicence("某某科技");
        click(R.id.btnComplete);
        // A short name that differs from the licence name is refused with a toast saying the two
        // must match.
        assertEquals("简称和工商注册名称需要保持一致", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardStepRefusesCreditCardsAndFailedCardChecks() {
        start(new Intent());
        click(R.id.rbPersonal);
        click(R.id.btnNextStep);
        type(R.id.etName, "张三");
        type(R.id.etIdentityNo, "110101199001011234");
        click(R.id.btnNextStep);

        // Each picker checks its prerequisite first: card number before bank, bank before branch,
        // area before branch.
        click(R.id.tvBankName);
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
        click(R.id.tvBankBranch);
        assertEquals("请先选择开户银行", ShadowToast.getTextOfLatestToast());
        type(R.id.etCardNumber, "6225880112233445");
        click(R.id.tvBankName);
        // The lookup reports this number as a credit card, which the card step refuses; the bank
        // stays unset, so the next step reports incomplete data.
        Backend.await(() -> "入账卡不支持绑定信用卡".equals(ShadowToast.getTextOfLatestToast()));
        click(R.id.btnNextStep);
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());

        type(R.id.etCardNumber, "6222020200998877665");
        lookUpBank();
        click(R.id.tvBankBranch);
        assertEquals("请先选择开户地区", ShadowToast.getTextOfLatestToast());
        Steps.pickRegion(activity, R.id.tvBankArea);
        Steps.pickBranch(activity, R.id.tvBankBranch);
        // This card passes the lookup but fails verification on submit: the activity stays open
        // and the final authentication post is never sent.
        click(R.id.btnNextStep);
        Backend.await(() -> "银行卡信息验证失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(backend.requests("authentication/accountAuthentication").isEmpty());
    }

    @Test
    public void idCardPhotoExplainsBeforeAskingForTheCameraAndToleratesARefusal() {
        // Denying the permission and raising the rationale flag makes the screen explain itself
        // before asking.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        start(new Intent());
        click(R.id.rbPersonal);
        click(R.id.btnNextStep);

        click(R.id.ivTakingPictures);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请确认提供拍照权限以便我们进行实名认证", shadowOf(dialog).getMessage().toString());
        // Only the positive button leads to the permission request; idling lets Robolectric record
        // it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Steps.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The denial is delivered by hand, because Robolectric does not answer permission requests
        // itself.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拒绝拍照权限将无法进行实名认证", ShadowToast.getTextOfLatestToast());
        // After the refusal exactly one activity has been started for result, and it carries the
        // permission request's code.
        assertEquals(request.requestCode, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    /** The licence step: names, address, email, region and the licence photo. */
    private void fillLicence(String shortName) {
        // The licence name is fixed and only the short name varies, since the name-match rule
        // compares the two.
        type(R.id.etLicName, "某某科技有限公司");
        type(R.id.etCompanyName, shortName);
        type(R.id.etCompanyAddress, "望京街1号");
        type(R.id.etCompanyEmail, "a@b.com");
        // The licence step has its own region picker, separate from the bank area on the card
        // step.
        Steps.pickRegion(activity, R.id.tvLicArea);
        Steps.takePhoto(activity, R.id.ivCompanyLic);
        Backend.await(() -> activity.findViewById(R.id.ivAfterCompanyLicTake).getVisibility() == View.VISIBLE);
    }

    private void lookUpBank() {
        click(R.id.tvBankName);
        // The lookup fills the bank name from the typed card number, so this must follow type() on
        // etCardNumber.
        Backend.await(() -> "中国工商银行".equals(text(R.id.tvBankName)));
    }

    private void start(Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible; the
        // idle then runs anything posted during startup.
        activity = Robolectric.buildActivity(AccountAuthenticationActivity.class, intent).setup().get();
        Steps.idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling after every click lets the handlers and toasts a click posts run before the test
        // reads them.
        Steps.idle();
    }

    /**
     * type() does not idle, so anything the text change posts runs only at the next click or wait.
     */
    private void type(int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /**
     * Every space is removed, so the comparisons ignore spacing inside displayed values such as
     * the area.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().replace(" ", "");
    }
}
