/*
 * Tests the personal-info screen and the e-mail change screen for the user from
 * AccountFixtures.signIn. The test object is itself an EventBus subscriber: while registered,
 * onEvent records every CommonEvent code in events, so the e-mail test can check that saving posts
 * a personal-info refresh. The info test checks masked values taken from the cached user, the
 * clipboard copy of the invite code, and the link to ChangeEmailActivity.
 */
package com.talnevel.dgj.ui.account.info;

import static com.talnevel.dgj.ui.account.AccountFixtures.text;
import static com.talnevel.dgj.ui.account.AccountFixtures.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.ui.account.AccountFixtures;
import com.talnevel.sxzfzs.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.StandInBackend;
import support.Backend;

/** Personal info (masked, invite code copied) and changing the e-mail address. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {
    private StandInBackend backend;
    /**
     * Only filled between register and unregister in newEmailIsCheckedThenSaved; the other test
     * never registers.
     */
    private final List<EventCode> events = new ArrayList<>();

    @Subscribe
    public void onEvent(CommonEvent event) {
        events.add(event.getCode());
    }

    @Before
    public void setUp() {
        backend = Backend.get();
        AccountFixtures.signIn("1");
    }

    @Test
    public void showsTheMaskedInfoAndCopiesTheInviteCode() {
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class, new Intent()).setup().get();
        assertEquals("示例商贸", text(activity, R.id.tvUserName));
        // The cached user has userType 02 and orgType 02, and the screen shows 企业 for it.
        assertEquals("企业", text(activity, R.id.tvAccountType));
        // Masking keeps the first 3 and last 4 phone digits, so 13812345678 shows as 138****5678.
        // The ID number keeps its first 6 and last 4 with 8 stars between. In the name, the first
        // character becomes three stars.
        assertEquals("138****5678", text(activity, R.id.tvMobilePhone));
        assertEquals("***小三", text(activity, R.id.tvName));
        assertEquals("110101********1234", text(activity, R.id.tvIdentityNo));
        assertEquals("old@example.com", text(activity, R.id.tvEmail));

        activity.findViewById(R.id.tvCopyInviteCode).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("INV100", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.tvEmail).performClick();
        assertEquals(ChangeEmailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newEmailIsCheckedThenSaved() {
        EventBus.getDefault().register(this);
        ChangeEmailActivity activity = Robolectric.buildActivity(ChangeEmailActivity.class).setup().get();
        // An empty address, one with no domain and one with no @ each get the same format toast,
        // and none may send a request.
        for (String bad : new String[]{"", "new@", "new.example.com"}) {
            type(activity, R.id.etNewEmail, bad);
            activity.findViewById(R.id.btnSubmit).performClick();
            assertEquals("邮箱地址格式错误", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(backend.requests("userInfo/updateUserEmail").isEmpty());

        type(activity, R.id.etNewEmail, " new@example.com ");
        activity.findViewById(R.id.btnSubmit).performClick();
        // Finishing marks a successful save. Unregistering right after keeps this test object off
        // the bus for later tests, and events is read afterwards.
        Backend.await(activity::isFinishing);
        EventBus.getDefault().unregister(this);
        JsonObject body = backend.requests("userInfo/updateUserEmail").get(0).body();
        // orgId and userId come from the cached user, not from anything typed on the screen.
        assertEquals("ORG100", body.get("orgId").getAsString());
        assertEquals("U100", body.get("userId").getAsString());
        assertEquals("new@example.com", body.get("email").getAsString());
        assertEquals("邮箱修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(events.contains(EventCode.CODE_QUERY_PERSONAL_INFORMATION));
    }
}
