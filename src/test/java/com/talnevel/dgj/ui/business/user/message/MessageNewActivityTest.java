/*
 * Exercises the message screens after sign-in through GSession. A row in the timely list opens
 * MessageDetailsActivity with the message id and type as extras. The detail screen is then built
 * from that same captured intent, and it turns a phone number in the content into a tappable span
 * that dials. Reading an unread official notice writes a read log and hands is_read back to the
 * caller. A settings switch posts its new push state.
 */
package com.talnevel.dgj.ui.business.user.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.talnevel.dgj.ui.business.user.message.setting.MessageSettingActivity;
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
public class MessageNewActivityTest {
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = Backend.get();
        GSession.signIn();
    }

    @Test
    public void timelyMessagesOpenTheirDetailsWhosePhoneNumbersDial() {
        MessageNewActivity messages = Robolectric.buildActivity(MessageNewActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.tmRecyclerView);
        Backend.await(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        // The detail screen is not launched by the click; its intent is captured so it can be
        // built from exactly those extras below.
        Intent details = shadowOf(messages).getNextStartedActivity();
        assertEquals("P1", details.getStringExtra("id"));
        assertEquals("0", details.getStringExtra("type"));

        MessageDetailsActivity activity = Robolectric.buildActivity(MessageDetailsActivity.class, details).setup().get();
        TextView content = activity.findViewById(R.id.messageContent);
        // The content becomes Spanned only once the loaded text has been linkified, so this wait
        // also covers the detail request.
        Backend.await(() -> content.getText() instanceof Spanned);
        ClickableSpan[] phones = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(1, phones.length);
        // CALL_PHONE is granted before the tap so that the span's click can go on to start the
        // call.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        phones[0].onClick(content);
        Intent call = shadowOf(activity).getNextStartedActivity();
        // The dial intent carries the number as a tel: URI.
        assertEquals("tel:13800001111", call.getData().toString());
    }

    @Test
    public void readingAnOfficialNoticeLogsItAndReportsBack() {
        // The extras describe an unread official notice, type 1, at list position 0.
        Intent intent = new Intent().putExtra("id", "N1").putExtra("type", "1").putExtra("is_read", false).putExtra("position", 0);
        MessageDetailsActivity activity = Robolectric.buildActivity(MessageDetailsActivity.class, intent).setup().get();
        Backend.await(() -> !backend.requests("official/insertReadLog").isEmpty());
        // The read log is posted with the signed-in user's id.
        assertEquals("U100", backend.requests("official/insertReadLog").get(0).body().get("userId").getAsString());
        // Idling lets the read-log reply be handled before back is pressed, since the result below
        // depends on it.
        Backend.idle(200);
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Going back returns RESULT_OK with is_read set to true, so the caller can mark row
        // position 0 as read.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("is_read", false));
    }

    @Test
    public void aSettingSwitchSendsItsNewState() {
        MessageSettingActivity activity = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.messageRecyclerView);
        Backend.await(() -> list.getChildCount() == 2);
        list.getChildAt(0).findViewById(R.id.svPush).performClick();
        Backend.await(() -> !backend.requests("pushManager/updateStatus").isEmpty());
        // Tapping the first row's switch posts its new state, 0, together with that row's
        // pushMessageManagerId.
        assertEquals("0", backend.requests("pushManager/updateStatus").get(0).body().get("pushStatus").getAsString());
        assertEquals("PM1", backend.requests("pushManager/updateStatus").get(0).body().get("pushMessageManagerId").getAsString());
    }
}
