package app.service2;

import android.content.Intent;
import android.os.IBinder;

/**
 * Base service lifecycle contract describing start command and binding callbacks.
 */
public interface ServiceLifecycle {

    /**
     * Receives start commands sent to the service.
     *
     * @param intent   incoming intent
     * @param flags    platform provided flags
     * @param startId  start identifier
     */
    void onStartCommand(Intent intent, int flags, int startId);

    /**
     * Returns a binder for interaction with clients.
     *
     * @param intent client intent
     * @return binder
     */
    IBinder onBind(Intent intent);
}
