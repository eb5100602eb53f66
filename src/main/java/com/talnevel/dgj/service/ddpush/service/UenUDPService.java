/*
 * Android service that keeps a UDP push connection open and relays what arrives on it. connect()
 * reads the server host, port, push port and user name from the account preferences, letting
 * system properties override host and port. It then replaces any running connection with a new
 * PushConnectionImpl built from AppUtils.md5 of the user name and resets the stored packet
 * counters. Incoming messages come back through PushConnectionImpl, which posts text messages on
 * EventBus, hands content to the single PushListener and saves the sent and received counts. A
 * RESET command takes the wake lock; a dropped connection or the service's destruction releases
 * it.
 */
package com.talnevel.dgj.service.ddpush.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import android.widget.Toast;

import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import device.DeviceIdentity;
import org.greenrobot.eventbus.EventBus;
import logging.Logger;
import app.util2.AppUtils;
import app.util2.PrefKeys;
import app.util2.PushListener;
import udp.PushConnection;
import udp.PushMessage;

import java.nio.ByteBuffer;

/**
 * 推送功能
 */
public class UenUDPService extends Service {

    public class LocalBinder extends Binder {

        /**
         * Returns the instance field, which is assigned in onCreate and is null until then.
         */
        public UenUDPService getService() {
            return UenUDPService.this.instance;
        }
    }

    public class PushConnectionImpl extends PushConnection {

        public PushConnectionImpl(byte[] userKey, int mode, String host, int port) {
            super(userKey, mode, host, port);
        }

        @Override
        public boolean isNetworkAvailable() {
            return AppUtils.isNetworkConnected(UenUDPService.this);
        }

        @Override
        public void onDisconnected() {
            // A dropped connection gives up the wake lock that RESET acquired; a later RESET takes
            // it again.
            UenUDPService.this.releaseWakeLock();
        }

        @Override
        public void onPushMessage(PushMessage pushMessage) {
            String hexString;
            Logger.info("UenUDPService", "[onPushMessage] -------------");
            if (pushMessage != null) {
                Logger.info("UenUDPService", "onPushMessage : " + pushMessage.getType());
                // Null or empty payloads are ignored entirely, and the counter save is skipped for
                // them too.
                if (pushMessage.getData() != null && pushMessage.getData().length != 0) {
                    // The type checks are separate ifs, but a message has only one type, so at
                    // most one branch runs; any other type only triggers the counter save.
                    if (pushMessage.getType() == 16) {
                        // Type 16 answers the listener with this device's id rather than with
                        // anything from the payload.
                        UenUDPService.this.notifyListener(DeviceIdentity.getDeviceId());
                    }
                    if (pushMessage.getType() == 17) {
                        // Reads the 8 bytes at offsets 5 through 12 as a big-endian long and
                        // passes its decimal text, so bytes 00 00 00 00 00 00 01 2C there give
                        // "300"; a payload shorter than 13 bytes makes wrap throw.
                        long value = ByteBuffer.wrap(pushMessage.getData(), 5, 8).getLong();
                        UenUDPService.this.notifyListener("" + value);
                    }
                    if (pushMessage.getType() == 32) {
                        try {
                            // Decodes getLength() bytes starting at offset 5 as UTF-8; if that
                            // throws, AppUtils.toHexString turns the same range into hex text
                            // instead.
                            hexString = new String(pushMessage.getData(), 5, pushMessage.getLength(), "UTF-8");
                        } catch (Exception e) {
                            hexString = AppUtils.toHexString(pushMessage.getData(), 5, pushMessage.getLength());
                        }
                        // EventBus subscribers get the text first, and the listener gets it after
                        // them.
                        EventBus.getDefault().post(new CommonEvent(EventCode.CODE_REFRESH_PUSH_MESSAGE, hexString, null));
                        UenUDPService.this.notifyListener(hexString);
                    }
                    // Counters are saved after every non-empty message, whatever its type.
                    UenUDPService.this.saveState();
                }
            }
        }
    }

    public IBinder binder = new LocalBinder();
    /**
     * Self reference handed out by LocalBinder, set in onCreate.
     */
    public UenUDPService instance;
    public PushConnectionImpl pushConnection;
    /**
     * Single listener; notifyListener drops content while it is null, and onDestroy clears it.
     */
    public PushListener pushListener;
    /**
     * Created in onCreate but acquired only by a RESET command; releaseWakeLock gives it up.
     */
    public PowerManager.WakeLock wakeLock;

    public final void notifyListener(String content) {
        if (this.pushListener != null) {
            this.pushListener.onMessage(content);
        }
    }

    public final void connect() {
        // Any missing value defaults to the empty string, which then fails the blank check below.
        SharedPreferences settings = getSharedPreferences(PrefKeys.defaultAccountKey, 0);
        String host = settings.getString(PrefKeys.serverIpKey, "");
        String port = settings.getString(PrefKeys.serverPortKey, "");
        String pushPort = settings.getString(PrefKeys.pushPortKey, "");
        String username = settings.getString(PrefKeys.userNameKey, "");
        // The push server's address can be set for this machine (sxzs.push.host / sxzs.push.port).
        host = System.getProperty("sxzs.push.host", host);
        port = System.getProperty("sxzs.push.port", port);
        // Nothing happens unless all four values are non-blank after trimming; otherwise any
        // existing connection keeps running untouched.
        if (host != null && host.trim().length() != 0
                && port != null && port.trim().length() != 0
                && pushPort != null && pushPort.trim().length() != 0
                && username != null && username.trim().length() != 0) {
            // The old connection is stopped before it is replaced; if stop throws, the error is
            // printed and the replacement still goes ahead.
            if (this.pushConnection != null) {
                try {
                    this.pushConnection.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // A port that is not a number throws here and is only printed, leaving the field
                // on the old connection that was just stopped.
                this.pushConnection = new PushConnectionImpl(AppUtils.md5(username), 1, host, Integer.parseInt(port));
                this.pushConnection.setHeartbeatInterval(50);
                this.pushConnection.start();
                SharedPreferences.Editor editor = settings.edit();
                // Counters restart at "0" only after start() returns without throwing.
                editor.putString(PrefKeys.sentPkgsKey, "0");
                editor.putString(PrefKeys.receivePkgsKey, "0");
                editor.commit();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Writes the connection's counts as decimal strings under the same keys that connect() zeroes;
     * does nothing when there is no connection.
     */
    public final void saveState() {
        if (this.pushConnection != null) {
            long sentCount = this.pushConnection.getSentCount();
            long willReceiveCount = this.pushConnection.getReceivedCount();
            SharedPreferences.Editor editor = getSharedPreferences(PrefKeys.defaultAccountKey, 0).edit();
            editor.putString(PrefKeys.sentPkgsKey, "" + sentCount);
            editor.putString(PrefKeys.receivePkgsKey, "" + willReceiveCount);
            editor.commit();
        }
    }

    public void releaseWakeLock() {
        // The isHeld check skips releasing a lock that is not held, so the disconnect path and
        // onDestroy can both call this.
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.instance = this;
        this.wakeLock = ((PowerManager) getSystemService("power")).newWakeLock(1, "OnlineService");
        connect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binder is dropped and the connection stopped; if stop throws, the field keeps
        // pointing at that connection.
        this.binder = null;
        if (this.pushConnection != null) {
            try {
                this.pushConnection.stop();
                this.pushConnection = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.pushListener = null;
        releaseWakeLock();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // A null intent skips every command, including the counter save.
            return 1;
        }
        String action = intent.getStringExtra("CMD");
        if (action == null) {
            action = "";
        }
        if (action.equals("RESET")) {
            // The wake lock is acquired only when it exists and is not already held, and then
            // connect() rebuilds the connection from the current preferences.
            if (!(this.wakeLock == null || this.wakeLock.isHeld())) {
                this.wakeLock.acquire();
            }
            connect();
        }
        // TOAST shows the TEXT extra only when it is non-blank.
        if (action.equals("TOAST")) {
            String toastText = intent.getStringExtra("TEXT");
            if (!(toastText == null || toastText.trim().length() == 0)) {
                Toast.makeText(this, toastText, Toast.LENGTH_LONG).show();
            }
        }
        // Every non-null intent, even one with an unknown or missing CMD, saves the counters.
        saveState();
        return 1;
    }
}
