/*
 * Builds a dialog whose window spans the display width with no padding or margins, then inflates a
 * caller-chosen layout into it and keeps the result in contentView. The constructor finishes all
 * window setup before setContentView runs. configure passes the dialog and its content view to a
 * callback so a caller can bind views and chain further calls on the returned dialog. The shorter
 * constructors use the shwoBottonDialog style as the window animation when the caller gives none.
 */
package com.talnevel.dgj.widget.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talnevel.sxzfzs.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BottomDialog
  extends AppCompatDialog
{
  /**
   * Root of the inflated layout. It is set once in the constructor and handed to every configure
   * callback.
   */
  public final View contentView;
  
  public BottomDialog(Context context, int resId, int animationStyle)
  {
    super(context);
    Intrinsics.checkParameterIsNotNull(context, "context");
    // Each step fetches the window again and skips itself when there is none, so construction
    // still finishes for a dialog without a window.
    Window window = getWindow();
    if (window != null) {
      window.setGravity(80);
    }
    window = getWindow();
    if (window != null) {
      window.setWindowAnimations(animationStyle);
    }
    window = getWindow();
    if (window != null)
    {
      // Clearing the decor view's padding lets the content reach the window edges.
      View decorView = window.getDecorView();
      if (decorView != null) {
        decorView.setPadding(0, 0, 0, 0);
      }
    }
    window = getWindow();
    // attributes stays null when there is no window, and each field write below is then skipped.
    WindowManager.LayoutParams attributes;
    if (window != null) {
      attributes = window.getAttributes();
    } else {
      attributes = null;
    }
    if (attributes != null) {
      attributes.width = -1;
    }
    if (attributes != null) {
      attributes.height = -2;
    }
    if (attributes != null) {
      attributes.horizontalMargin = 0.0F;
    }
    if (attributes != null) {
      attributes.verticalMargin = 0.0F;
    }
    window = getWindow();
    if (window != null) {
      window.setAttributes(attributes);
    }
    window = getWindow();
    if (window != null)
    {
      View decorView = window.getDecorView();
      if (decorView != null)
      {
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        // The minimum width equals the display's pixel width, which keeps the decor from shrinking
        // to fit its content; on a 1080-pixel-wide screen the decor is at least 1080 pixels wide.
        decorView.setMinimumWidth(resources.getDisplayMetrics().widthPixels);
      }
    }
    window = getWindow();
    if (window != null) {
      window.setBackgroundDrawableResource(17170445);
    }
    // With a null parent the layout root is inflated without parent layout params.
    View view = LayoutInflater.from(context).inflate(resId, null);
    Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(context).inflate(resId, null)");
    this.contentView = view;
    setContentView(this.contentView);
  }
  
  /**
   * Runs the callback once, right away, with this dialog and contentView, then returns this so
   * calls can be chained.
   */
  public final BottomDialog configure(Function2<? super BottomDialog, ? super View, Unit> callback)
  {
    Intrinsics.checkParameterIsNotNull(callback, "callback");
    callback.invoke(this, this.contentView);
    return this;
  }
  
  /** The form Kotlin callers use: the default animation style. */
  public BottomDialog(Context context, int resId)
  {
    this(context, resId, R.style.shwoBottonDialog);
  }

  // Default-argument constructor: bit 4 of the mask selects the default animation style
  public BottomDialog(Context context, int resId, int animationStyle, int defaultsMask, DefaultConstructorMarker marker)
  {
    // When the mask has the 4 bit set, the passed animationStyle is ignored and the default style
    // is used.
    this(context, resId, (defaultsMask & 4) != 0 ? R.style.shwoBottonDialog : animationStyle);
  }
}
