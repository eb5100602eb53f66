/*
 * Receives JPush broadcasts, logs each one with a readable dump of its extras, then branches on
 * the intent action. Only the notification-opened action does more than log: it reports the
 * message id back through JPushInterface. The nested BundleFormatter turns a Bundle into one line
 * per key. It reads the notification id as an int and the connection flag as a boolean, and it
 * expands the extra JSON field into its entries. A single shared instance sits in a static field
 * and is reached through the static format helper.
 */
package com.talnevel.dgj.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import logging.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
/**
 * 极光推送广播接收
 */
public final class JiPushReceiver extends BroadcastReceiver {

    /**
     * Shared by every onReceive call; the null argument selects the marker constructor, which only
     * delegates to the no-arg one.
     */
    public static final BundleFormatter formatter = new BundleFormatter(null);

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both checks throw on null and run before the try below, so a null context or intent is
        // not swallowed by its catch.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        // Any exception in the body is logged at info level and not rethrown, for example a null
        // pointer when getExtras() returns null for an intent without extras.
        try {
            Logger.info("JiPushReceiver", "onReceive - " + intent.getAction()
                    + ", extras: " + BundleFormatter.format(formatter, intent.getExtras()));

            if (Intrinsics.areEqual("cn.jpush.android.intent.REGISTRATION", intent.getAction())) {
                // The registration id is only logged here; nothing stores it.
                String regId = intent.getExtras().getString("cn.jpush.android.REGISTRATION_ID");
                Logger.info("JiPushReceiver", "接收Registration Id : " + regId);

            } else if (Intrinsics.areEqual("cn.jpush.android.intent.MESSAGE_RECEIVED", intent.getAction())) {
                Logger.info("JiPushReceiver", "接收到推送下来的自定义消息: " + intent.getExtras().getString("cn.jpush.android.MESSAGE"));

            } else if (Intrinsics.areEqual("cn.jpush.android.intent.NOTIFICATION_RECEIVED", intent.getAction())) {
                Logger.info("JiPushReceiver", "接收到推送下来的通知");

                int notificationId = intent.getExtras().getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.info("JiPushReceiver", "接收到推送下来的通知的ID: " + notificationId);

            } else if (Intrinsics.areEqual("cn.jpush.android.intent.NOTIFICATION_OPENED", intent.getAction())) {
                Logger.info("JiPushReceiver", "用户点击打开了通知");

                // Reports the open back to JPush with whatever getString returns for the message
                // id, which is null when the extra is missing.
                JPushInterface.reportNotificationOpened(context, intent.getExtras().getString("cn.jpush.android.MSG_ID"));

            } else if (Intrinsics.areEqual("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK", intent.getAction())) {
                Logger.info("JiPushReceiver", "用户收到到RICH PUSH CALLBACK: " + intent.getExtras().getString("cn.jpush.android.EXTRA"));

            } else if (Intrinsics.areEqual("cn.jpush.android.intent.CONNECTION", intent.getAction())) {
                // Read straight from the intent with false as the default, so a missing flag is
                // logged as a change to false.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.warn("JiPushReceiver", intent.getAction() + " connected state change to " + connected);

            } else {
                Logger.info("JiPushReceiver", "Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Logger.info("JiPushReceiver", e.toString());
        }
    }

    /**
     * 获取 intent 信息
     */
    public static final class BundleFormatter {

        public BundleFormatter() {
        }

        public BundleFormatter(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Static entry point used by onReceive; the caller supplies the instance, so a null
         * formatter throws before any formatting.
         */
        public static final String format(BundleFormatter bundleFormatter, Bundle bundle) {
            return bundleFormatter.formatBundle(bundle);
        }

        /**
         * Builds one "\nkey:..., value:..." line per bundle key, so a non-empty result starts with
         * a newline and an empty bundle gives the empty string; a null bundle throws from
         * keySet().
         */
        public final String formatBundle(Bundle bundle) {
            StringBuilder builder = new StringBuilder();
            for (String key : bundle.keySet()) {
                if (key != null) {
                    // Each case pairs the key's hash with an equals check, so only an exact key
                    // takes a special branch; a key that merely shares a hash reaches break and
                    // gets the generic line.
                    switch (key.hashCode()) {
                        case 24841156:
                            if (key.equals("cn.jpush.android.EXTRA")) {
                                // A missing or empty extra string logs at debug level and skips
                                // the key entirely, so no line is written for it.
                                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                                    Logger.debug("JiPushReceiver", "This message has no Extra data");
                                    continue;
                                }

                                try {
                                    JSONObject object = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));

                                    // One line is written per JSON entry, each labelled with the
                                    // bundle key; an extra of {"a":"1","b":2} yields lines ending
                                    // in [a - 1] and [b - 2], in whatever order keys() returns.
                                    Iterator it = object.keys();
                                    while (it.hasNext()) {
                                        String myKey = (String) it.next();
                                        builder.append("\nkey:").append(key).append(", value: [").
                                                append(myKey).append(" - ").append(object.optString(myKey)).append("]");
                                    }
                                } catch (JSONException e) {
                                    // Malformed JSON fails in the JSONObject constructor before
                                    // anything is appended, so the key gets only this error log
                                    // and no line.
                                    Logger.error("JiPushReceiver", "Get message extra JSON error!");
                                }
                                continue;
                            }
                            break;
                        case 88573891:
                            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                                // Read with getInt so the id prints as a number.
                                builder.append("\nkey:")
                                        .append(key)
                                        .append(", value:")
                                        .append(bundle.getInt(key));
                                continue;
                            }
                            break;
                        case 1839044101:
                            if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                                builder.append("\nkey:")
                                        .append(key)
                                        .append(", value:")
                                        .append(bundle.getBoolean(key));
                                continue;
                            }
                            break;
                        default:
                    }
                }
                // Every other key lands here, including a null key and one that only collided on
                // hash; append turns a null key or value into the text "null".
                builder.append("\nkey:")
                        .append(key)
                        .append(", value:")
                        .append(bundle.get(key));
            }
            String sb = builder.toString();
            Intrinsics.checkExpressionValueIsNotNull(sb, "sb.toString()");
            return sb;
        }
    }
}
