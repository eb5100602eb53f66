// Start command (not a test; run it with `mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`): starts
// the stand-in backend, launches the app under Robolectric from its manifest's launcher (App, then the launcher screen),
// lets it run its own flow — agreeing to the privacy terms and signing in with the stand-in's account as a user would —
// and writes a PNG of each screen and dialog it shows to target/screens.
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.talnevel.dgj.service.ddpush.service.UenUDPService;
import com.talnevel.sxzfzs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import support.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {
    private final File out = new File(System.getProperty("sxzs.screens.dir", "target/screens"));
    private int shot;

    @Test
    public void run() throws Exception {
        Backend.get();
        out.mkdirs();
        // Robolectric makes no service on bindService: hand MainActivity's bind the push service's binder, as a device would
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), UenUDPService.class),
                Robolectric.buildService(UenUDPService.class).create().get().onBind(null));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        for (int step = 0; step < 12 && activity != null; step++) {
            settle();
            save(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
            userActs(activity);
            settle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
    }

    /** What a first-time user does: agrees to the privacy terms, signs in with the stand-in's account. */
    private void userActs(Activity activity) throws IOException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    dialog = ((DialogFragment) fragment).getDialog();
                }
            }
        }
        if (dialog != null && dialog.isShowing()) {
            save(dialog.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-dialog");
            View agree = dialog.findViewById(R.id.btnConfirm);
            if (agree != null) {
                agree.performClick();
            }
        }
        View login = activity.findViewById(R.id.btnLogin);
        if (login != null) {
            ((EditText) activity.findViewById(R.id.etPhone)).setText("13800000000");
            ((EditText) activity.findViewById(R.id.etPassword)).setText("abc12345");
            login.performClick();
        }
    }

    private void settle() {
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            // time passes as on a device (Picasso, for one, hands images back in timed batches)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void save(View view, String name) throws IOException {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(out, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen: " + file);
    }
}
