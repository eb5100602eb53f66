// Stand-in for the Paradigm BotKit customer-service SDK (not served): it keeps the app key it is
// given; the online-service screen works through it.
package com.paradigm.botkit;

import android.content.Context;

public final class BotKitClient {
    private static final BotKitClient INSTANCE = new BotKitClient();
    private Context context;
    private String appKey;

    private BotKitClient() {
    }

    public static BotKitClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }
}
