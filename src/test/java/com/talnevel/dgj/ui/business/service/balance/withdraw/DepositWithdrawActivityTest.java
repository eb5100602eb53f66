/*
 * Exercises the withdraw screen: loading account info and the payout card, live validation of the
 * typed amount with its fee preview, the ordered checks behind the withdraw button, and the
 * password dialog. The dialog leads either to the result screen or to a wrong-password alert.
 * open() builds the screen and waits for both loads; readyToConfirm() continues until the password
 * dialog is showing. backend.answer replaces the withdraw/getOrgAccountInfo reply for later opens,
 * and the rule table uses it with edited copies of ACCOUNT.
 */
package com.talnevel.dgj.ui.business.service.balance.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talnevel.dgj.ui.business.AgentSession;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class DepositWithdrawActivityTest {
    /**
     * Balance 500.00, per-withdrawal limits of 10 to 200, and a count limit of 3. Cases change one
     * value by replacing its quoted text, so each replaced value must occur only once in quotes;
     * that holds for 500.00, 200, 10 and 3.
     */
    private static final String ACCOUNT = "{\"result\": {\"balance\": \"500.00\", \"accountType\": \"1\", \"invokeStatus\": \"1\","
            + " \"minWithdrawAmount\": \"10\", \"maxWithdrawAmount\": \"200\", \"maxWithdrawCount\": \"3\"}}";
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = Backend.get();
        AgentSession.signIn();
    }

    /** As the wallet opens it, with the account's info and payout card loaded. */
    private DepositWithdrawActivity open() {
        DepositWithdrawActivity activity = Robolectric.buildActivity(DepositWithdrawActivity.class,
                new Intent().putExtra("tablayout", "01")).setup().get();
        // withdrawalResponse and bankCards are filled by separate loads that finish independently,
        // so the wait covers both; a form read earlier would lack either the limits or the card.
        Backend.await(() -> activity.withdrawalResponse != null && !activity.bankCards.isEmpty());
        return activity;
    }

    private void amount(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.etWithdrawAmount)).setText(text);
    }

    /**
     * Returns the latest toast, which is a leftover from an earlier action if this click shows
     * none; the rule table relies on every click raising its own message.
     */
    private String withdraw(Activity activity) {
        activity.findViewById(R.id.btnWithdraw).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the password into the dialog the withdraw button opened and confirms it. */
    private void password(DepositWithdrawActivity activity, String pwd) {
        // The dialog's views live in the DialogFragment's own window, so they are found through
        // its decor view and not through the activity.
        View dialog = activity.withdrawalPwdDialog.getDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.etWithdrawPassword)).setText(pwd);
        dialog.findViewById(R.id.btnConfirm).performClick();
    }

    /**
     * 100 is within 10 to 200 and below the 500 balance, so the preview request enables the
     * button. With the agreement ticked, the click opens the password dialog, and the short idle
     * lets it show.
     */
    private DepositWithdrawActivity readyToConfirm() {
        DepositWithdrawActivity activity = open();
        amount(activity, "100");
        Backend.await(() -> activity.findViewById(R.id.btnWithdraw).isEnabled());
        ((CheckBox) activity.findViewById(R.id.cbWithdrawalAgreement)).setChecked(true);
        withdraw(activity);
        Backend.idle(200);
        return activity;
    }

    @Test
    public void balanceCardAndFeePreviewAreShown() {
        DepositWithdrawActivity activity = open();
        assertEquals("可提余额500.00元", text(activity, R.id.tvWithdrawBalance));
        assertEquals("622****5678", text(activity, R.id.tvBankCardNum));
        // The button stays disabled until a valid amount has a fee preview.
        assertTrue(!activity.findViewById(R.id.btnWithdraw).isEnabled());

        // Withdraw-all fills 500.00, which is above the 200 maximum, so the balance label turns
        // into a warning; 5 is below the 10 minimum. Neither amount sends a preview request.
        activity.findViewById(R.id.tvWithdrawAll).performClick();
        assertEquals("500.00", text(activity, R.id.etWithdrawAmount));
        assertEquals("输入金额不能大于最大可提金额", text(activity, R.id.tvWithdrawBalance));
        amount(activity, "5");
        assertEquals("输入金额不能小于最小可提金额", text(activity, R.id.tvWithdrawBalance));
        assertTrue(backend.requests("withdraw/orgWithdrawCashPre").isEmpty());

        // 100 triggers orgWithdrawCashPre with businessType taken from the tablayout extra. The
        // total shown is the fee plus the deduction: 1.00 + 2.00 is shown as 3.0.
        amount(activity, "100");
        Backend.await(() -> activity.findViewById(R.id.btnWithdraw).isEnabled());
        JsonObject preview = backend.requests("withdraw/orgWithdrawCashPre").get(0).body();
        assertEquals("100", preview.get("payAmount").getAsString());
        assertEquals("01", preview.get("businessType").getAsString());
        assertEquals("单笔提现手续费1.00元，服务费扣减2.00元。", text(activity, R.id.tvWithdrawalFee));
        assertEquals("提现费用合计：3.0元。", text(activity, R.id.tvWithdrawalTotalFee));
    }

    @Test
    public void withdrawalWithThePasswordReachesTheResultScreen() {
        DepositWithdrawActivity activity = readyToConfirm();
        // Four digits are rejected locally with a toast asking for a six-digit password, and no
        // withdrawal request is made.
        password(activity, "1234");
        assertEquals("请输入6位数的密码", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("withdraw/orgWithdrawCash").isEmpty());

        password(activity, "123456");
        Intent result = null;
        // The result screen starts only after the withdrawal reply, so this polls for up to 10
        // seconds, idling 50 ms between looks, while getNextStartedActivity returns null.
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; ) {
            Backend.idle(50);
            result = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ResultsActivity.class.getName(), result.getComponent().getClassName());
        JsonObject body = backend.requests("withdraw/orgWithdrawCash").get(0).body();
        assertEquals("100", body.get("payAmount").getAsString());
        assertEquals("PAY20240501001", body.get("appPayId").getAsString());
        // The password is not sent as typed; the body carries this 32-character string instead of
        // 123456. After success the amount field is emptied.
        assertEquals("5e4295a39300c75a8b3b9871e9589c6d", body.get("password").getAsString());
        assertEquals("", text(activity, R.id.etWithdrawAmount));

        ResultsActivity done = Robolectric.buildActivity(ResultsActivity.class, result).setup().get();
        done.findViewById(R.id.btn_complete).performClick();
        // Pressing complete returns RESULT_OK to the caller and finishes the result screen.
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
        assertTrue(done.isFinishing());
    }

    @Test
    public void wrongPasswordOffersForgotOrRetry() {
        DepositWithdrawActivity activity = readyToConfirm();
        // The backend rejects 654321, and the screen answers with an alert offering
        // forgot-password or retype instead of a toast.
        password(activity, "654321");
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提现密码错误，请重新输入", shadowOf(alert).getMessage().toString());
        assertEquals("忘记密码?", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("重输", alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void amountRulesAreCheckedInOrder() {
        // Rows follow the order in which the button checks its rules. Each row breaks one rule and
        // passes the earlier ones, so the message shows which check fires first. For example,
        // "600" passes the format check and exceeds the 500 balance, so insufficient balance is
        // reported before the 200 cap. "300" fits the balance but exceeds 200. ".5" and "05" fail
        // the format check.
        String[][] cases = {
                // server answer (null: the default account), amount typed, agreement, message
                {null, "100", "no", "请先阅读并同意提现协议"},
                {null, "", "yes", "请输入提现金额"},
                {null, ".5", "yes", "请输入正确金额格式"},
                {null, "05", "yes", "请输入正确金额格式"},
                {ACCOUNT.replace("\"500.00\"", "\"\""), "100", "yes", "提现余额不能为空"},
                {ACCOUNT.replace("\"200\"", "\"\""), "100", "yes", "最大提现金额不能为空"},
                {ACCOUNT.replace("\"10\"", "\"\""), "100", "yes", "最小提现金额不能为空"},
                {ACCOUNT.replace("\"500.00\"", "\"0\""), "100", "yes", "提现余额不足"},
                {null, "600", "yes", "提现余额不足"},
                {null, "300", "yes", "单笔提现金额不能大于200"},
                {null, "5", "yes", "单笔提现金额不能小于10"},
                {ACCOUNT.replace("\"3\"", "\"0\""), "100", "yes", "提现次数超限"},
        };
        // The answer is set before open() because the account info is read on setup. Restoring
        // ACCOUNT after each case keeps an edited reply from leaking into the next row that uses
        // the default.
        for (String[] c : cases) {
            if (c[0] != null) {
                backend.answer("withdraw/getOrgAccountInfo", c[0]);
            }
            DepositWithdrawActivity activity = open();
            amount(activity, c[1]);
            ((CheckBox) activity.findViewById(R.id.cbWithdrawalAgreement)).setChecked("yes".equals(c[2]));
            // The typed amount is the assertion message, so a failure names its row.
            assertEquals(c[1], c[3], withdraw(activity));
            backend.answer("withdraw/getOrgAccountInfo", ACCOUNT);
        }

        // With accountType and invokeStatus "0", the button raises an alert carrying the server's
        // invokeRemark instead of any amount toast.
        backend.answer("withdraw/getOrgAccountInfo", ACCOUNT.replace("\"accountType\": \"1\", \"invokeStatus\": \"1\"",
                "\"accountType\": \"0\", \"invokeStatus\": \"0\", \"invokeRemark\": \"账户尚未签约\""));
        DepositWithdrawActivity unsigned = open();
        amount(unsigned, "100");
        ((CheckBox) unsigned.findViewById(R.id.cbWithdrawalAgreement)).setChecked(true);
        withdraw(unsigned);
        assertEquals("账户尚未签约", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Signing in again with hasWithdrawPwd "0" makes the button ask for a withdraw password to
        // be set first. The final check proves no withdrawal was sent anywhere in this test.
        AgentSession.signIn("\"hasWithdrawPwd\":\"0\"");
        backend.answer("withdraw/getOrgAccountInfo", ACCOUNT);
        DepositWithdrawActivity noPassword = open();
        amount(noPassword, "100");
        ((CheckBox) noPassword.findViewById(R.id.cbWithdrawalAgreement)).setChecked(true);
        withdraw(noPassword);
        assertEquals("请先设置提现交易密码", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(backend.requests("withdraw/orgWithdrawCash").isEmpty());
    }
}
