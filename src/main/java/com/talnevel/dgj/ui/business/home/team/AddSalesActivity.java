/*
 * Adds a salesperson. Tapping the get-code view starts a 60-second countdown that shows the
 * seconds left and blocks further taps until it ends. The agreement checkbox turns the add button
 * on and off, and the add button opens MySalesActivity. The timer holds the activity only weakly
 * and looks up the get-code view again on each callback. Views come from a per-activity cache
 * keyed by id.
 */
package com.talnevel.dgj.ui.business.home.team;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import android.support.v4.content.ContextCompat;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.internals.AnkoInternals;

import app.ui.attrs.ViewIds;

public final class AddSalesActivity extends UenBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * 重新获取倒计时器
     */
    public ResendCountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return com.talnevel.sxzfzs.R.layout.activity_add_sales;
    }

    @Override
    public void readIntentExtras() {
    }

    @Override
    public void initViews() {
        // Clicks on these views go to onClick, which tells them apart by comparing the clicked
        // view with the cached instance.
        _$_findCachedViewById(ViewIds.tvGetCode).setOnClickListener(this);
        _$_findCachedViewById(ViewIds.tvAgreement).setOnClickListener(this);
        _$_findCachedViewById(ViewIds.btnAdd).setOnClickListener(this);
        ((AppCompatCheckBox)_$_findCachedViewById(ViewIds.cbAgreement)).setOnCheckedChangeListener(this);
    }

    @Override
    public void setupAgentWeb() {
        TextView tvCenter = (TextView)_$_findCachedViewById(ViewIds.tvCenter);
        Intrinsics.checkExpressionValueIsNotNull(tvCenter, "tvCenter");
        tvCenter.setText("添加销售");
    }

    /**
     * 启动倒计时
     */
    public final void startCountDown() {
        // 60000 ms in total with a tick every 1000 ms. The tick label is the remaining
        // milliseconds divided by 1000 and rounded down, so 59400 ms shows "59s".
        countDownTimer = new ResendCountDownTimer(new WeakReference<Activity>(this), 60000L, 1000L);
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Button btnAdd = (Button)_$_findCachedViewById(ViewIds.btnAdd);
        Intrinsics.checkExpressionValueIsNotNull(btnAdd, "btnAdd");
        // The add button's enabled state follows the agreement checkbox on every change.
        btnAdd.setEnabled(isChecked);
    }

    @Override
    public void onClick(View view) {
        if (Intrinsics.areEqual(view, (TextView)_$_findCachedViewById(ViewIds.tvGetCode))) {
            startCountDown();
        } else {
            // Only a click on btnAdd starts a screen here, and it opens MySalesActivity with no
            // extras.
            if (!Intrinsics.areEqual(view, (TextView)_$_findCachedViewById(ViewIds.tvAgreement)) && Intrinsics.areEqual(view, (Button)_$_findCachedViewById(ViewIds.btnAdd))) {
                AnkoInternals.internalStartActivity(this, MySalesActivity.class, new Pair[0]);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    /**
     * The map is created on first use, and each id's view is found once with findViewById and then
     * reused. A null result is stored too, but because get then returns null, the next call
     * searches again.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public HashMap _$_findViewCache;

    /**
     * 倒计时定时器。<br></br>
     * 倒计时进行中显示剩余秒数并禁止点击；倒计时结束，恢复文字、颜色和点击。
     */
    public static final class ResendCountDownTimer extends CountDownTimer {
        /**
         * A weak reference, so a running timer does not keep the activity reachable. Each callback
         * re-reads it and skips all view updates once it has been cleared.
         */
        public final WeakReference<Activity> activityRef;

        @Override
        @SuppressLint("SetTextI18n")
        public void onTick(long millisUntilFinished) {
            // On each tick the get-code view gets the seconds label, a fixed colour constant and
            // setClickable(false), each step behind its own null checks.
            Activity activity = this.activityRef.get();
            TextView receiver;
            if (activity != null) {
                receiver = (TextView)activity.findViewById(ViewIds.tvGetCode);
                if (receiver != null) {
                    String text = millisUntilFinished / 1000L + "s";
                    receiver.setText((CharSequence)text);
                }
            }

            activity = this.activityRef.get();
            if (activity != null) {
                receiver = (TextView)activity.findViewById(ViewIds.tvGetCode);
                if (receiver != null) {
                    int color = -3815989;
                    receiver.setTextColor(color);
                }
            }

            activity = this.activityRef.get();
            if (activity != null) {
                receiver = (TextView)activity.findViewById(ViewIds.tvGetCode);
                if (receiver != null) {
                    receiver.setClickable(false);
                }
            }

        }

        @Override
        public void onFinish() {
            // When the countdown ends, the retry label, the accent colour and clickability are
            // restored so a new code can be requested.
            Activity activity = this.activityRef.get();
            if (activity != null) {
                Intrinsics.checkExpressionValueIsNotNull(activity, "it");
                TextView textView = (TextView)activity.findViewById(ViewIds.tvGetCode);
                if (textView != null) {
                    textView.setText((CharSequence)"重新获取");
                }

                TextView textView1 = (TextView)activity.findViewById(ViewIds.tvGetCode);
                if (textView1 != null) {
                    textView1.setTextColor(ContextCompat.getColor(activity, com.talnevel.sxzfzs.R.color.colorAccent));
                }

                TextView textView2 = (TextView)activity.findViewById(ViewIds.tvGetCode);
                if (textView2 != null) {
                    textView2.setClickable(true);
                }
            }

        }

        /**
         * The activity must be wrapped in a WeakReference. A null reference fails the parameter
         * check.
         */
        public ResendCountDownTimer(WeakReference<Activity> activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            this.activityRef = activity;
        }
    }
}
