/*
 * Builds both pay-password screens directly and walks their field checks row by row. submit types
 * values into ids by position, then clicks the given button. The set screen's forget link must
 * open ForgetPayPwdActivity. The forget screen must show a masked phone tip on open and start a
 * countdown on its get-code button once the main looper has run.
 */
package com.talnevel.dgj.ui.account.password;

import static com.talnevel.dgj.ui.account.AccountFixtures.text;
import static com.talnevel.dgj.ui.account.AccountFixtures.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.talnevel.sxzfzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The 6-character pay-password forms, which only check their inputs (nothing starts them). */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordActivityTest {

    /**
     * values must have at least as many entries as ids; fewer throws
     * ArrayIndexOutOfBoundsException, and extra values are ignored.
     */
    private static void submit(Activity activity, int button, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) {
            type(activity, ids[i], values[i]);
        }
        activity.findViewById(button).performClick();
    }

    @Test
    public void setPayPasswordChecksEveryField() {
        SetPayPasswordActivity activity = Robolectric.buildActivity(SetPayPasswordActivity.class).setup().get();
        int[] ids = {R.id.etCurrentPwd, R.id.etNewPwd, R.id.etConfirmPwd};
        // An empty field is checked before the length of any field. So "12345" as the current
        // password, with valid other fields, gives the six-character message, while an empty new
        // password gives its empty message even though the current one is valid.
        String[][] cases = {
                {"", "135790", "135790", "当前密码不能为空"},
                {"12345", "135790", "135790", "请输入6位当前密码"},
                {"123456", "", "135790", "新密码不能为空"},
                {"123456", "135790", "", "确认密码不能为空"},
                {"123456", "13579", "135790", "请输入6位新密码"},
                {"123456", "135790", "13579", "请输入6位确认密码"},
        };
        for (String[] c : cases) {
            // The same activity serves every row; each row retypes all three fields, so nothing
            // carries over between rows.
            ShadowToast.reset();
            submit(activity, R.id.btnSubmit, ids, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        activity.findViewById(R.id.tvForgetPwd).performClick();
        assertEquals(ForgetPayPwdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgetPayPasswordCountsDownAndChecksEveryField() {
        ForgetPayPwdActivity activity = Robolectric.buildActivity(ForgetPayPwdActivity.class).setup().get();
        assertEquals("验证码已发送至000****0000", text(activity, R.id.tvCodeSentTip));
        activity.findViewById(R.id.tvGetCode).performClick();
        // Running the looper lets the first countdown step change the button text.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(activity, R.id.tvGetCode).endsWith("秒后重新获取"));
        int[] ids = {R.id.etVerificationCode, R.id.etNewPwd, R.id.etConfirmPwd};
        // Here the code field takes the current-password slot, and only its emptiness is checked.
        String[][] cases = {
                {"", "135790", "135790", "验证码不能为空"},
                {"123456", "", "135790", "新密码不能为空"},
                {"123456", "135790", "", "确认密码不能为空"},
                {"123456", "13579", "135790", "请输入6位新密码"},
                {"123456", "135790", "13579", "请输入6位确认密码"},
        };
        for (String[] c : cases) {
            ShadowToast.reset();
            submit(activity, R.id.btnConfirm, ids, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
    }
}
