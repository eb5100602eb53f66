/*
 * Checks the home page of MainActivity: the headline, the org name, the banners, the function
 * grid, the rejected-audit prompt and org switching. setUp only stores credentials and binds the
 * push service. Each test first sets any backend answers it needs and then calls start(), which
 * launches the activity and waits for the user info, policy and agent-list requests. tapTile and
 * tileTitle reach grid items by adapter position, so they rely on every tile having a bound view
 * holder. Answers set before start() decide which tiles and prompts the home page builds.
 */
package com.talnevel.dgj.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnevel.dgj.service.ddpush.service.UenUDPService;
import com.talnevel.dgj.ui.main.MainActivity;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.core.UserPrefs;
import backend.StandInBackend;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MainHomeFragmentTest {
    private StandInBackend backend;
    private MainActivity activity;

    @Before
    public void setUp() {
        backend = Backend.get();
        Application app = RuntimeEnvironment.getApplication();
        UserPrefs.setPhone(app, "13800000000");
        UserPrefs.setPassword(app, "061052e87df00de37ecf77310e195fd1");
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UenUDPService.class),
                Robolectric.buildService(UenUDPService.class).get().onBind(null));
    }

    /**
     * null keeps the backend's default user info; a JSON string replaces the selectUserInfo answer
     * before the activity starts, so the very first fetch already sees it.
     */
    private void start(String userInfoAnswer) {
        if (userInfoAnswer != null) {
            backend.answer("userInfo/selectUserInfo", userInfoAnswer);
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The org name and the grid depend on the user info, the policies and the agent list, so
        // all three requests must have been made; the extra 300 ms idle lets the views bind the
        // answers.
        Backend.await(() -> backend.requests("userInfo/selectUserInfo").size() >= 2 && backend.requests("comm/selectPolicyInfo").size() >= 1
                && !backend.requests("userRelat/getAgentList").isEmpty());
        Backend.idle(300);
    }

    private Intent tapTile(int position) {
        RecyclerView grid = activity.findViewById(R.id.hRecyclerView);
        // findViewHolderForAdapterPosition returns null for a tile that has no bound holder, and
        // this line then throws; the tall w360dp-h1400dp screen set on the class gives the grid
        // room to lay out its tiles.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Returns null when the tap started nothing, which the missing-policy test relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String tileTitle(int position) {
        RecyclerView grid = activity.findViewById(R.id.hRecyclerView);
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv)).getText().toString();
    }

    @Test
    public void homeShowsTheHeadlineTheOrgAndTheBannersWhichOpenTheirPages() {
        start(null);
        TextView broadcast = activity.findViewById(R.id.tvBroadcast);
        assertEquals("平台公告：新政策已上线", broadcast.getText().toString());
        assertEquals("星辰商务服务部", ((TextView) activity.findViewById(R.id.tvInstitutionsOrName)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivSwitchOrgArrow).getVisibility());

        activity.findViewById(R.id.ivMessage).performClick();
        assertEquals("com.talnevel.dgj.ui.business.user.message.MessageNewActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        broadcast.performClick();
        // The headline opens a web screen and passes the notice address in the "url" extra.
        assertEquals("http://127.0.0.1:18088/notice.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        // The banner widget wraps a ViewPager as its first child, so the test reaches through it
        // to count and tap the pages.
        ViewPager banners = (ViewPager) ((android.view.ViewGroup) activity.findViewById(R.id.bannerHomeTop)).getChildAt(0);
        assertEquals(2, banners.getAdapter().getCount());
        // each page shows the image the server names; Picasso hands images back in batches 200 ms apart (on the paused clock)
        ImageView page = (ImageView) banners.getChildAt(0);
        // Each round moves the paused main looper on by 250 ms and lets backend work run for 20
        // ms, so image batches spaced 200 ms apart get delivered. The loop stops once the first
        // page has a drawable and gives up after 100 rounds, which is 25 seconds of simulated
        // time.
        for (int i = 0; i < 100 && page.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Backend.idle(20);
        }
        assertNotNull(page.getDrawable());
        banners.getChildAt(0).performClick();
        assertEquals("http://127.0.0.1:18088/banner1.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void eachGridTileOpensItsScreen() {
        start(null);
        String[] screens = {"business.home.expand.ExpandTeamActivity", "business.home.expand.ExpandMerchantActivity",
                "business.home.team.TeamManagementActivity", "business.money.merchants.MyMerchantsStatActivity",
                "webview.CommonWebActivity", "business.home.statistical.MachinesStatisticalActivity",
                "business.home.activity.ListActivity", "business.home.query.ComprehensiveQueryActivity",
                "webview.CommonWebActivity", "whitelist.WhiteListDetailsActivity"};
        // The count check ties the grid to the screens array, so a tile added or removed fails
        // here instead of shifting every later assertion.
        assertEquals(screens.length, ((RecyclerView) activity.findViewById(R.id.hRecyclerView)).getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            Intent started = tapTile(i);
            // tileTitle is used as the failure message, so a wrong class names the tile that
            // opened it.
            assertEquals(tileTitle(i), "com.talnevel.dgj.ui." + screens[i], started.getComponent().getClassName());
        }
        // Tiles 4 and 8 both open CommonWebActivity, so their url extras tell them apart; each
        // ends with the org id and the user id as query parameters.
        assertEquals("机具订购", tileTitle(4));
        assertTrue(tapTile(4).getStringExtra("url").endsWith("machine_order.html?orgId=ORG1001&agentRegisterUserId=U1001"));
        assertTrue(tapTile(8).getStringExtra("url").endsWith("materials_mall.html?orgId=ORG1001&agentRegisterUserId=U1001"));
    }

    @Test
    public void tilesFollowTheUsersOrgAndMissingPoliciesBlockScreens() {
        // An empty policy list, together with a user whose channelType is "02" and whose org
        // differs, gives a six-tile grid in the order of titles.
        backend.answer("comm/selectPolicyInfo", "{\"result\": []}");
        start("{\"result\": {\"userId\": \"U2\", \"phoneNumber\": \"13900000000\", \"recommendCode\": \"R2\", \"userType\": \"01\","
                + " \"checkStatus\": \"00\", \"isAuth\": \"1\", \"hasMsg\": 0, \"orgId\": \"ORG2\", \"channelType\": \"02\", \"odName\": \"sxzfm\"}}");
        String[] titles = {"我的商户", "机具管理", "活动管理", "综合查询", "物料商城", "白名单"};
        assertEquals(titles.length, ((RecyclerView) activity.findViewById(R.id.hRecyclerView)).getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tileTitle(i));
        }
        // Tile 1 needs a policy id; with none, the tap starts nothing and shows a toast instead.
        assertEquals(null, tapTile(1));
        assertEquals("policyId数据缺失, 功能无法使用 ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRejectedAuditAsksToAuthenticateAgain() {
        // This user's auditStatus is "02", and start() alone is enough to bring up the rejection
        // alert checked below.
        start("{\"result\": {\"userId\": \"U3\", \"phoneNumber\": \"13700000000\", \"recommendCode\": \"R3\", \"userType\": \"02\","
                + " \"checkStatus\": \"00\", \"isAuth\": \"1\", \"hasMsg\": 1, \"orgId\": \"ORG3\", \"orgType\": \"02\","
                + " \"auditStatus\": \"02\", \"accountType\": \"01\", \"userName\": \"李四\", \"identityNo\": \"110\", \"odName\": \"sxzf\"}}");
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您上次提交的资料有误，认证被驳回，请重新进行认证！", shadowOf(alert).getMessage().toString());
        // Pressing the positive button and idling starts the authentication screen.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.idle(50);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.talnevel.dgj.ui.certification.AccountAuthenticationActivity", started.getComponent().getClassName());
        // currentFragment is read with a default of 0, so the value 4 proves the extra was set.
        assertEquals(4, started.getIntExtra("currentFragment", 0));
        assertNotNull(started.getBundleExtra("bundle").getSerializable("authInfo"));
    }

    @Test
    public void theOrgSwitchOpensNothingWithoutAnOrgList() {
        // A null agent list leaves the switch with no orgs to offer.
        backend.answer("userRelat/getAgentList", "{\"result\": null}");
        start(null);
        activity.findViewById(R.id.llTopSwitchOrg).performClick();
        Backend.idle(100);
        android.app.Dialog latest = ShadowDialog.getLatestDialog();
        // Passing with either no dialog at all or a dialog without rvOrg only rules out the picker
        // being shown.
        assertTrue(latest == null || latest.findViewById(R.id.rvOrg) == null);
    }

    @Test
    public void switchingTheOrgBindsItAndRefreshesTheUserAndPolicies() {
        start(null);
        activity.findViewById(R.id.llTopSwitchOrg).performClick();
        Backend.idle(100);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView orgs = picker.findViewById(R.id.rvOrg);
        // The default agent list gives three orgs in the picker.
        assertEquals(3, orgs.getAdapter().getItemCount());

        // Tapping position 2 keeps the home fragment and sends no bind request, and the test goes
        // on to use the same picker afterwards.
        orgs.findViewHolderForAdapterPosition(2).itemView.performClick();
        Backend.idle(100);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("MainHomeFragment").isAdded());
        assertTrue(backend.requests("userRelat/updateChooseAgent").isEmpty());

        // Tapping position 1 renames the org at once and sends updateChooseAgent with that org's
        // id.
        orgs.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("星河支付服务部", ((TextView) activity.findViewById(R.id.tvInstitutionsOrName)).getText().toString());
        // Waiting for the second policy request covers the refresh after the bind. User info is
        // then at 3: the two fetches at start plus one after the switch.
        Backend.await(() -> backend.requests("comm/selectPolicyInfo").size() == 2);
        assertEquals("ORG1002", backend.requests("userRelat/updateChooseAgent").get(0).body().get("orgId").getAsString());
        assertEquals(3, backend.requests("userInfo/selectUserInfo").size());
        // The picker closes after a successful switch.
        assertFalse(picker.isShowing());
    }
}
