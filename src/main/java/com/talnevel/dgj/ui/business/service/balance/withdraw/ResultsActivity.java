/*
 * Shows a withdrawal-success page and reports RESULT_OK to the caller on each way out. The
 * complete button, the base back handler and the system back press all set RESULT_OK first. While
 * the page is set up, it also posts a CODE_QUERY_ACCOUNT_INFO event on the default EventBus, which
 * any subscriber for that code receives.
 */
package com.talnevel.dgj.ui.business.service.balance.withdraw;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ui.attrs.ViewIds;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import java.util.HashMap;

public final class ResultsActivity extends UenBaseActivity {

    /**
     * Map from view id to view used by getCachedView, created on first use.
     */
    public HashMap viewCache;

    // Looks a view up once and keeps it for later calls
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View cached = (View) viewCache.get(Integer.valueOf(id));
        View view = cached;
        if (cached == null) {
            view = findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public void back(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Set before delegating, so the result is already recorded whatever super.back does next.
        setResult(RESULT_OK);
        super.back(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_results;
    }

    @Override
    public void readIntentExtras() {
    }

    @Override
    public void initViews() {
        Button completeButton = (Button) this.getCachedView(ViewIds.btn_complete);
        if (completeButton != null) {
            completeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Completing returns the same RESULT_OK as the back paths, so the caller sees
                    // one outcome for this page.
                    ResultsActivity.this.setResult(RESULT_OK);
                    ResultsActivity.this.finish();
                }

            });
        }

    }

    @Override
    public void setupAgentWeb() {
        TextView titleView = (TextView) this.getCachedView(ViewIds.base_tv_title);
        if (titleView != null) {
            titleView.setText("提现成功");
        }

        // Posted once per setupAgentWeb call, with null for both of the event's other fields.
        EventBus.getDefault().post(new CommonEvent(EventCode.CODE_QUERY_ACCOUNT_INFO, null, null));
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed so the result is recorded when the system back press
        // finishes the activity.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
