/*
 * Checks the customer-service hub and the online chat screen against the BotKit and BotLib client
 * singletons. setUp signs in through AccountFixtures so the chat screen can build its visitor from
 * the cached user. The hub test follows the two entry icons. The chat test reads the visitor the
 * screen registered, then drives the lifecycle to destroy to check that the client is disconnected
 * and its message list cleared.
 */
package com.talnevel.dgj.ui.account.customerservice;

import static com.talnevel.dgj.ui.account.AccountFixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.paradigm.botkit.BotKitClient;
import com.paradigm.botlib.BotLibClient;
import com.paradigm.botlib.VisitorInfo;
import com.talnevel.dgj.ui.account.AccountFixtures;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import support.Backend;

/** The customer-service hub: online service through the BotKit client, hotline dialog. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceActivityTest {

    @Before
    public void setUp() {
        // Called for its effect only; the returned backend is not used in these tests.
        Backend.get();
        AccountFixtures.signIn("1");
    }

    @Test
    public void hubOpensTheOnlineServiceAndTheHotline() {
        CustomerServiceActivity activity = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        assertEquals("我的客服", text(activity, R.id.tvCenter));
        activity.findViewById(R.id.ivOnlineService).performClick();
        assertEquals(CustomerOnLineServiceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ivHotLineService).performClick();
        // The hotline dialog fragment is added by a pending transaction, so it is executed before
        // the lookup by tag "hotline".
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("hotline"));
    }

    @Test
    public void onlineServiceKnowsTheVisitorAndDisconnectsOnClose() {
        ActivityController<CustomerOnLineServiceActivity> controller = Robolectric.buildActivity(CustomerOnLineServiceActivity.class).setup();
        assertEquals("在线客服", text(controller.get(), R.id.tvCenter));
        VisitorInfo visitor = BotKitClient.getInstance().getVisitor();
        assertEquals("U100", visitor.userId);
        assertEquals("13812345678", visitor.phone);
        // Only the suffix is pinned: the nickname must end with " - " followed by the organisation
        // name from the cached user.
        assertTrue(visitor.nickName.endsWith(" - 示例商贸"));
        // Pause, stop and destroy are driven in order, as when leaving the screen. The disconnect
        // state and the empty message list are checked after destroy.
        controller.pause().stop().destroy();
        assertEquals(BotLibClient.STATE_DISCONNECTED, BotLibClient.getInstance().getConnectionState());
        assertTrue(BotKitClient.getInstance().getMessages().isEmpty());
    }
}
