/*
 * Shows a dialog with an optional title, a confirm button, a second button labelled with the
 * message text, and a close icon. A caller takes an instance from Companion.create and sets it up
 * through chained with* calls. onCreateView reads the stored fields once to fill the layout and
 * wires both buttons to onClick, which notifies the listener and then dismisses. The close icon
 * dismisses without calling the listener. Each time the dialog resumes, onResume reapplies the
 * window gravity value 80 and resets the width and height attributes.
 */
package com.talnevel.dgj.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnevel.sxzfzs.R;

import java.util.HashMap;

import app.ui.helpers.ViewExtKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WhiteListDialog
  extends DialogFragment
  implements View.OnClickListener
{
  public static final Companion Companion = new Companion(null);
  public String title;
  /**
   * Read only in onCreateView, where it becomes the cancel button's label; none of the with*
   * methods here set it.
   */
  public String message;
  public String confirmText;
  /**
   * Defaults to false and is read in onCreateView.
   */
  public boolean cancelable;
  public WhiteListDialogListener listener;
  public HashMap viewCache;
  
  public final WhiteListDialog withCancelable(boolean cancelable)
  {
    this.cancelable = cancelable;
    return this;
  }
  
  public final WhiteListDialog withConfirmText(String confirmText)
  {
    Intrinsics.checkParameterIsNotNull(confirmText, "confirmText");
    this.confirmText = confirmText;
    return this;
  }
  
  public final WhiteListDialog withListener(WhiteListDialogListener listener)
  {
    Intrinsics.checkParameterIsNotNull(listener, "listener");
    this.listener = listener;
    return this;
  }
  
  public final WhiteListDialog withTitle(String title)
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
    // Only the two button ids are handled. The close icon has its own listener, and other ids are
    // ignored.
    int id = v.getId();
    if (id == R.id.btn_confirm)
    {
      WhiteListDialogListener listener = this.listener;
      if (listener != null)
      {
        if (listener == null) {
          Intrinsics.throwNpe();
        }
        listener.onConfirm();
      }
      dismiss();
    }
    else if (id == R.id.btn_cancel)
    {
      WhiteListDialogListener listener = this.listener;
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
    View view = inflater.inflate(R.layout.dialog_whitelist, container, false);
    TextView tvTitle = (TextView)view.findViewById(R.id.tv_title);
    Button btnCancel = (Button)view.findViewById(R.id.btn_cancel);
    Button btnConfirm = (Button)view.findViewById(R.id.btn_confirm);
    ImageView imgClose = (ImageView)view.findViewById(R.id.imgClose);
    if (!TextUtils.isEmpty(this.title))
    {
      Intrinsics.checkExpressionValueIsNotNull(tvTitle, "tvTitle");
      tvTitle.setText(this.title);
      tvTitle.setVisibility(View.VISIBLE);
    }
    // A null or empty message hides the cancel button and leaves it without a click listener;
    // otherwise the message text becomes its label.
    if (TextUtils.isEmpty(this.message))
    {
      Intrinsics.checkExpressionValueIsNotNull(btnCancel, "btnCancel");
      ViewExtKt.hide(btnCancel);
    }
    else
    {
      Intrinsics.checkExpressionValueIsNotNull(btnCancel, "btnCancel");
      btnCancel.setText(this.message);
      btnCancel.setOnClickListener(this);
    }
    Intrinsics.checkExpressionValueIsNotNull(btnConfirm, "btnConfirm");
    // confirmText stays null unless withConfirmText was called, which gives the button an empty
    // label.
    btnConfirm.setText(this.confirmText);
    btnConfirm.setOnClickListener(this);
    setCancelable(this.cancelable);
    // The close icon dismisses the dialog directly, so neither cancel nor onConfirm fires for it.
    imgClose.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View closeView)
      {
        WhiteListDialog.this.getDialog().dismiss();
      }
    });
    return view;
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Empties the view cache once the view is destroyed.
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
    // Gravity and size are reapplied on every resume, after the dialog window exists; a missing
    // window throws through the Kotlin null check.
    window.setGravity(80);
    dialog = getDialog();
    Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
    Window dialogWindow = dialog.getWindow();
    if (dialogWindow == null) {
      Intrinsics.throwNpe();
    }
    WindowManager windowManager = dialogWindow.getWindowManager();
    Intrinsics.checkExpressionValueIsNotNull(windowManager, "m");
    windowManager.getDefaultDisplay();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.width = -1;
    layoutParams.height = -2;
    window.setAttributes(layoutParams);
  }
  
  public static abstract interface WhiteListDialogListener
  {
    /**
     * Callbacks for the two buttons, each invoked before dismiss.
     */
    public abstract void cancel();
    
    public abstract void onConfirm();
  }
  
  public static final class Companion
  {
    public Companion() {}
    
    /**
     * Returns a fresh dialog with all fields at their defaults: null strings, not cancelable and
     * no listener.
     */
    public final WhiteListDialog create()
    {
      return new WhiteListDialog();
    }
    
    public Companion(DefaultConstructorMarker marker)
    {
      this();
    }
  }
}
