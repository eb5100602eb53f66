/*
 * Covers two user screens after sign-in through GSession. MyPolicyActivity lists policies; tapping
 * one records its id in AppConfig.INSTANCE and opens RateInfoActivity tagged with the caller's
 * label. PowerAttorneyActivity loads a page whose url carries the signed-in user and token. It
 * enables its share button only after the page finishes, and it answers a denied storage
 * permission with a toast.
 */
package com.talnevel.dgj.ui.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.talnevel.dgj.ui.business.home.merchant.list.RateInfoActivity;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;
import support.Backend;
import support.GSession;

@RunWith(RobolectricTestRunner.class)
public class MyPolicyAndPowerAttorneyTest {

    @Before
    public void setUp() {
        Backend.get();
        GSession.signIn();
    }

    @Test
    public void aPolicyRowOpensItsRatesForThatPolicy() {
        MyPolicyActivity activity = Robolectric.buildActivity(MyPolicyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.policyRecyclerView);
        Backend.idle(100);
        // Children are the laid-out rows, so two children means both policies were bound within
        // the idle time.
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        Intent rates = shadowOf(activity).getNextStartedActivity();
        assertEquals(RateInfoActivity.class.getName(), rates.getComponent().getClassName());
        assertEquals("我的政策", rates.getStringExtra("class"));
        // The chosen policy reaches the rates screen through AppConfig.INSTANCE, not through the
        // intent. Tapping the second row stores P2.
        assertEquals("P2", AppConfig.INSTANCE.getPolicyId());
    }

    @Test
    public void powerOfAttorneyLoadsTheSignedInPageAndSharingNeedsStorage() {
        PowerAttorneyActivity activity = Robolectric.buildActivity(PowerAttorneyActivity.class).setup().get();
        // The url's query carries the signed-in user id and access token.
        assertTrue(activity.url.contains("?userId=U100&accessToken=token-13800000000"));
        assertFalse(activity.findViewById(R.id.btnConfirm).isEnabled());
        WebView web = activity.agentWeb.getWebCreator().getWebView();
        // The test calls the page-finished callback directly to stand for the load completing;
        // that callback is what enables the share button.
        activity.webViewClient.onPageFinished(web, activity.url);
        assertTrue(activity.findViewById(R.id.btnConfirm).isEnabled());

        activity.findViewById(R.id.btnConfirm).performClick();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", asked[0]);
        // The result is delivered by hand with a grant value of -1, which is
        // PackageManager.PERMISSION_DENIED.
        activity.onRequestPermissionsResult(13, asked, new int[]{-1});
        assertEquals("拒绝权限将无法进行图片分享", ShadowToast.getTextOfLatestToast());
    }
}
