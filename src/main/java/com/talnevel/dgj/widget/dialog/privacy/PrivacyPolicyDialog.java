/*
 * Shows a centred dialog of fixed privacy text with cancel and confirm buttons, in which two key
 * phrases are coloured and tappable. onCreateView loads the tips string and both key phrases from
 * resources, finds each phrase, and lays a colour span and a click span over the same range. The
 * span handlers reach the listener through the static getListener. Button taps go to onClick,
 * which notifies the listener and dismisses, while phrase taps only notify the listener and leave
 * the dialog open. On each resume, onResume sets the window to 80 percent of the display width.
 */
package com.talnevel.dgj.widget.dialog.privacy;

import android.view.Gravity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.talnevel.sxzfzs.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PrivacyPolicyDialog
  extends DialogFragment
  implements View.OnClickListener
{
  public static final Companion Companion = new Companion(null);
  /**
   * No with* method here sets it, so it stays false unless assigned directly, and by default back
   * press and outside touches do not dismiss the dialog.
   */
  public boolean cancelable;
  /**
   * Read by onClick and, through getListener, by both span handlers. It may be null, in which case
   * taps only dismiss or do nothing.
   */
  public PrivacyPolicyDialogListener listener;
  public HashMap viewCache;
  
  // Accessor used by the clickable spans
  public static final PrivacyPolicyDialogListener getListener(PrivacyPolicyDialog dialog)
  {
    return dialog.listener;
  }
  
  public final PrivacyPolicyDialog withListener(PrivacyPolicyDialogListener listener)
  {
    Intrinsics.checkParameterIsNotNull(listener, "listener");
    this.listener = listener;
    return this;
  }
  
  @Override
  public void onClick(View v)
  {
    Intrinsics.checkParameterIsNotNull(v, "v");
    int id = v.getId();
    // Only btnConfirm and btnCancel are handled here. Phrase taps reach the listener through the
    // ClickableSpans and never through this method.
    if (id == R.id.btnConfirm)
    {
      PrivacyPolicyDialogListener listener = this.listener;
      if (listener != null)
      {
        if (listener == null) {
          Intrinsics.throwNpe();
        }
        listener.onConfirm();
      }
      dismiss();
    }
    else if (id == R.id.btnCancel)
    {
      PrivacyPolicyDialogListener listener = this.listener;
      if (listener != null)
      {
        if (listener == null) {
          Intrinsics.throwNpe();
        }
        listener.cancel();
      }
      dismiss();
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setStyle(2, R.style.CustomDialog);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    View view = inflater.inflate(R.layout.dialog_privacy_policy, container, false);
    TextView tvMessage = (TextView)view.findViewById(R.id.tvMessage);
    Button btnCancel = (Button)view.findViewById(R.id.btnCancel);
    Button btnConfirm = (Button)view.findViewById(R.id.btnConfirm);
    // Both buttons are wired every time; their labels are not set in this code.
    btnCancel.setOnClickListener(this);
    btnConfirm.setOnClickListener(this);
    setCancelable(this.cancelable);
    String string = getResources().getString(R.string.privacy_tips);
    String key1 = getResources().getString(R.string.privacy_tips_key1);
    String key2 = getResources().getString(R.string.privacy_tips_key2);
    Intrinsics.checkExpressionValueIsNotNull(string, "string");
    Intrinsics.checkExpressionValueIsNotNull(key1, "key1");
    // Each key must occur in the tips string, because indexOf returns -1 otherwise and setSpan
    // rejects a negative start. Only the first occurrence of each key is marked. For example, a
    // key "abc" found at index 10 gets the span 10 to 13, with the end exclusive.
    int key1Start = StringsKt.indexOf(string, key1, 0, false);
    Intrinsics.checkExpressionValueIsNotNull(key2, "key2");
    int key2Start = StringsKt.indexOf(string, key2, 0, false);
    SpannableString spannableString = new SpannableString(string);
    // The colour span and the click span share each range, so the tappable text is exactly the
    // coloured text.
    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), key1Start, key1.length() + key1Start, 34);
    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), key2Start, key2.length() + key2Start, 34);
    // Tapping the first phrase calls onPolicyClick, and the dialog stays open.
    spannableString.setSpan(new ClickableSpan()
    {
      @Override
      public void onClick(View widget)
      {
        Intrinsics.checkParameterIsNotNull(widget, "view");
        PrivacyPolicyDialogListener listener = PrivacyPolicyDialog.getListener(PrivacyPolicyDialog.this);
        if (listener != null) {
          listener.onPolicyClick();
        }
      }
      
      @Override
      public void updateDrawState(TextPaint ds)
      {
        Intrinsics.checkParameterIsNotNull(ds, "ds");
        // Not calling super also skips the default link colour and underline, so the accent colour
        // from the ForegroundColorSpan shows unchanged.
        ds.setUnderlineText(false);
      }
    }, key1Start, key1.length() + key1Start, 34);
    // The second phrase's span calls onAgreementClick instead.
    spannableString.setSpan(new ClickableSpan()
    {
      @Override
      public void onClick(View widget)
      {
        Intrinsics.checkParameterIsNotNull(widget, "view");
        PrivacyPolicyDialogListener listener = PrivacyPolicyDialog.getListener(PrivacyPolicyDialog.this);
        if (listener != null) {
          listener.onAgreementClick();
        }
      }
      
      @Override
      public void updateDrawState(TextPaint ds)
      {
        Intrinsics.checkParameterIsNotNull(ds, "ds");
        ds.setUnderlineText(false);
      }
    }, key2Start, key2.length() + key2Start, 34);
    Intrinsics.checkExpressionValueIsNotNull(tvMessage, "tvMessage");
    // A highlight colour of 0 has zero alpha, so a tapped phrase gets no visible selection
    // background.
    tvMessage.setHighlightColor(0);
    // LinkMovementMethod routes touches on the text to the ClickableSpans; without it the phrases
    // would not respond.
    tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    tvMessage.setText(spannableString);
    return view;
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    Dialog dialog = getDialog();
    Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
    Window window = dialog.getWindow();
    if (window == null) {
      Intrinsics.throwNpe();
    }
    window.setGravity(Gravity.CENTER);
    dialog = getDialog();
    Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
    Window dialogWindow = dialog.getWindow();
    if (dialogWindow == null) {
      Intrinsics.throwNpe();
    }
    WindowManager windowManager = dialogWindow.getWindowManager();
    Intrinsics.checkExpressionValueIsNotNull(windowManager, "m");
    Display display = windowManager.getDefaultDisplay();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    Intrinsics.checkExpressionValueIsNotNull(display, "d");
    // The width is 80 percent of the display width, truncated: a 720-pixel display gives a
    // 576-pixel window.
    layoutParams.width = ((int)(display.getWidth() * 0.8D));
    layoutParams.height = -2;
    window.setAttributes(layoutParams);
  }
  
  /**
   * Empties the view cache if there is one; onDestroyView calls this after the view is torn down.
   */
  public void clearViewCache()
  {
    HashMap viewCache = this.viewCache;
    if (viewCache != null) {
      viewCache.clear();
    }
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    clearViewCache();
  }
  
  public static final class Companion
  {
    public Companion() {}
    
    /**
     * Returns a fresh instance with no listener and cancelable false.
     */
    public final PrivacyPolicyDialog create()
    {
      return new PrivacyPolicyDialog();
    }
    
    public Companion(DefaultConstructorMarker marker)
    {
      this();
    }
  }
  
  /**
   * cancel and onConfirm come from the buttons and run before dismissal. onAgreementClick and
   * onPolicyClick come from phrase taps and do not dismiss.
   */
  public static abstract interface PrivacyPolicyDialogListener
  {
    public abstract void cancel();
    
    public abstract void onAgreementClick();
    
    public abstract void onPolicyClick();
    
    public abstract void onConfirm();
  }
}
