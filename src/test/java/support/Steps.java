/*
 * Performs the user steps that the certification and card screen tests share: picking a region in
 * the SelectAddressPop fragment, answering the branch picker and answering the camera. Robolectric
 * only records the activities a tap starts. Each step takes the recorded intent, asserts its
 * target class, and hands a result back with receiveResult. It then idles the main looper so the
 * screen's result handling and any posted work have finished.
 */
package support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.talnevel.camera.AuthCameraActivity;
import com.talnevel.dgj.ui.business.money.register.ChooseBankBranchNewActivity;
import com.talnevel.utilslib.widget.selAddress.view.SelectAddressPop;

import org.robolectric.shadows.ShadowActivity;

import app.image2.ImageBuffer;
import page.AddressPage;

/** What a user does on the certification and card screens: the region picker, the branch picker, the camera. */
public final class Steps {
    private Steps() {
    }

    /** Taps the field and picks 北京市 / 北京市 / 朝阳区 in the region picker it opens. */
    public static void pickRegion(FragmentActivity activity, int field) {
        activity.findViewById(field).performClick();
        idle();
        // The picker is found by its fragment tag "address". The tap and the idle must come first,
        // so the fragment has already been added.
        SelectAddressPop pop = (SelectAddressPop) activity.getSupportFragmentManager().findFragmentByTag("address");
        // Row 0 of province, then city, then district, in that order; each pick first waits for
        // its own list to hold that row.
        pick(pop.provinceList, 0);
        pick(pop.cityList, 0);
        pick(pop.districtList, 0);
    }

    /** Picks the row once the page's regions have arrived. */
    public static void pick(AddressPage page, int position) {
        ListView list = (ListView) page.getView();
        // Waits until the adapter holds more rows than position, so a pick of row 0 needs at least
        // one row; the regions arrive asynchronously.
        Backend.await(() -> list.getAdapter().getCount() > position);
        // With no row view given, the position is passed as both the position and the id to the
        // list's OnItemClickListener.
        list.performItemClick(null, position, position);
        idle();
    }

    /** Taps the field; the branch picker it opens answers 望京支行. Returns the picker's intent. */
    public static Intent pickBranch(Activity activity, int field) {
        activity.findViewById(field).performClick();
        // If the tap started no activity for a result, this is null and the next line throws a
        // NullPointerException.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChooseBankBranchNewActivity.class.getName(), started.intent.getComponent().getClassName());
        // The result carries branch_name, branch_back_no and branch_parent_back_no, which are the
        // three extras this picker answers with.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                .putExtra("branch_name", "中国工商银行北京朝阳望京支行").putExtra("branch_back_no", "102100000001")
                .putExtra("branch_parent_back_no", "102"));
        idle();
        // The started intent is returned so a test can check what the screen sent to the picker.
        return started.intent;
    }

    /** Taps the view; the camera screen it opens hands back a picture through ImageBuffer, as AuthCameraActivity does. */
    public static void takePhoto(Activity activity, int view) {
        activity.findViewById(view).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AuthCameraActivity.class.getName(), started.intent.getComponent().getClassName());
        // The picture travels through ImageBuffer's static fields and not through the result,
        // whose intent is null. They must be set before receiveResult so the screen's result
        // handling finds them.
        ImageBuffer.bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        ImageBuffer.imagePath = "aW1hZ2U=";
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
