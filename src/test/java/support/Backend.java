package support;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.http.HttpManager;
import backend.StandInBackend;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.squareup.picasso.PicassoProvider;
import org.robolectric.Robolectric;
import com.talnevel.dgj.App;
import config.AppConfig;
import org.greenrobot.eventbus.EventBus;

/**
 * The stand-in backend for tests (started once, on a free port that it hands to the app's setting), and waiting for its answers. get() also
 * logs the app out and gives it a new event bus, so each test starts from a fresh session.
 */
public final class Backend {
    private static StandInBackend server;

    private Backend() {
    }

    public static synchronized StandInBackend get() {
        if (server == null) {
            try {
                // a free port of this machine: builds running side by side don't collide
                server = new StandInBackend(new File(System.getProperty("sxzs.backend.dir")), 0);
                System.setProperty("sxzs.api.port", String.valueOf(server.getPort()));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        dropAnswersOfEarlierScreens();
        server.reset();
        App.Companion.cleanup();
        App.Companion.flush();
        AppConfig.INSTANCE.setTokenInvalidated(false);
        // the manifest's providers are not started by Robolectric: Picasso's gives Picasso.get() its context
        Robolectric.setupContentProvider(PicassoProvider.class);
        try {
            // screens of earlier tests stay registered on the default bus: start each test with a new one
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /**
     * Answers that an earlier test's screens still wait for would reach this test's main looper, whose
     * reset has dropped those screens' pending draws (a dialog dismissed then fails): they are let
     * arrive and removed.
     */
    private static void dropAnswersOfEarlierScreens() {
        okhttp3.Dispatcher calls = HttpManager.INSTANCE.getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 5_000;
        try {
            while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            Thread.sleep(20);
            java.lang.reflect.Field handler = AndroidSchedulers.mainThread().getClass().getDeclaredField("handler");
            handler.setAccessible(true);
            ((Handler) handler.get(AndroidSchedulers.mainThread())).removeCallbacksAndMessages(null);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for a while, so that answers already on their way are delivered. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs the main looper until done holds (requests answer on background threads). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
