/*
 * Covers the sub-team opening form reached from the team menu. setUp signs in, clicks the
 * institution entry on ExpandTeamActivity, and builds the form from the intent that click started,
 * so the form gets the same register_type extra the menu sends. One test follows the whole path:
 * ticking the protocol, getting the SMS code, opening the account and moving to the new
 * institution's rate screen. The other checks that the form validates its fields in a fixed order
 * and stops on a wrong code.
 */
package com.talnevel.dgj.ui.business.home.expand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.talnevel.dgj.ui.business.home.merchant.list.ModifyInstitutionRateActivity;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import support.Backend;
import support.GSession;

@RunWith(RobolectricTestRunner.class)
public class RegisterSubTeamActivityTest {
    private StandInBackend backend;
    private RegisterSubTeamActivity activity;

    @Before
    public void setUp() {
        backend = Backend.get();
        GSession.signIn();
        ExpandTeamActivity expand = Robolectric.buildActivity(ExpandTeamActivity.class).setup().get();
        expand.findViewById(R.id.tvOpenInstitution).performClick();
        activity = Robolectric.buildActivity(RegisterSubTeamActivity.class, shadowOf(expand).getNextStartedActivity()).setup().get();
    }

    /**
     * Overwrites both fields on every call; an empty string clears a field.
     */
    private void fill(String phone, String code) {
        ((EditText) activity.findViewById(R.id.etRegisterPhone)).setText(phone);
        ((EditText) activity.findViewById(R.id.etRegisterCode)).setText(code);
    }

    @Test
    public void opensAnInstitutionThenGoesToItsRates() {
        // The phone is typed with spaces, and they must be stripped, since the sendSmsCode body
        // carries the 11 digits only.
        fill("139 0000 1111", "");
        // The protocol must be ticked first, or the code request is refused, as the other test
        // shows.
        activity.findViewById(R.id.cbProtocol).performClick();
        activity.findViewById(R.id.btnGetCode).performClick();
        Backend.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13900001111", backend.requests("sales/sendSmsCode").get(0).body().get("phoneNumber").getAsString());

        fill("139 0000 1111", "123456");
        activity.findViewById(R.id.btnSubmitRegister).performClick();
        Backend.await(() -> "开通成功".equals(ShadowToast.getTextOfLatestToast()));
        // userType 02 follows from the institution entry clicked in setUp.
        assertEquals("02", backend.requests("sales/openSalesUser").get(0).body().get("userType").getAsString());
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModifyInstitutionRateActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals("机构", rate.getStringExtra("class"));
        // The rate screen receives the institution class and the id of the new institution from
        // the opening reply.
        assertEquals("ORG200", rate.getStringExtra("id"));
    }

    @Test
    public void checksRunInOrderAndAWrongCodeStopsTheOpening() {
        // Each case fills the fields that earlier checks require, so the next check is reached:
        // empty phone, then empty code, then the unticked protocol; a one-digit code passes the
        // code check here.
        String[][] cases = {{"", "", "请输入手机号"}, {"13900001111", "", "请输入验证码"}, {"13900001111", "1", "请阅读并勾选注册协议"}};
        for (String[] c : cases) {
            fill(c[0], c[1]);
            activity.findViewById(R.id.btnSubmitRegister).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Asking for a code is also blocked by the unticked protocol, before any request is sent.
        activity.findViewById(R.id.btnGetCode).performClick();
        assertEquals("请阅读并勾选注册协议", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("sales/sendSmsCode").isEmpty());

        activity.findViewById(R.id.cbProtocol).performClick();
        // The backend answers this code with the wrong-code toast, and no opening request may
        // follow.
        fill("13900001111", "000000");
        activity.findViewById(R.id.btnSubmitRegister).performClick();
        Backend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.requests("sales/openSalesUser").isEmpty());
    }
}
