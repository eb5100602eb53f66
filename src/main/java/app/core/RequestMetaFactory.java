/*
 * Builds request metadata for a transaction code and provides screen helpers through the shared
 * INSTANCE. Each metadata object gets a timestamp, app settings from AppConfig, a new trace id and
 * the value cached in PolicyCache. Each trace id is also registered with TagRegistry.
 * getStatusBarHeight prefers the system dimension and falls back to the app's own resource.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;

import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.sxzfzs.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import app.tags.TagRegistry;
import config.AppConfig;
import config.PolicyCache;
import kotlin.jvm.internal.Intrinsics;
import app.util.DimensionUtils;
public final class RequestMetaFactory {

    public static final RequestMetaFactory INSTANCE = new RequestMetaFactory();

    private RequestMetaFactory() {
        // 私有构造函数，防止外部实例化
    }
    public final RequestMeta createRequestMeta(String transCode) {
        Intrinsics.checkNotNullParameter(transCode, "transCode");
        Locale locale = Locale.CHINA;
        // Formats the current time as 14 digits in the device's default time zone, e.g.
        // 20240101093000 for 09:30:00 on 1 January 2024.
        String data = new SimpleDateFormat("yyyyMMddHHmmss", locale).format(new Date());
        AppConfig appConfig = AppConfig.INSTANCE;
        // Argument order: app key, then app id, version name and channel from AppConfig, then the
        // trace code, a new trace id, the timestamp and the cached policy value.
        return new RequestMeta("APP_KEY_PLACEHOLDER", appConfig.getAppId(), appConfig.getVersionName(), appConfig.getChannel(), transCode, generateTraceId(), data, PolicyCache.INSTANCE.getCachedValue());
    }

    public final String generateTraceId() {
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "UUID.randomUUID().toString()");
        // Each id is registered before it is returned, so every createRequestMeta call adds one
        // tag.
        TagRegistry.getInstance().addTag(uuid);
        return uuid;
    }

    /**
     * 获取状态栏高度
     */
    public final int getStatusBarHeight(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // 获取状态栏默认高度，单位为像素px
        int statusBarHeight = DimensionUtils.getDimensionPixelSize(context, R.dimen.status_bar_height);
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the system has no such dimension, which selects the app's
        // fallback height.
        int statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // 系统提供状态栏高度时优先使用系统的值
        return statusBarHeightId > 0 ? resources.getDimensionPixelSize(statusBarHeightId) : statusBarHeight;
    }

}
