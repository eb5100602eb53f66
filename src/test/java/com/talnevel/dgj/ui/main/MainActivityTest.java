/*
 * Starts MainActivity against the backend from Backend.get() with a phone and password already
 * saved, and checks the startup chain: login, user info, policy info and push registration.
 * start() waits for the last of these, so each test begins with the session, user and policy
 * caches filled. The push service is built in setUp and bound to the activity through Robolectric.
 * The notification test creates that service after start() so it can connect to a local push
 * server.
 */
package com.talnevel.dgj.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.talnevel.dgj.service.ddpush.service.UenUDPService;
import com.talnevel.dgj.ui.main.home.HomeWebFragment;
import com.talnevel.dgj.ui.main.home.MainHomeFragment;
import com.talnevel.dgj.ui.main.performance.PerformanceTotalFragment;
import com.talnevel.dgj.ui.main.service.ServiceFragment;
import com.talnevel.dgj.ui.main.user.UserFragment;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.UserPrefs;
import app.session.UserCache;
import backend.StandInBackend;
import backend.StandInPushServer;
import config.PolicyCache;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StandInBackend backend;
    private ServiceController<UenUDPService> pushService;

    @Before
    public void setUp() {
        backend = Backend.get();
        Application app = RuntimeEnvironment.getApplication();
        // Startup logs in with these saved credentials, and the password is sent exactly as
        // stored.
        UserPrefs.setPhone(app, "13800000000");
        UserPrefs.setPassword(app, "061052e87df00de37ecf77310e195fd1");
        // Robolectric makes no service on bindService: MainActivity's bind gets this one's binder
        pushService = Robolectric.buildService(UenUDPService.class);
        // Mapping the component name to the service's binder lets MainActivity's bind succeed; the
        // service itself is created only when a test calls create().
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UenUDPService.class),
                pushService.get().onBind(null));
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A set policy list and a posted push registration mark the end of startup; they come from
        // separate requests, so both are awaited.
        Backend.await(() -> PolicyCache.INSTANCE.getPolicies() != null && !backend.requests("push/saveUserInfo").isEmpty());
        return activity;
    }

    @Test
    public void startRefreshesTheSessionAndBuildsTheTabsFromTheXml() {
        MainActivity activity = start();

        assertEquals("061052e87df00de37ecf77310e195fd1", backend.requests("user/main/login").get(0).body().get("password").getAsString());
        // The cached value is the token the login answered for this phone.
        assertEquals("token-13800000000", PolicyCache.INSTANCE.getCachedValue());
        assertEquals("13800000000", backend.requests("userInfo/selectUserInfo").get(0).body().get("phoneNumber").getAsString());
        assertEquals("U1001", UserCache.INSTANCE.getUserInfo().getResult().getUserId());
        // Policy info is requested for the orgId of the loaded user, and its policy id is then
        // cached.
        assertEquals("ORG1001", backend.requests("comm/selectPolicyInfo").get(0).body().get("orgId").getAsString());
        assertEquals("P001", PolicyCache.INSTANCE.getPolicyId());

        ViewPager pager = activity.findViewById(R.id.viewPager);
        Class<?>[] pages = {MainHomeFragment.class, PerformanceTotalFragment.class, HomeWebFragment.class,
                ServiceFragment.class, UserFragment.class};
        // There are five pages in tab order, each checked by fragment class.
        assertEquals(pages.length, pager.getAdapter().getCount());
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], ((MainActivity.PagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }
    }

    @Test
    public void tabsSwitchButTheMallTabIsBlockedAndMissingPoliciesWarn() {
        // An empty policy list leaves the policy id unset, which the service tab later warns
        // about.
        backend.answer("comm/selectPolicyInfo", "{\"result\": []}");
        MainActivity activity = start();
        BottomNavigationBar bar = activity.findViewById(R.id.bottomNavigationBar);
        ViewPager pager = activity.findViewById(R.id.viewPager);

        // Selecting tab 3 switches the pager but warns that the policy id is missing.
        bar.selectTab(3);
        assertEquals(3, pager.getCurrentItem());
        assertEquals("policyId数据缺失, 功能无法使用", ShadowToast.getTextOfLatestToast());

        // Tab 2 is blocked: it only toasts and the pager stays on tab 3.
        bar.selectTab(2);
        assertEquals("开发中，敬请期待", ShadowToast.getTextOfLatestToast());
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void backTwiceInARowLeavesTheApp() {
        MainActivity activity = start();
        // The first back only toasts; the second, with no delay in between, finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPushedTextShowsANotification() throws Exception {
        StandInPushServer server = new StandInPushServer();
        // The push service reads its host and port from these system properties, which point it at
        // the local server.
        System.setProperty("sxzs.push.host", "127.0.0.1");
        System.setProperty("sxzs.push.port", String.valueOf(server.getPort()));
        try {
            MainActivity activity = start();
            // Creating the service after start() makes it connect, and the wait is for that one
            // client.
            pushService.create();
            Backend.await(() -> server.clientCount() == 1);

            NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
            // Even with notifications disabled the notification is posted, and a dialog also asks
            // the user to open the settings.
            shadowOf(manager).setNotificationsEnabled(false);
            server.push("{\"content\":\"您有一台新机具已入库\"}");
            Backend.await(() -> shadowOf(manager).size() == 1);
            Notification notification = shadowOf(manager).getAllNotifications().get(0);
            assertEquals("您有一台新机具已入库", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals("default", notification.getChannelId());
            // Receiving the push stores 1 under receivePkgs in the defaultAccount preferences.
            assertEquals("1", activity.getSharedPreferences("defaultAccount", 0).getString("receivePkgs", null));

            // notifications switched off: the user is asked to open the settings
            AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("温馨提示", shadowOf(alert).getTitle().toString());
            alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // A short idle lets the dialog's click start the settings screen.
            Backend.idle(50);
            assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        } finally {
            // Cleanup runs even when an assertion fails, so the server and the properties do not
            // leak into other tests.
            pushService.destroy();
            server.stop();
            System.clearProperty("sxzs.push.host");
            System.clearProperty("sxzs.push.port");
        }
    }
}
