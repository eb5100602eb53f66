/*
 * Builds and shows a titled AlertDialog list from a List of strings, and passes a tap to a Kotlin
 * function together with the dialog and the tapped index.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 常用对话框
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /**
     * 带标题的单项选择列表，点中一项后回调 (dialog, 序号)
     */
    public static void showListDialog(Context context, String title, List<String> items,
                                      Function2<? super DialogInterface, ? super Integer, Unit> onItemClick) {
        // The items are copied into an array once, so later changes to the list don't show; an
        // AlertDialog item list dismisses itself after a tap.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items.toArray(new String[0]), (dialog, which) -> onItemClick.invoke(dialog, which))
                .show();
    }
}
