/*
 * Calls WebJsInterface's methods on a CommonWebActivity opened on PAGE and checks what each call
 * does. It covers the toasts after saving a data-URI image, the payment result status, the camera
 * permission flow, closing the activity and the stored page version. setUp builds a fully set up
 * activity and a fresh WebJsInterface before each test.
 */
package app.webbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Base64;

import com.talnevel.dgj.ui.webview.CommonWebActivity;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.UserPrefs;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebJsInterfaceTest {
    /**
     * The same string is also the key under which the page version is stored, as the last check
     * reads it back.
     */
    private static final String PAGE = "http://127.0.0.1:18088/mall.html";
    private CommonWebActivity activity;
    private WebJsInterface page;

    @Before
    public void setUp() {
        // Called only for its effect, before the activity is built.
        Backend.get();
        // setup() takes the activity through create, start and resume before the test uses it.
        activity = Robolectric.buildActivity(CommonWebActivity.class, new Intent().putExtra("url", PAGE)).setup().get();
        page = new WebJsInterface(activity);
    }

    @Test
    public void thePageReachesPaymentImageSavingPickingAndClosing() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 PNG, base64-encoded behind a data-URI prefix, is the form the success case sends.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        page.saveBase64Image("data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        // Saving finishes after the call returns, so the test waits for the success toast instead
        // of checking at once.
        Backend.await(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));

        page.payWithAlipay("app_id=1&biz_content=order");
        Backend.await(() -> page.getResultStatus() != null);
        // The test only checks that a status arrives and that it equals "6001".
        assertEquals("6001", page.getResultStatus());

        // With CAMERA already granted, no system prompt appears; the dialog asking for the image
        // source shows instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        page.requestCameraPermission();
        assertEquals("选择图片来源", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        page.closeActivity();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void badImagesADeniedCameraAndANewPageVersionAreHandled() {
        // Text that is not a data URI cannot be decoded and ends in the failure toast.
        page.saveBase64Image("not an image");
        Backend.await(() -> "图片保存失败".equals(ShadowToast.getTextOfLatestToast()));

        // Without a grant, the call asks the system for CAMERA, and the shadow records that
        // request.
        page.requestCameraPermission();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The denial is fed back through the activity with the same request code it asked with, as
        // the system would do.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拒绝拍照权限将无法进行拍照", ShadowToast.getTextOfLatestToast());

        // The version is stored as text under the page's URL, so 7 is read back as "7".
        page.clearCacheIfVersionChanged(7);
        assertEquals("7", UserPrefs.getString(activity, PAGE));
    }
}
