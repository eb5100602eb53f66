// Stand-in for the Paradigm BotKit customer-service SDK (not served): it keeps the app key it is
// given; the online-service screen works through it.
package com.paradigm.botkit;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.paradigm.botlib.VisitorInfo;

import java.util.ArrayList;
import java.util.List;

public final class BotKitClient {
    private static final BotKitClient INSTANCE = new BotKitClient();
    private Context context;
    private String appKey;
    private Drawable portraitUser;
    private VisitorInfo visitor;
    private final List<String> messages = new ArrayList<>();

    private BotKitClient() {
    }

    public static BotKitClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    // the picture shown beside the visitor's own messages
    public void setPortraitUser(Drawable portrait) {
        this.portraitUser = portrait;
    }

    public void setVisitor(VisitorInfo visitor) {
        this.visitor = visitor;
    }

    public VisitorInfo getVisitor() {
        return visitor;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void removeAllMessages() {
        messages.clear();
    }
}
