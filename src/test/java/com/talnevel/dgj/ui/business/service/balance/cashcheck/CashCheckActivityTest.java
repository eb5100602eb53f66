/*
 * Covers the payout-card check that runs before a withdrawal. The screen loads the masked card
 * number and bank name. The withdraw button first checks the typed phone locally, then sends
 * bank/checkFourAuth to compare it with the card's reserved phone. Only on a match does the screen
 * finish and open the withdraw screen, passing the same tablayout on.
 */
package com.talnevel.dgj.ui.business.service.balance.cashcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.talnevel.dgj.ui.business.AgentSession;
import com.talnevel.dgj.ui.business.service.balance.withdraw.DepositWithdrawActivity;
import com.talnevel.sxzfzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class CashCheckActivityTest {

    @Test
    public void payoutCardIsCheckedWithItsPhoneBeforeWithdrawing() {
        StandInBackend backend = Backend.get();
        AgentSession.signIn();
        Robolectric.setupContentProvider(PicassoProvider.class); // the manifest's provider, as the device starts it
        CashCheckActivity activity = Robolectric.buildActivity(CashCheckActivity.class,
                new Intent().putExtra("tablayout", "01")).setup().get();
        TextView card = activity.findViewById(R.id.tvBankCardNum);
        // The card arrives asynchronously and is shown masked, so the test waits for the masked
        // text before reading the bank name.
        Backend.await(() -> "622****5678".contentEquals(card.getText()));
        assertEquals("招商银行", ((TextView) activity.findViewById(R.id.tvBankName)).getText().toString());

        EditText phone = activity.findViewById(R.id.etBindPhone);
        // Seven digits leave the button enabled, but the click is rejected locally with a toast
        // asking for a correct phone number. No bank/checkFourAuth request is sent, which the
        // empty request list proves.
        phone.setText("1380000");
        assertTrue(activity.findViewById(R.id.btnWithdraw).isEnabled());
        activity.findViewById(R.id.btnWithdraw).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("bank/checkFourAuth").isEmpty());

        // A well-formed number that differs from the reserved phone passes the local check; the
        // server's reply then produces a toast saying the reserved phone does not match.
        phone.setText("13900000000");
        activity.findViewById(R.id.btnWithdraw).performClick();
        Backend.await(() -> "预留手机号不一致".equals(ShadowToast.getTextOfLatestToast()));

        // The matching number gets a pass toast, and the screen finishes before starting
        // DepositWithdrawActivity with tablayout "01".
        phone.setText("13800000000");
        activity.findViewById(R.id.btnWithdraw).performClick();
        Backend.await(activity::isFinishing);
        assertEquals("校验通过", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DepositWithdrawActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("01", next.getStringExtra("tablayout"));
    }
}
