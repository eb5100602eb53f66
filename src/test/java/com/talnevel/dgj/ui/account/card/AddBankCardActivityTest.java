/*
 * Drives the settlement-card change screen under Robolectric and checks what it sends to
 * bank/changeAgent/changeAgentSettlementChange, read back from the backend's recorded requests.
 * Each test builds an AddBankCardActivity through start, either directly with an account_type
 * extra or from the Intent the card screen starts. The helpers lookUpBank, submitExpecting, type
 * and text all act on the current activity field. setUp caches a user with only orgId ORG1 and a
 * userName; the screen prefills that name as the account holder and sends orgId. Order matters:
 * the bank must be looked up from the card number before a branch can be picked.
 */
package com.talnevel.dgj.ui.account.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talnevel.camera.AuthCameraActivity;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.WithdrawalResponse;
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

/** Changing the settlement card, from the wallet's card screen: scan, card lookup, region, branch, checks, submit. */
@RunWith(RobolectricTestRunner.class)
public class AddBankCardActivityTest {
    /**
     * Recorded requests are read back from it by path, and index 0 is the first call to that path.
     */
    private StandInBackend backend;
    /**
     * It is reassigned by start. The helpers below need start to have run first, or findViewById
     * is called on null.
     */
    private AddBankCardActivity activity;

    @Before
    public void setUp() {
        backend = Backend.get();
        // Only orgId and userName are given, so every other UserInfo field stays at Gson's default
        // for a missing key.
        UserInfo info = new Gson().fromJson("{\"orgId\":\"ORG1\",\"userName\":\"张三\"}", UserInfo.class);
        UserCache.INSTANCE.setUserInfo(new CommonResponse<>(null, info, null));
    }

    @Test
    public void cardScreenOpensTheChangeWhichIsSubmitted() {
        // The camera permission is granted up front so that the scan in this test is not held at
        // the permission prompt covered by the last test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A masked card number and accountType 1. That accountType comes through to the submitted
        // body as 1, checked at the end.
        WithdrawalResponse card = new Gson().fromJson(
                "{\"bankName\":\"中国农业银行\",\"bankCardNo\":\"6228****1234\",\"accountType\":\"1\"}", WithdrawalResponse.class);
        MyAccountCardActivity cardScreen = Robolectric.buildActivity(MyAccountCardActivity.class,
                new Intent().putExtra("account_info", card).putExtra("tablayout", "01")).setup().get();
        assertEquals("中国农业银行", ((TextView) cardScreen.findViewById(R.id.tvBankName)).getText().toString());
        cardScreen.findViewById(R.id.btnChangeCard).performClick();
        // The Intent started by btnChangeCard becomes the launch Intent of the screen under test,
        // so this screen is opened with whatever extras the card screen puts on it.
        start(shadowOf(cardScreen).getNextStartedActivity());
        assertEquals("变更入账卡", text(R.id.tvCenter));
        assertEquals("张三", text(R.id.etCardOpenName));

        // After the photo, the screen uploads it for OCR and fills etCardNumber from the answer.
        // The wait ends when the number appears, and the first upload request must carry type 1.
        Steps.takePhoto(activity, R.id.ivScanCard);
        Backend.await(() -> "6222020200112233445".equals(text(R.id.etCardNumber)));
        assertEquals("1", backend.requests("base/uploadOcrImage").get(0).body().get("type").getAsString());
        // The lookup sets tvBankName to 中国工商银行, which later goes out as bankName in the body.
        lookUpBank();
        Steps.pickRegion(activity, R.id.tvBankArea);
        // pickBranch returns the Intent the branch picker received. Its parentBankNo 102 must also
        // reach the submitted body.
        assertEquals("102", Steps.pickBranch(activity, R.id.tvBankBranch).getStringExtra("parentBankNo"));
        type(R.id.etIdCard, "110101199001011234");
        type(R.id.tvBankPhone, "13800000000");
        activity.findViewById(R.id.btnSubmit).performClick();
        // Submitting is asynchronous. The activity finishing marks success, and only after it are
        // the toast and the recorded body checked.
        Backend.await(() -> activity.isFinishing());

        assertEquals("变更成功", ShadowToast.getTextOfLatestToast());
        JsonObject body = backend.requests("bank/changeAgent/changeAgentSettlementChange").get(0).body();
        assertEquals("ORG1", body.get("orgId").getAsString());
        assertEquals("张三", body.get("accountName").getAsString());
        assertEquals("中国工商银行", body.get("bankName").getAsString());
        assertEquals("6222020200112233445", body.get("cardNo").getAsString());
        assertEquals("01", body.get("bankType").getAsString());
        // bankAddress is the picked province, city and district joined with no separator.
        assertEquals("北京市北京市朝阳区", body.get("bankAddress").getAsString());
        assertEquals("102100000001", body.get("bankNo").getAsString());
        assertEquals("102", body.get("parentBankNo").getAsString());
        assertEquals("1", body.get("accountType").getAsString());
        assertEquals("13800000000", body.get("bankCardPhoneNo").getAsString());
    }

    @Test
    public void aCardNumberWithSpacesIsSentAsDigits() {
        // The screen is started directly with account_type 1, which skips the card screen and the
        // camera and OCR steps.
        start(new Intent().putExtra("account_type", "1"));
        // Digits grouped with spaces as a user might type them. The body must hold the 19 digits
        // with every space removed.
        type(R.id.etCardNumber, "6222 0202 0011 2233 445");
        lookUpBank();
        Steps.pickRegion(activity, R.id.tvBankArea);
        Steps.pickBranch(activity, R.id.tvBankBranch);
        type(R.id.etIdCard, "110101199001011234");
        type(R.id.tvBankPhone, "13800000000");
        activity.findViewById(R.id.btnSubmit).performClick();
        Backend.await(() -> activity.isFinishing());
        assertEquals("6222020200112233445",
                backend.requests("bank/changeAgent/changeAgentSettlementChange").get(0).body().get("cardNo").getAsString());
    }

    @Test
    public void submitChecksEachFieldInTurn() {
        start(new Intent().putExtra("account_type", "1"));
        // Each submitExpecting taps submit with only the fields filled so far and expects a toast
        // for the first one missing. The sequence therefore pins the order of checks: card number,
        // bank name, region, branch, ID number, reserved phone, phone format.
        submitExpecting("卡号不能为空！");
        // This card number's lookup is refused with the credit-card toast, so no bank name is set
        // and the next submit still stops at the bank-name check.
        type(R.id.etCardNumber, "6225880112233445");
        activity.findViewById(R.id.tvBankName).performClick();
        Backend.await(() -> "入账卡不支持绑定信用卡".equals(ShadowToast.getTextOfLatestToast()));
        submitExpecting("请选择银行名称！");
        // Tapping the branch field before any bank is chosen toasts a request to pick the bank
        // first.
        activity.findViewById(R.id.tvBankBranch).performClick();
        assertEquals("请先选择开户银行", ShadowToast.getTextOfLatestToast());

        type(R.id.etCardNumber, "6222020200112233445");
        lookUpBank();
        submitExpecting("请选择开户地区！");
        Steps.pickRegion(activity, R.id.tvBankArea);
        submitExpecting("请选择开户网点！");
        Steps.pickBranch(activity, R.id.tvBankBranch);
        submitExpecting("请填写身份证号！");
        type(R.id.etIdCard, "110101199001011234");
        submitExpecting("请填写银行预留手机号！");
        // Ten digits starting with 2. The value passes the non-empty check and fails the phone
        // format check.
        type(R.id.tvBankPhone, "2380000000");
        submitExpecting("请输入正确的手机号码");
        // None of the rejected submits may have reached the server.
        assertTrue(backend.requests("bank/changeAgent/changeAgentSettlementChange").isEmpty());
    }

    @Test
    public void scanExplainsBeforeAskingForTheCameraAndToleratesARefusal() {
        start(new Intent().putExtra("account_type", "1"));
        // With the rationale flag set, tapping scan shows an explanation dialog first, and the
        // camera request follows its positive button.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        activity.findViewById(R.id.ivScanCard).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请确认提供拍照权限以便我们进行实名认证", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the posted dialog work so the permission request exists before the last requested
        // permission is read.
        Steps.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        // Results are handed to the activity directly with the same request code, denied first and
        // then granted. The denial only toasts, and the later grant still starts
        // AuthCameraActivity for a result.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拒绝拍照权限将无法进行实名认证", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(AuthCameraActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * Needs a card number in etCardNumber first. The click starts the lookup, and the wait ends
     * once the looked-up bank name is displayed.
     */
    private void lookUpBank() {
        activity.findViewById(R.id.tvBankName).performClick();
        Backend.await(() -> "中国工商银行".equals(text(R.id.tvBankName)));
    }

    /**
     * Reads the latest toast right after the click, so it only fits checks that toast
     * synchronously on submit.
     */
    private void submitExpecting(String message) {
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /**
     * setup runs create, start and resume so the views exist when the test goes on. Each call
     * replaces activity.
     */
    private void start(Intent intent) {
        activity = Robolectric.buildActivity(AddBankCardActivity.class, intent).setup().get();
    }

    /**
     * It casts to TextView, so it works for EditText ids and for TextView ids such as tvBankPhone.
     */
    private void type(int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
