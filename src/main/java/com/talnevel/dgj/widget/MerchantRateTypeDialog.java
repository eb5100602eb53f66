/*
 * Shows a full-width, bottom-anchored sheet with two rate rows and a close button, and reports the
 * chosen row as a string key through a caller-supplied callback. onCreateView inflates the layout,
 * then bindViews looks up the three text views and bindClickListeners registers this fragment as
 * their listener, so the lookups must run first. onClick closes the sheet and passes "rate_t0" or
 * "rate_t1" to clickCallback. onStart styles the dialog window once it exists. show adds the
 * fragment through its own transaction and logs instead of throwing when the commit is refused.
 */
package com.talnevel.dgj.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talnevel.sxzfzs.R;

import java.util.HashMap;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

public final class MerchantRateTypeDialog extends DialogFragment implements View.OnClickListener {

    static {
        new Companion(null);
    }

    /**
     * These three view fields are set by bindViews from the inflated layout. They stay null before
     * onCreateView or when an id is absent from the layout, and bindClickListeners then skips
     * them.
     */
    public TextView rateT0View;
    public TextView rateT1View;
    public TextView closeView;
    // Receives the chosen rate type key
    public Function1<? super String, Unit> clickCallback;
    /**
     * Cleared in onDestroyView behind a null check, so it may stay unset without harm.
     */
    public HashMap viewCache;

    /**
     * Registers this fragment on all three views, so every tap reaches onClick, which tells them
     * apart by reference. It must run after bindViews, or every field is still null and nothing
     * gets registered.
     */
    public final void bindClickListeners() {
        TextView textView = this.rateT0View;
        if (textView != null) {
            textView.setOnClickListener(this);
        }
        TextView textView2 = this.rateT1View;
        if (textView2 != null) {
            textView2.setOnClickListener(this);
        }
        TextView textView3 = this.closeView;
        if (textView3 != null) {
            textView3.setOnClickListener(this);
        }
    }

    /**
     * A null view stores null in all three fields instead of throwing, which turns the following
     * bindClickListeners call into a no-op.
     */
    public final void bindViews(View view) {
        TextView textView;
        TextView textView2;
        TextView textView3;
        if (view != null) {
            textView = (TextView) view.findViewById(R.id.merchantRateT0);
        } else {
            textView = null;
        }
        this.rateT0View = textView;
        if (view != null) {
            textView2 = (TextView) view.findViewById(R.id.merchantRateT1);
        } else {
            textView2 = null;
        }
        this.rateT1View = textView2;
        if (view != null) {
            textView3 = (TextView) view.findViewById(R.id.tvClose);
        } else {
            textView3 = null;
        }
        this.closeView = textView3;
    }

    @Override
    public void onClick(View view) {
        // Dismissal comes before the callback, so the sheet closes whichever view was tapped. When
        // no callback is set, a rate tap only closes the sheet.
        dismiss();
        if (Intrinsics.areEqual(view, this.rateT0View)) {
            Function1<? super String, Unit> function1 = this.clickCallback;
            if (function1 != null) {
                if (function1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("conClickListener");
                }
                // Callers get only the key string, so they must match "rate_t0" and "rate_t1"
                // exactly.
                function1.invoke("rate_t0");
                return;
            }
            return;
        }
        if (Intrinsics.areEqual(view, this.rateT1View)) {
            Function1<? super String, Unit> function12 = this.clickCallback;
            if (function12 != null) {
                if (function12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("conClickListener");
                }
                function12.invoke("rate_t1");
                return;
            }
            return;
        }
        if (Intrinsics.areEqual(view, this.closeView)) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 2 is DialogFragment.STYLE_NO_FRAME, so the window draws no frame of its own and
        // the inflated layout supplies the whole look.
        setStyle(2, R.style.CustomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // Inflated with no parent, so the root's own layout params are dropped. The window size is
        // set in onStart instead.
        View inflate = layoutInflater.inflate(R.layout.dialog_merchant_edit_rate_type, null);
        bindViews(inflate);
        bindClickListeners();
        return inflate;
    }

    @Override
    public void onStart() {
        WindowManager windowManager;
        Display defaultDisplay;
        super.onStart();
        // getDialog is null when the fragment is hosted without a dialog, and all window styling
        // is skipped then.
        if (getDialog() != null) {
            Dialog dialog = getDialog();
            Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
            Window window4 = dialog.getWindow();
            if (window4 != null) {
                // Colour 0 is fully transparent, so only the inflated layout is visible and no
                // default dialog background shows.
                window4.setBackgroundDrawable(new ColorDrawable(0));
            }
            if (window4 != null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the sheet spans the full screen
                // width and is as tall as its content.
                window4.setLayout(-1, -2);
            }
            if (window4 != null) {
                window4.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            }
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Activity activity = getActivity();
            if (!(activity == null || (windowManager = activity.getWindowManager()) == null || (defaultDisplay = windowManager.getDefaultDisplay()) == null)) {
                defaultDisplay.getMetrics(displayMetrics);
            }
            // Fails with an exception here if the dialog has no window, before getAttributes is
            // read from it.
            Intrinsics.checkExpressionValueIsNotNull(window4, "win");
            WindowManager.LayoutParams attributes = window4.getAttributes();
            if (attributes != null) {
                // Anchor the sheet to the bottom of the screen
                attributes.gravity = 80;
            }
            // The attributes must be written back, or the gravity change does not reach the
            // window.
            window4.setAttributes(attributes);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Commits its own transaction so that an IllegalStateException, such as one from
        // committing after the host has saved its state, is caught and logged; the dialog is then
        // not shown. A null manager does nothing at all.
        try {
            FragmentTransaction transaction;
            if (manager != null) {
                transaction = manager.beginTransaction();
            } else {
                transaction = null;
            }
            if (transaction != null) {
                transaction.add(this, tag);
            }
            if (transaction != null) {
                transaction.commit();
            }
        } catch (IllegalStateException e) {
            Logger.log("MerchantRateTypeDialog", e.toString());
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass has torn down the view hierarchy.
        clearViewCache();
    }
}
