/*
 * Uses reflection to clear InputMethodManager's private view fields when they hold a view
 * belonging to the given activity.
 */
package com.talnevel.dgj.util.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 界面销毁时解除输入法对它的引用，避免内存泄漏
 */
public final class LeakUtils {
    private LeakUtils() {
    }

    public static void release(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Each field is tried on its own, so a missing field skips only that field.
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                // This is an identity check: only views whose context is this exact activity are
                // cleared, and views of other screens are kept.
                if (value instanceof View && ((View) value).getContext() == activity) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
                // 该系统版本没有此字段
            }
        }
    }
}
