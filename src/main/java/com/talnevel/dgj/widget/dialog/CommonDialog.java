/*
 * Shows a centred confirmation dialog with an optional title, a message, a confirm button and an
 * optional cancel button. A caller gets a blank instance from Companion.create and fills its
 * fields through chained with* methods before showing it. onCreateView reads those fields when the
 * view is built, so changes made afterwards do not reach the current view. Button taps go to
 * onClick, which notifies the listener and then dismisses. Each time the dialog resumes, onResume
 * sizes the window to 80 percent of the display width.
 */
package com.talnevel.dgj.widget.dialog;

import android.view.Gravity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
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

import app.ui.helpers.ViewExtKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CommonDialog
  extends DialogFragment
  implements View.OnClickListener
{
  /**
   * Shared entry point, so callers write CommonDialog.Companion.create().
   */
  public static final Companion Companion = new Companion(null);
  public String title;
  public String message;
  public String cancelText;
  public String confirmText;
  /**
   * Read in onCreateView and passed to setCancelable. It defaults to false, so back press and
   * outside touches do not dismiss the dialog unless withCancelable(true) is called.
   */
  public boolean cancelable;
  /**
   * May stay null, in which case onClick only dismisses.
   */
  public CommonDialogListener listener;
  public HashMap viewCache;
  
  public final CommonDialog withCancelable(boolean cancelable)
  {
    this.cancelable = cancelable;
    return this;
  }
  
  /**
   * An empty cancel text hides the cancel button when the view is built.
   */
  public final CommonDialog withCancelText(String cancelText)
  {
    Intrinsics.checkParameterIsNotNull(cancelText, "cancelText");
    this.cancelText = cancelText;
    return this;
  }
  
  public final CommonDialog withConfirmText(String confirmText)
  {
    Intrinsics.checkParameterIsNotNull(confirmText, "confirmText");
    this.confirmText = confirmText;
    return this;
  }
  
  public final CommonDialog withListener(CommonDialogListener listener)
  {
    Intrinsics.checkParameterIsNotNull(listener, "listener");
    this.listener = listener;
    return this;
  }
  
  public final CommonDialog withMessage(String message)
  {
    Intrinsics.checkParameterIsNotNull(message, "message");
    this.message = message;
    return this;
  }
  
  public final CommonDialog withTitle(String title)
  {
    Intrinsics.checkParameterIsNotNull(title, "title");
    this.title = title;
    return this;
  }
  
  public void clearViewCache()
  {
    HashMap viewCache = this.viewCache;
    if (viewCache != null) {
      viewCache.clear();
    }
  }
  
  @Override
  public void onClick(View v)
  {
    Intrinsics.checkParameterIsNotNull(v, "v");
    // Buttons are told apart by id. A click from any other view does nothing, not even a dismiss.
    int id = v.getId();
    if (id == R.id.btn_confirm)
    {
      CommonDialogListener listener = this.listener;
      if (listener != null)
      {
        if (listener == null) {
          Intrinsics.throwNpe();
        }
        listener.onConfirm();
      }
      // The listener runs first, and the dialog is dismissed afterwards whether or not a listener
      // is set.
      dismiss();
    }
    else if (id == R.id.btn_cancel)
    {
      CommonDialogListener listener = this.listener;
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
    // setStyle only takes effect before the dialog is created, and onCreate runs early enough for
    // that, so the CustomDialog theme applies.
    setStyle(2, R.style.CustomDialog);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    View view = inflater.inflate(R.layout.dialog_resume, container, false);
    TextView tvTitle = (TextView)view.findViewById(R.id.tv_title);
    TextView tvMessage = (TextView)view.findViewById(R.id.tv_message);
    Button btnCancel = (Button)view.findViewById(R.id.btn_cancel);
    Button btnConfirm = (Button)view.findViewById(R.id.btn_confirm);
    // The title view is made visible only for a non-empty title; otherwise it keeps the visibility
    // the layout gives it.
    if (!TextUtils.isEmpty(this.title))
    {
      Intrinsics.checkExpressionValueIsNotNull(tvTitle, "tvTitle");
      tvTitle.setText(this.title);
      tvTitle.setVisibility(View.VISIBLE);
    }
    // With no cancel text the cancel button is hidden and gets no click listener. Confirm is then
    // the only button that closes the dialog.
    if (TextUtils.isEmpty(this.cancelText))
    {
      Intrinsics.checkExpressionValueIsNotNull(btnCancel, "btnCancel");
      ViewExtKt.hide(btnCancel);
    }
    else
    {
      Intrinsics.checkExpressionValueIsNotNull(btnCancel, "btnCancel");
      btnCancel.setText(this.cancelText);
      btnCancel.setOnClickListener(this);
    }
    Intrinsics.checkExpressionValueIsNotNull(tvMessage, "tvMessage");
    // message and confirmText are applied as they are. If they were never set they are null, which
    // a TextView shows as empty text.
    tvMessage.setText(this.message);
    Intrinsics.checkExpressionValueIsNotNull(btnConfirm, "btnConfirm");
    btnConfirm.setText(this.confirmText);
    btnConfirm.setOnClickListener(this);
    setCancelable(this.cancelable);
    return view;
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Empties the view cache once the fragment's view has been torn down.
    clearViewCache();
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
    // By onResume the dialog and its window have been created; if either is missing, the Kotlin
    // null checks throw.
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
    // The width is 80 percent of the display width, truncated. A 1080-pixel display gives (int)
    // 864.0 = 864 pixels.
    layoutParams.width = ((int)(display.getWidth() * 0.8D));
    layoutParams.height = -2;
    window.setAttributes(layoutParams);
  }
  
  /**
   * Callbacks for the two buttons. Each is called just before the dialog dismisses.
   */
  public static abstract interface CommonDialogListener
  {
    public abstract void cancel();
    
    public abstract void onConfirm();
  }
  
  public static final class Companion
  {
    public Companion() {}
    
    /**
     * Returns a fresh instance with all fields at their defaults: null texts, cancelable false and
     * no listener.
     */
    public final CommonDialog create()
    {
      return new CommonDialog();
    }
    
    public Companion(DefaultConstructorMarker marker)
    {
      this();
    }
  }
}
