/*
 * Lifecycle hooks for implementers; onSaveState receives the Bundle that saved state is written
 * into.
 */
package app.callback;

import android.os.Bundle;

public interface LifecycleCallbacks {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onSaveState(Bundle outState);
}
