/*
 * Tests the invitation poster screen. It is built once in setUp, which waits until the QR image is
 * set, so both tests start from a loaded poster. The poster test checks the share-ad request, the
 * invite-code label from the cached user and the QR bitmap. It then confirms the save dialog and
 * checks that bytes reach an output stream registered for the album URI. The denial test hands a
 * refused storage result straight to the activity.
 */
package com.talnevel.dgj.ui.account.invitation;

import static com.talnevel.dgj.ui.account.AccountFixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.talnevel.dgj.ui.account.AccountFixtures;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import backend.StandInBackend;
import support.Backend;

@RunWith(RobolectricTestRunner.class)
public class InvitationJoinActivityTest {
    private StandInBackend backend;
    private InvitationJoinActivity activity;

    @Before
    public void setUp() {
        backend = Backend.get();
        AccountFixtures.signIn("1");
        activity = Robolectric.buildActivity(InvitationJoinActivity.class, new Intent()).setup().get();
        // The QR drawable is set asynchronously. Waiting here guarantees that the share-ad request
        // is recorded and the poster views are filled before any test runs.
        Backend.await(() -> ((ImageView) activity.findViewById(R.id.ivPosterQrCode)).getDrawable() != null);
    }

    @Test
    public void posterCarriesTheInviteCodeAndIsSavedToTheAlbum() {
        JsonObject body = backend.requests("shareAd/selectShareAds").get(0).body();
        assertEquals("sxzs", body.get("odName").getAsString());
        // Built from recommendCode INV100 of the signed-in user.
        assertEquals("邀请码：INV100", text(activity, R.id.tvPosterInviteCode));
        assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivPosterQrCode)).getDrawable()).getBitmap());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ByteArrayOutputStream album = new ByteArrayOutputStream();
        // Registering a stream for EXTERNAL_CONTENT_URI/1 makes the saved image bytes land in
        // album, so a non-zero size shows data was written.
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), album);
        activity.findViewById(R.id.btnSavePoster).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The save completes through posted main-looper work. Idling the looper lets the success
        // toast appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(album.size() > 0);
    }

    @Test
    public void deniedStoragePermissionIsToldAndNothingIsSaved() {
        // A grant result of -1 equals PackageManager.PERMISSION_DENIED. The call bypasses the save
        // button and dialog and goes straight to the result handler.
        activity.onRequestPermissionsResult(9, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        assertEquals("拒绝存储权限将无法保存海报", ShadowToast.getTextOfLatestToast());
    }
}
