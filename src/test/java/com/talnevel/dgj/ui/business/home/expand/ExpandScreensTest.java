/*
 * Exercises the two expansion screens: the merchant poster pager and the team entry menu. setUp
 * puts a signed-in user into UserCache, and the poster's QR link is expected to carry that user's
 * orgId, userId and odName. The poster test waits for the share ads, runs the paused main looper
 * until the QR image loads, and decodes the image with ZXing. It then opens the share dialog twice
 * and picks two platforms. The team test only checks which register_type extra each entry sends.
 */
package com.talnevel.dgj.ui.business.home.expand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.ResponseMeta;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.widget.viewpager.BezierViewPager;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.session.UserCache;
import backend.StandInBackend;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class ExpandScreensTest {
    private StandInBackend backend;

    @Before
    public void setUp() {
        backend = Backend.get();
        UserInfo user = new Gson().fromJson("{\"userId\": \"U1001\", \"phoneNumber\": \"13800000000\", \"orgId\": \"ORG1001\","
                + " \"odName\": \"sxzfzgbp\", \"userType\": \"02\", \"checkStatus\": \"00\"}", UserInfo.class);
        // In this file the session is set up only through this cache entry, wrapped in a success
        // meta.
        UserCache.INSTANCE.setUserInfo(new CommonResponse<>(new ResponseMeta("0000", "成功"), user, null));
    }

    @Test
    public void merchantPostersCarryTheInviteQrAndShareThroughTheDialog() throws Exception {
        ExpandMerchantActivity activity = Robolectric.buildActivity(ExpandMerchantActivity.class).setup().get();
        BezierViewPager pager = activity.findViewById(R.id.vpShareCards);
        Backend.await(() -> pager.getAdapter().getCount() == 2);
        // The share ads request asks with type 02.
        assertEquals("02", backend.requests("shareAd/selectShareAds").get(0).body().get("type").getAsString());

        ImageView qr = pager.getChildAt(0).findViewById(R.id.ivQrCode);
        // Picasso hands decoded images back in batches 200 ms apart (on the paused clock)
        for (int i = 0; i < 100 && qr.getDrawable() == null; i++) {
            // Up to 100 rounds of 250 ms each, so at most 25 s of looper time; the real 20 ms
            // sleep gives the decoding thread time to finish before the next idle.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(20);
        }
        // The bitmap is read as ARGB ints, given to ZXing as luminance and binarized with
        // HybridBinarizer; decode throws if it finds no QR code, which fails the test.
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The decoded URL is the assertion message, so a mismatch shows the actual text; only the
        // suffix is checked, so the part before the page name is free.
        assertTrue(url, url.endsWith("share_register_merchant_sxzfzgbp.html?orgId=ORG1001&agentRegisterUserId=U1001"));

        // Platform 2 and then platform 0 are picked, each in a freshly opened dialog, because
        // picking a platform must remove the dialog (found by its tag aa).
        for (int platform : new int[]{2, 0}) {
            pager.getChildAt(0).performClick();
            Backend.idle(50);
            DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("aa");
            GridView platforms = dialog.getDialog().findViewById(R.id.gvSharePlatform);
            assertEquals(4, platforms.getAdapter().getCount());
            platforms.performItemClick(null, platform, platform);
            Backend.idle(50);
            assertFalse(dialog.isAdded());
        }
        // Both picks are checked through their log lines rather than through a started activity.
        assertEquals("onError: ", ShadowLog.getLogsForTag("QQShareManager").get(0).msg);
        // the poster file's thumb is decoded and the request reaches the WeChat SDK (no WeChat here: it refuses)
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(log -> log.msg.startsWith("sendReq")));
    }

    @Test
    public void teamEntriesOpenTheSubTeamFormForAnInstitutionOrADirectSeller() {
        ExpandTeamActivity activity = Robolectric.buildActivity(ExpandTeamActivity.class).setup().get();
        // The institution entry sends register_type 02 and the direct-seller entry sends 01;
        // RegisterSubTeamActivityTest builds its form from the same institution launch.
        activity.findViewById(R.id.tvOpenInstitution).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterSubTeamActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("02", started.getStringExtra("register_type"));
        activity.findViewById(R.id.tvOpenDirect).performClick();
        assertEquals("01", shadowOf(activity).getNextStartedActivity().getStringExtra("register_type"));
    }
}
