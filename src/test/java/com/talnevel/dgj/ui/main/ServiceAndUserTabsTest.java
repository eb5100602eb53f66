/*
 * Drives the signed-in main screen through its bottom tabs under Robolectric and checks what each
 * tab shows and which screens its entries open. setUp stores a phone and password in UserPrefs,
 * registers the push service binder, starts MainActivity and waits until user info has been
 * fetched twice and the policy cache is filled; every test starts from that state. tab() selects a
 * bottom tab, runs the queued work and returns a view from that position's pager fragment, and
 * text() reads a TextView under a given root. Each test then compares the displayed values with
 * the bodies of the requests the backend recorded.
 */
package com.talnevel.dgj.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.ui.business.service.team.TeamInfoActivity;
import com.talnevel.dgj.service.ddpush.service.UenUDPService;
import com.talnevel.sxzfzs.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.core.UserPrefs;
import backend.StandInBackend;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ServiceAndUserTabsTest {
    private StandInBackend backend;
    private MainActivity activity;

    @Before
    public void setUp() {
        backend = Backend.get();
        Application app = RuntimeEnvironment.getApplication();
        UserPrefs.setPhone(app, "13800000000");
        UserPrefs.setPassword(app, "061052e87df00de37ecf77310e195fd1");
        // Robolectric starts no real services, so the binder that UenUDPService.onBind returns is
        // registered here and handed to MainActivity when it binds that component.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UenUDPService.class),
                Robolectric.buildService(UenUDPService.class).get().onBind(null));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait needs two selectUserInfo requests and a non-null policy list; asserting earlier
        // would read views before the answers are bound and fail only some of the time.
        Backend.await(() -> backend.requests("userInfo/selectUserInfo").size() >= 2 && config.PolicyCache.INSTANCE.getPolicies() != null);
    }

    /**
     * Selecting a tab does not build its page at once, so Backend.idle(100) runs the pending work
     * before the view is looked up. The page comes from the pager adapter's getItem(position); if
     * that fragment has no view yet, getView() is null and the lookup throws.
     */
    private View tab(int position, int layoutViewId) {
        ((BottomNavigationBar) activity.findViewById(R.id.bottomNavigationBar)).selectTab(position);
        Backend.idle(100);
        View page = ((MainActivity.PagerAdapter) ((android.support.v4.view.ViewPager) activity.findViewById(R.id.viewPager))
                .getAdapter()).getItem(position).getView();
        return page.findViewById(layoutViewId);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void performanceTabScopesItsTotalsToTheFirstPolicy() {
        // getRootView widens the search to the whole window, so text() also finds ids outside the
        // performance layout view.
        View root = tab(1, R.id.tvPerformancePolicy).getRootView();
        assertEquals("标准政策", text(root, R.id.tvPerformancePolicy));
        // Totals are requested only after the tab is shown, so the test waits for the first
        // request rather than reading the list straight away.
        Backend.await(() -> !backend.requests("performance/selectAgentTotalAmount").isEmpty());
        assertEquals("ORG1001", backend.requests("performance/selectAgentTotalAmount").get(0).body().get("orgId").getAsString());
        assertEquals("P001", backend.requests("performance/selectAgentTotalAmount").get(0).body().get("policyId").getAsString());
    }

    @Test
    public void serviceTabShowsTheOrgFiguresAndOpensItsEntriesOnlyWithARelatedOrg() {
        View root = tab(3, R.id.refreshLayout);
        // Once the income reads as the grouped value, the serve answer has been applied, so the
        // remaining figures are read without waiting again.
        Backend.await(() -> "12,345.60".equals(text(root, R.id.tvMyIncome)));
        assertEquals("ORG1001", backend.requests("serve/selectAgentServe").get(0).body().get("orgId").getAsString());
        assertEquals("星辰商务服务部", text(root, R.id.tvOrgName));
        assertEquals("SX1001", text(root, R.id.tvOrgNumber));
        assertEquals("234.50", text(root, R.id.tvLastMonthEarningsValue));
        assertEquals("30", text(root, R.id.tvTeamTotal));
        assertEquals("1,200", text(root, R.id.tvTotalTerminal));
        assertEquals("15", text(root, R.id.tvMineTeam));
        assertEquals("1,000", text(root, R.id.tvLowerTerminal));

        // The team entry looks at the cached related institution, so the test waits until the
        // cache reports one before clicking.
        Backend.await(config.PolicyCache.INSTANCE::hasRelatedInstitution);
        root.findViewById(R.id.tvTeamCheck).performClick();
        // getNextStartedActivity pops the queued intent, so each started screen can be read only
        // once.
        Intent team = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeamInfoActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("ORG1001", team.getStringExtra("orgId"));

        // an account that no institution is related to is asked to relate one first
        backend.answer("user/agent/selAgent", "{\"result\": []}");
        // Posting CODE_QUERY_INSTITUTION_DATA makes the app query the institutions again, now
        // answered with an empty list; the wait confirms the cache has dropped the relation before
        // the second click.
        EventBus.getDefault().post(new CommonEvent(EventCode.CODE_QUERY_INSTITUTION_DATA, null, null));
        Backend.await(() -> !config.PolicyCache.INSTANCE.hasRelatedInstitution());
        root.findViewById(R.id.tvTeamCheck).performClick();
        assertEquals("请关联机构", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // Without an institution the click only shows the dialog, so no intent is queued.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void userTabShowsTheProfileAndOpensItsEntries() {
        View root = tab(4, R.id.relJi).getRootView();
        assertEquals("星辰商务服务部", text(root, R.id.tvOrgName));
        // The phone number is shown masked, with its middle four digits replaced by asterisks.
        assertEquals("138****0000", text(root, R.id.tvOrgNumber));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tvWallet).getVisibility());

        // entries and screens are parallel arrays: entry i must open screens[i], given relative to
        // the ui package.
        int[] entries = {R.id.tvWallet, R.id.tvEarningsDetail, R.id.tvPolicy, R.id.tvPowerAttorney, R.id.tvSetUp, R.id.relJi, R.id.ivAvatar};
        String[] screens = {"business.user.wallet.WalletActivity", "business.service.income.EarningsActivity",
                "business.user.MyPolicyActivity", "business.user.PowerAttorneyActivity", "account.settings.SettingsActivity",
                "main.integral.IntegralActivity", "account.info.PersonalInfoActivity"};
        for (int i = 0; i < entries.length; i++) {
            root.findViewById(entries[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.talnevel.dgj.ui." + screens[i], started.getComponent().getClassName());
            // Checking that the queue is empty after each pop proves that one click starts exactly
            // one screen.
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
        }

        root.findViewById(R.id.tvCustomerService).performClick();
        // The customer-service dialog is a DialogFragment added under the tag "cs"; idling lets
        // the fragment transaction and its data load finish before the contact rows are read.
        Backend.idle(100);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("cs");
        ViewGroup phones = dialog.getView().findViewById(R.id.llPhone);
        ViewGroup qqs = dialog.getView().findViewById(R.id.llQq);
        // The first child of each contact list holds the first phone number and the first QQ
        // number the backend returned.
        assertEquals("4000000001", text(phones.getChildAt(0), R.id.tvValue));
        assertEquals("800000001", text(qqs.getChildAt(0), R.id.tvValue));
        assertTrue(dialog.getDialog().isShowing());
    }
}
