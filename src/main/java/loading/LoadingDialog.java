/*
 * Builds a dialog in code with a semi-transparent dark panel that holds an image and an optional
 * white message. show() starts the image when it is an AnimationDrawable, so the animation runs
 * only once the dialog is on screen.
 */
package loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 加载中对话框：动画图片与提示文字
 */
public class LoadingDialog extends Dialog {
    private final ImageView imageView;
    private final TextView messageView;

    public LoadingDialog(Context context, String message, int animRes, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
        // The same flag controls dismissal by the back key and by a tap outside the dialog.
        setCanceledOnTouchOutside(cancelable);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 16dp to pixels and truncates, for example 48px at density 3.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        // In ARGB, alpha 0xCC is about 80% opaque black behind the content.
        layout.setBackgroundColor(0xCC000000);
        imageView = new ImageView(context);
        imageView.setImageResource(animRes);
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        layout.addView(imageView);
        layout.addView(messageView);
        setContentView(layout);
        if (getWindow() != null) {
            // A transparent window background leaves only the dark panel visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setMessage(message);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        // An empty or null message hides the text view, so the image stands alone.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void show() {
        super.show();
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }
}
