/*
 * Exercises AuthCameraActivity under Robolectric by clicking its real views. The tests cover
 * shutter, retake and confirm with the camera permission, switching the lens, and the flows when
 * the permission is missing or was refused before. The activity's result leaves through the static
 * ImageBuffer fields. Backend.await waits for work that finishes after a click has returned.
 */
package com.talnevel.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.google.android.cameraview.CameraView;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.image2.ImageBuffer;
import support.Backend;

/** The camera screen: take, retake, confirm, switch; and what happens without the camera permission. */
@RunWith(RobolectricTestRunner.class)
public class AuthCameraActivityTest {
    /**
     * The left text switches to this hint once a picture is taken, and back to the left_msg extra
     * after a retake.
     */
    private static final String HINT = "请确认图片清晰可识别";

    @Before
    public void setUp() {
        // ImageBuffer is static and survives between tests, so both fields are reset here;
        // otherwise a picture from one test could satisfy another test's checks.
        ImageBuffer.bitmap = null;
        ImageBuffer.imagePath = null;
    }

    @Test
    public void takeRetakeAndConfirmHandsThePictureToTheCaller() {
        // Granting CAMERA up front means building the activity asks for nothing and the camera can
        // be used at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // left_msg and right_msg are the two hints shown while framing; the test later checks that
        // both come back after a retake.
        AuthCameraActivity activity = Robolectric.buildActivity(AuthCameraActivity.class, new Intent()
                .putExtra("left_msg", "为提高识别率，仅支持横屏拍照").putExtra("right_msg", "拍摄银行卡照片，尝试对齐边缘")).setup().get();
        TextView left = activity.findViewById(R.id.left_msg);

        activity.findViewById(R.id.fab_shutter).performClick();
        // The picture is taken after the click returns, so the test waits for the hint to change.
        Backend.await(() -> HINT.equals(left.getText().toString()));
        // While a picture is shown, the right hint is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.right_msg).getVisibility());
        activity.findViewById(R.id.fab_retake).performClick();
        // Retake restores the left text from the intent and shows the right hint again.
        assertEquals("为提高识别率，仅支持横屏拍照", left.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.right_msg).getVisibility());

        activity.findViewById(R.id.fab_shutter).performClick();
        Backend.await(() -> HINT.equals(left.getText().toString()));
        // Confirm is pressed on the second picture, the one taken after the retake.
        activity.findViewById(R.id.fab_confirm).performClick();

        assertTrue(activity.isFinishing());
        // RESULT_OK tells the caller that a picture is ready in ImageBuffer.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotNull(ImageBuffer.bitmap);
        // imagePath holds base64 text of JPEG bytes, not a file path, so it must decode.
        byte[] jpeg = Base64.decode(ImageBuffer.imagePath, Base64.DEFAULT);
        // The decoded JPEG must be non-empty and at most 80 * 1024 = 81,920 bytes.
        assertTrue(jpeg.length > 0 && jpeg.length <= 80 * 1024);
    }

    @Test
    public void switchTurnsToTheOtherCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The intent sets switch_camera to true, and the test then expects the switch button to
        // toggle the lens.
        AuthCameraActivity activity = Robolectric.buildActivity(AuthCameraActivity.class,
                new Intent().putExtra("switch_camera", true)).setup().get();
        CameraView camera = activity.findViewById(R.id.camera);

        activity.findViewById(R.id.fab_switch_camera).performClick();
        // Each click flips the facing: back to front, then front to back again.
        assertEquals(CameraView.FACING_FRONT, camera.getFacing());
        activity.findViewById(R.id.fab_switch_camera).performClick();
        assertEquals(CameraView.FACING_BACK, camera.getFacing());
    }

    @Test
    public void withoutThePermissionTheCameraAsksAndTakesNothing() {
        // No permission is granted, so building the activity makes it ask for CAMERA straight
        // away.
        AuthCameraActivity activity = Robolectric.buildActivity(AuthCameraActivity.class, new Intent()).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // an interrupted request comes back empty and is ignored
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);

        // A real denial for CAMERA must show the not-granted toast.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.camera_permission_not_granted), ShadowToast.getTextOfLatestToast());
        // Pressing shutter and then confirm without the camera must leave imagePath null, as setUp
        // left it.
        activity.findViewById(R.id.fab_shutter).performClick();
        Backend.await(() -> true);
        activity.findViewById(R.id.fab_confirm).performClick();
        assertNull(ImageBuffer.imagePath);
    }

    @Test
    public void afterARefusalTheCameraExplainsBeforeAskingAgain() {
        // The package manager is told that a rationale is due, as it would be after an earlier
        // refusal.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        AuthCameraActivity activity = Robolectric.buildActivity(AuthCameraActivity.class, new Intent()).setup().get();
        // The rationale is a DialogFragment that the activity adds under the tag "permission".
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("permission");
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        assertEquals(activity.getString(R.string.camera_permission_confirmation),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Pressing the positive button should send the request; idling the main looper lets the
        // work posted by the click run.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The request goes out with code 1, the same code the earlier test answers with.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
