package com.talnevel.dgj.ui.whitelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.talnevel.sxzfzs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.image2.ImageBuffer;
import backend.StandInBackend;
import support.Backend;
import support.GSession;

@RunWith(RobolectricTestRunner.class)
public class WhiteListFlowTest {
    private StandInBackend backend;
    /**
     * The whitelist home screen, built fresh in setUp after sign-in.
     */
    private WhiteListDetailsActivity home;

    @Before
    public void setUp() {
        backend = Backend.get();
        GSession.signIn();
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Every photo upload gets the same canned answer, so every slot's save path is the same
        // value.
        backend.answer("base/uploadOcrImage", "{\"result\": {\"savePath\": \"/upload/photo.jpg\"}}");
        // Built last, so the home screen's first requests see the signed-in session.
        home = Robolectric.buildActivity(WhiteListDetailsActivity.class).setup().get();
    }

    /** The first row of the "全部" list in the given top tab (0 申请白名单, 1 白名单审批). */
    private Intent openFirstRow(int tab) {
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        Backend.idle(200);
        // The ViewPager's fragment adapter tags its pages as "android:switcher:" + pager id + ":"
        // + position, which is the only handle to the page fragment here.
        Fragment page = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
        RecyclerView list = page.getView().findViewById(R.id.rvList);
        // Two child views means the list answer has arrived and been laid out.
        Backend.await(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private void upload(MerchantsInformationActivity form, int frame, int prompt) {
        // Drains every recorded start-for-result, so the one read after the dialogs below is the
        // camera start for this slot.
        while (shadowOf(form).getNextStartedActivityForResult() != null) {
            // earlier screens' starts are recorded here too
        }
        form.findViewById(frame).performClick();
        Backend.idle(20);
        // The hand-held ID slot shows an extra dialog that must be confirmed before the common
        // alert appears.
        if (frame == R.id.flHandFrontIDCard) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.idle(20);
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        // The form reads the captured image from these static buffer fields, so they must be set
        // before the result is delivered.
        ImageBuffer.bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ImageBuffer.imagePath = "cGhvdG8=";
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        // The slot's upload prompt hides once the upload answer has been handled.
        Backend.await(() -> form.findViewById(prompt).getVisibility() == View.GONE);
    }

    @Test
    public void aRejectedShopIsAppliedForAgainWithItsPhotos() {
        assertEquals("测试机构", ((TextView) home.findViewById(R.id.tvOrgName)).getText().toString());
        WhiteListPassActivity pass = Robolectric.buildActivity(WhiteListPassActivity.class, openFirstRow(0)).setup().get();
        Backend.await(() -> "照片不清晰".contentEquals(((TextView) pass.findViewById(R.id.tvRefuseReason)).getText()));
        // Applying without ticking the agreement is refused with a toast; the second click after
        // ticking goes through.
        pass.findViewById(R.id.btnAddInstitutions).performClick();
        assertEquals("请勾选同意须知", ShadowToast.getTextOfLatestToast());
        pass.findViewById(R.id.ivAgreement).performClick();
        pass.findViewById(R.id.btnAddInstitutions).performClick();

        // Granted before the form is built, so the upload clicks go straight to the camera.
        shadowOf(pass.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MerchantsInformationActivity form = Robolectric.buildActivity(MerchantsInformationActivity.class,
                shadowOf(pass).getNextStartedActivity()).setup().get();
        Backend.await(() -> "便民超市".contentEquals(((TextView) form.findViewById(R.id.etShopName)).getText()));
        form.findViewById(R.id.btnSubmit).performClick();
        // Submit checks the slots in order: the ID front is required first, and after the three ID
        // photos the door photo is required next.
        assertEquals("请先上传身份证正面", ShadowToast.getTextOfLatestToast());

        upload(form, R.id.flFrontIDCard, R.id.linUploadOne);
        upload(form, R.id.flReverseIDCard, R.id.linUploadTwo);
        upload(form, R.id.flHandFrontIDCard, R.id.linUploadThree);
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请先上传门头照", ShadowToast.getTextOfLatestToast());
        upload(form, R.id.flDoor, R.id.linUploadFive);
        upload(form, R.id.flBusinessLicense, R.id.linUploadSix);
        upload(form, R.id.flAccordingStore, R.id.linUploadSeven);
        upload(form, R.id.flAccordingStoreAfter, R.id.linUploadEight);
        // The first upload is the ID front, sent with type "11" and the certificate number from
        // the shop info.
        assertEquals("11", backend.requests("base/uploadOcrImage").get(0).body().get("type").getAsString());
        assertEquals("110101199001011234", backend.requests("base/uploadOcrImage").get(0).body().get("certNo").getAsString());

        form.findViewById(R.id.btnSubmit).performClick();
        Backend.await(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The save path from the canned upload answer is what the apply request carries for the ID
        // front.
        assertEquals("/upload/photo.jpg", backend.requests("whiteList/applyShopWhiteList").get(0).body()
                .getAsJsonObject("whiteListShopImge").get("legalPicFront").getAsString());
    }

    @Test
    public void theRefuseButtonRefusesWithItsReason() {
        MerchantsInformationActivity form = Robolectric.buildActivity(MerchantsInformationActivity.class, openFirstRow(1)).setup().get();
        Backend.await(() -> !backend.requests("whiteList/getShopInfo").isEmpty());
        // The review buttons are visible because the form was opened from the approval tab.
        assertEquals(View.VISIBLE, form.findViewById(R.id.linShen).getVisibility());

        form.findViewById(R.id.includeLeft).performClick();
        android.app.Dialog refuse = ShadowDialog.getLatestDialog();
        refuse.findViewById(R.id.btnAgree).performClick();
        assertEquals("请输入拒绝理由", ShadowToast.getTextOfLatestToast());
        ((EditText) refuse.findViewById(R.id.etContent)).setText(" 照片不清晰 ");
        refuse.findViewById(R.id.btnAgree).performClick();
        Backend.await(form::isFinishing);

        assertEquals("拒绝成功", ShadowToast.getTextOfLatestToast());
        assertEquals("照片不清晰", backend.requests("whiteList/rejectWhiteListByOrg").get(0).body().get("returnReson").getAsString());
        // Refusing must not also approve.
        assertTrue(backend.requests("whiteList/applyWhiteListByOrg").isEmpty());
    }

    @Test
    public void theAgreeButtonApproves() {
        MerchantsInformationActivity form = Robolectric.buildActivity(MerchantsInformationActivity.class, openFirstRow(1)).setup().get();
        Backend.await(() -> !backend.requests("whiteList/getShopInfo").isEmpty());
        form.findViewById(R.id.agreeRequest).performClick();
        Backend.await(form::isFinishing);
        assertEquals("审批成功", ShadowToast.getTextOfLatestToast());
        assertEquals("S1", backend.requests("whiteList/applyWhiteListByOrg").get(0).body().get("shopId").getAsString());
        assertTrue(backend.requests("whiteList/rejectWhiteListByOrg").isEmpty());
    }
}
