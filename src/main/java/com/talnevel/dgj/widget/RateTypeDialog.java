/*
 * Shows a full-width, bottom-anchored sheet of three rate rows and a close button, and reports
 * some choices to a caller-supplied callback as string keys. onCreateView inflates the layout,
 * bindViews looks up the four text views, and bindClickListeners registers this fragment on each
 * of them, in that order. onClick always dismisses first, then matches the tapped view by
 * reference to choose a key. onStart styles the window once the dialog exists. show commits its
 * own transaction and logs a refused commit instead of throwing.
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

public final class RateTypeDialog extends DialogFragment implements View.OnClickListener {


    static {
        new Companion(null);
    }
    /**
     * These four view fields are filled by bindViews; they stay null before onCreateView or if an
     * id is absent, and such views get no listener.
     */
    public TextView orgRateView;
    public TextView scanQrRateView;
    public TextView contactLessRateView;
    public TextView closeView;
    // Receives the chosen rate type key
    public Function1<? super String, Unit> clickCallback;
    /**
     * Cleared in onDestroyView only when non-null.
     */
    public HashMap viewCache;

    /**
     * Every non-null view, including close, routes to onClick, so all of them share one dispatch.
     * This must follow bindViews, or all fields are still null and nothing is registered.
     */
    public final void bindClickListeners() {
        TextView textView = this.orgRateView;
        if (textView != null) {
            textView.setOnClickListener(this);
        }
        TextView textView2 = this.scanQrRateView;
        if (textView2 != null) {
            textView2.setOnClickListener(this);
        }
        TextView textView3 = this.contactLessRateView;
        if (textView3 != null) {
            textView3.setOnClickListener(this);
        }
        TextView textView4 = this.closeView;
        if (textView4 != null) {
            textView4.setOnClickListener(this);
        }
    }

    /**
     * A null view yields null for all four fields rather than an exception, which leaves
     * bindClickListeners with nothing to register.
     */
    public final void bindViews(View view) {
        TextView textView;
        TextView textView2;
        TextView textView3;
        TextView textView4;
        if (view != null) {
            textView = (TextView) view.findViewById(R.id.orgRate);
        } else {
            textView = null;
        }
        this.orgRateView = textView;
        if (view != null) {
            textView2 = (TextView) view.findViewById(R.id.scanQrRate);
        } else {
            textView2 = null;
        }
        this.scanQrRateView = textView2;
        if (view != null) {
            textView3 = (TextView) view.findViewById(R.id.contactLessRate);
        } else {
            textView3 = null;
        }
        this.contactLessRateView = textView3;
        if (view != null) {
            textView4 = (TextView) view.findViewById(R.id.tvClose);
        } else {
            textView4 = null;
        }
        this.closeView = textView4;
    }

    @Override
    public void onClick(View view) {
        // Runs before any matching, so the sheet closes on every tap whichever view it came from.
        dismiss();
        if (!Intrinsics.areEqual(view, this.orgRateView)) {
            // The scan-QR view sends "scanQrRate" and the contact-less view sends "contact_less".
            // A caller must compare against these exact strings, and nothing is sent when
            // clickCallback is null.
            if (Intrinsics.areEqual(view, this.scanQrRateView)) {
                Function1<? super String, Unit> function1 = this.clickCallback;
                if (function1 != null) {
                    if (function1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("conClickListener");
                    }
                    function1.invoke("scanQrRate");
                }
            } else if (Intrinsics.areEqual(view, this.contactLessRateView)) {
                Function1<? super String, Unit> function12 = this.clickCallback;
                if (function12 != null) {
                    if (function12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("conClickListener");
                    }
                    function12.invoke("contact_less");
                }
            } else {
                Intrinsics.areEqual(view, this.closeView);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 2 is DialogFragment.STYLE_NO_FRAME, so the dialog adds no frame and the layout
        // defines its look.
        setStyle(2, R.style.CustomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // Inflated without a parent, so root layout params are dropped. The window is sized in
        // onStart instead.
        View inflate = layoutInflater.inflate(R.layout.dialog_rate_type, null);
        bindViews(inflate);
        bindClickListeners();
        return inflate;
    }

    @Override
    public void onStart() {
        WindowManager windowManager;
        Display defaultDisplay;
        super.onStart();
        // Skipped entirely when the fragment has no dialog, since all the styling below acts on
        // the dialog's window.
        if (getDialog() != null) {
            Dialog dialog = getDialog();
            Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
            Window window4 = dialog.getWindow();
            if (window4 != null) {
                // Colour 0 is fully transparent, so only the inflated layout is drawn, with no
                // default dialog background.
                window4.setBackgroundDrawable(new ColorDrawable(0));
            }
            if (window4 != null) {
                // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: full screen width, and just as tall
                // as the content.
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
            // Throws if the dialog has no window, before the attributes are read from it.
            Intrinsics.checkExpressionValueIsNotNull(window4, "win");
            WindowManager.LayoutParams attributes = window4.getAttributes();
            if (attributes != null) {
                // Anchor the sheet to the bottom of the screen
                attributes.gravity = 80;
            }
            // The change only takes effect on the window once the attributes are set back.
            window4.setAttributes(attributes);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Commits through its own transaction so that an IllegalStateException, for example after
        // the host saved its state, is caught and logged, and the dialog is simply not shown. A
        // null manager leaves the transaction null and nothing happens.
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
            Logger.log("RateTypeDialog", e.toString());
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor) {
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
        // Runs after the superclass has finished destroying the view.
        clearViewCache();
    }
}
