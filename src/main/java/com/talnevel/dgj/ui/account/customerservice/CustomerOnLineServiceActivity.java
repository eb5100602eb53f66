/*
 * Sets up an online customer-service chat screen by configuring the shared BotKitClient with a
 * portrait drawable and a visitor profile built from the cached user record. When the activity is
 * destroyed, it disconnects the BotLibClient and clears BotKitClient messages. Both clients are
 * reached through getInstance(), so the visitor set here and the cleanup in onDestroy act on that
 * shared state. The title view is fetched through a per-activity id-to-view cache.
 */
package com.talnevel.dgj.ui.account.customerservice;

import android.view.View;
import android.widget.TextView;

import com.paradigm.botkit.BotKitClient;
import com.paradigm.botlib.BotLibClient;
import com.paradigm.botlib.VisitorInfo;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import java.util.HashMap;

import app.session.UserCache;
import app.ui.attrs.ViewIds;
import app.core.UserPrefs;

public final class CustomerOnLineServiceActivity extends UenBaseActivity implements BotLibClient.ConnectionListener {
    public HashMap _$_findViewCache;

    @Override // com.talnevel.dgj.ui.base.UenBaseActivity
    public void readIntentExtras() {
        BotKitClient botKitClient = BotKitClient.getInstance();
        botKitClient.setPortraitUser(getResources().getDrawable(R.mipmap.ic_launcher));
        CommonResponse<UserInfo> userInfo = UserCache.INSTANCE.getUserInfo();
        // If no cached response exists, result is null and every user-derived visitor field below
        // becomes null instead of failing.
        UserInfo result = userInfo != null ? userInfo.getResult() : null;
        VisitorInfo visitorInfo = new VisitorInfo();
        visitorInfo.userId = result != null ? result.getUserId() : null;
        visitorInfo.userName = result != null ? result.getUserName() : null;
        visitorInfo.company = "Example Co.";
        visitorInfo.mail = "Email";
        // String concatenation turns a missing result into the literal text "null" after the app
        // name and " - " separator.
        visitorInfo.nickName = getResources().getString(R.string.app_name) + " - " + (result != null ? result.getOrgName() : null);
        visitorInfo.remarks = "无";
        // The phone number comes from stored preferences, not from the cached user record.
        visitorInfo.phone = UserPrefs.getPhone(this);
        BotKitClient.getInstance().setVisitor(visitorInfo);
    }

    @Override // com.talnevel.dgj.ui.base.UenBaseActivity
    public int getLayoutId() {
        return R.layout.account_activity_on_line_service;
    }

    @Override // com.talnevel.dgj.ui.base.UenBaseActivity
    public void initViews() {
    }

    @Override // com.talnevel.dgj.ui.base.UenBaseActivity
    public void setupAgentWeb() {
        // The cast requires the view with id tvCenter in this layout to be a TextView.
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvCenter);
        textView.setText("在线客服");
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        // Closes the bot connection, then clears its messages, so the next chat session starts
        // empty.
        BotLibClient.getInstance().disconnect();
        BotKitClient.getInstance().removeAllMessages();
    }

    @Override // com.paradigm.botlib.BotLibClient.ConnectionListener
    public void onConnectionStateChanged(int state) {
    }

    /**
     * Returns the view for id i and fills the cache on first lookup; a null from findViewById is
     * stored but reads back as a miss, so it is searched again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
