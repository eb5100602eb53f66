/*
 * Shows a full-width, bottom-anchored sheet of five option rows and a close button, and every one
 * of them closes the sheet when tapped. onCreateView inflates the layout, bindViews looks up the
 * six text views, and bindClickListeners attaches listeners, so the lookups must come first. The
 * five option rows share this fragment's onClick, while the close button gets its own anonymous
 * listener. onStart styles the window once the dialog exists. show adds the fragment through its
 * own transaction and logs rather than throws if the commit is refused.
 */
package com.talnevel.dgj.widget;

import android.annotation.SuppressLint;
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

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

public final class PowerAttorneyDialog extends DialogFragment implements View.OnClickListener {

    static {
        new Companion(null);
    }

    /**
     * These six fields stay null until bindViews runs, or when an id is missing from the layout.
     * bindClickListeners skips any field that is null.
     */
    public TextView photoAlbumView;
    public TextView weChatMomentsView;
    public TextView weChatView;
    public TextView qqView;
    public TextView qqZoneView;
    public TextView closeView;

    /**
     * Cleared in onDestroyView behind a null check, so leaving it unset is harmless.
     */
    public HashMap viewCache;

    /**
     * The five option views route to this fragment's onClick. Close gets a separate listener, so
     * its taps never pass through onClick, though both paths end in dismiss. This must run after
     * bindViews.
     */
    public final void bindClickListeners() {
        TextView textView = this.photoAlbumView;
        if (textView != null) {
            textView.setOnClickListener(this);
        }
        TextView textView2 = this.weChatMomentsView;
        if (textView2 != null) {
            textView2.setOnClickListener(this);
        }
        TextView textView3 = this.weChatView;
        if (textView3 != null) {
            textView3.setOnClickListener(this);
        }
        TextView textView4 = this.qqView;
        if (textView4 != null) {
            textView4.setOnClickListener(this);
        }
        TextView textView5 = this.qqZoneView;
        if (textView5 != null) {
            textView5.setOnClickListener(this);
        }
        TextView textView6 = this.closeView;
        if (textView6 != null) {
            textView6.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    PowerAttorneyDialog.this.dismiss();
                }
            });
        }
    }

    /**
     * With a null view all six fields become null instead of throwing, and the listener step then
     * registers nothing.
     */
    public final void bindViews(View view) {
        TextView textView;
        TextView textView2;
        TextView textView3;
        TextView textView4;
        TextView textView5;
        TextView textView6;
        if (view != null) {
            textView = (TextView) view.findViewById(R.id.tvPhotoAlbum);
        } else {
            textView = null;
        }
        this.photoAlbumView = textView;
        if (view != null) {
            textView2 = (TextView) view.findViewById(R.id.tvWeChatMoments);
        } else {
            textView2 = null;
        }
        this.weChatMomentsView = textView2;
        if (view != null) {
            textView3 = (TextView) view.findViewById(R.id.tvWeChat);
        } else {
            textView3 = null;
        }
        this.weChatView = textView3;
        if (view != null) {
            textView4 = (TextView) view.findViewById(R.id.tvQq);
        } else {
            textView4 = null;
        }
        this.qqView = textView4;
        if (view != null) {
            textView5 = (TextView) view.findViewById(R.id.tvQqZone);
        } else {
            textView5 = null;
        }
        this.qqZoneView = textView5;
        if (view != null) {
            textView6 = (TextView) view.findViewById(R.id.tvClose);
        } else {
            textView6 = null;
        }
        this.closeView = textView6;
    }

    @Override
    public void onClick(View view) {
        // The view argument is never inspected, so each of the five option rows has the same
        // effect: the sheet closes.
        dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 2 is DialogFragment.STYLE_NO_FRAME, leaving the whole appearance to the inflated
        // layout and the window settings in onStart.
        setStyle(2, R.style.CustomDialog);
    }

    @Override
    @SuppressLint({"InflateParams"})
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // A null root means the layout's root params are ignored, which is what the InflateParams
        // lint suppression covers. The width and height are set on the window in onStart instead.
        View inflate = layoutInflater.inflate(R.layout.dialog_power_attorney, null);
        bindViews(inflate);
        bindClickListeners();
        return inflate;
    }

    @Override
    public void onStart() {
        WindowManager windowManager;
        Display defaultDisplay;
        super.onStart();
        // Window styling needs a live dialog; when getDialog returns null the whole block is
        // skipped.
        if (getDialog() != null) {
            Dialog dialog = getDialog();
            Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
            Window window4 = dialog.getWindow();
            if (window4 != null) {
                // Colour 0 is fully transparent, so no default dialog background shows around the
                // layout.
                window4.setBackgroundDrawable(new ColorDrawable(0));
            }
            if (window4 != null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width, with height
                // taken from the content.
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
            // Throws if the dialog has no window, so the getAttributes call below never runs on
            // null.
            Intrinsics.checkExpressionValueIsNotNull(window4, "win");
            WindowManager.LayoutParams attributes = window4.getAttributes();
            if (attributes != null) {
                // Anchor the sheet to the bottom of the screen
                attributes.gravity = 80;
            }
            // Writing the attributes back is what applies the gravity change to the window.
            window4.setAttributes(attributes);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Uses its own transaction so that an IllegalStateException from commit, for example after
        // the host has saved its state, is logged instead of crashing. The dialog is then not
        // shown, and a null manager does nothing.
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
            Logger.log("PowerAttorneyDialog", e.toString());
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
        // Runs after the superclass has already released the view.
        clearViewCache();
    }
}
