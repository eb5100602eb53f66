// Stand-in for the Paradigm BotLib chat-connection SDK (not served): one shared client; the app only
// disconnects it when the online-service screen closes.
package com.paradigm.botlib;

public final class BotLibClient {
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTED = 1;

    public interface ConnectionListener {
        void onConnectionStateChanged(int state);
    }

    private static final BotLibClient INSTANCE = new BotLibClient();
    private int state = STATE_CONNECTED;

    private BotLibClient() {
    }

    public static BotLibClient getInstance() {
        return INSTANCE;
    }

    public int getConnectionState() {
        return state;
    }

    public void disconnect() {
        state = STATE_DISCONNECTED;
    }
}
