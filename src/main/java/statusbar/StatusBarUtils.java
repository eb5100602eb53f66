/*
 * Switches status bar icons dark or light on systems whose window classes expose a private flag
 * for it, reaching those flags only by reflection. Each method returns true when every reflective
 * step succeeded and false when any lookup or call throws. A caller can therefore try one method
 * after the other and learn which one applied.
 */
package statusbar;

import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * MIUI、Flyme 系统的状态栏深色图标（其他系统返回 false）
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static boolean setMiuiStatusBarDarkMode(Window window, boolean dark) {
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The second argument is the mask: for a flag bit F, dark calls setExtraFlags(F, F)
            // and light calls setExtraFlags(0, F), so only that bit changes.
            setExtraFlags.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean setFlymeStatusBarDarkIcon(Window window, boolean dark) {
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Only the icon bit is touched: with value 0b1010 and bit 0b0100, dark gives 0b1110
            // and light gives 0b1010, so the other bits keep their values.
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            // The params were changed on the object from getAttributes(), and they take effect
            // only once set back on the window.
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
