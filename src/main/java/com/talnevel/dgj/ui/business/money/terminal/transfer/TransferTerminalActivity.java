/*
 * This screen builds and submits a terminal transfer order, in one of two modes chosen by
 * transferType. Transfer out sends terminals from the user's own org to an agent; any other value
 * recalls them from an agent. The user first picks an agent through request 101 and then picks
 * terminals through request 102. Each result updates the shared fields targetAgent,
 * selectedTerminals and transferTerminals, and the confirm button follows them. The picked
 * terminals are grouped by device type into transferTerminals, and the recycler adapter shows that
 * list. On confirm, submitTransfer builds a request from selectedTerminals and the agent, then
 * hands it to the lazily created presenter.
 */
package com.talnevel.dgj.ui.business.money.terminal.transfer;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.dgj.adapter.TerminalTransferOrderAdapter;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.TransferTerminalRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.TerminalsInOrgResponse;
import com.talnevel.dgj.entity.response.TransferAgentsResponse;
import com.talnevel.dgj.entity.response.TransferTerminal;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import app.ui.helpers.CommonExtKt;
import org.jetbrains.anko.internals.AnkoInternals;
import app.ui.helpers.ViewDrawablesKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;


import app.ui.attrs.ViewIds;

import app.session.UserCache;

import app.terminal.TransferTerminalPresenter;
import app.terminal.TransferTerminalPresenterImpl;
import app.terminal.TransferTerminalView;

public final class TransferTerminalActivity extends UenBaseActivity implements TransferTerminalView, View.OnClickListener {
    
    /**
     * A value of 1 means transfer out, and any other value is treated as a recall. It defaults to
     * 1 when the intent carries no extra. It selects the labels, colours, the request direction
     * and the "1"/"-1" type string.
     */
    public int transferType = 1;
    
    /**
     * Holds the presenter, which is built on the first getPresenter call with this activity passed
     * as both constructor arguments.
     */
    public final Lazy presenter;
    
    /**
     * These are the grouped rows shown in the list, one per device type. They are cleared and
     * refilled in place, and the adapter is then notified.
     */
    public ArrayList<TransferTerminal> transferTerminals = new ArrayList<>();
    /**
     * This is the agent returned by request 101. While it is null, the confirm button stays
     * disabled and terminal selection is refused.
     */
    public TransferAgentsResponse targetAgent;
    /**
     * This is the raw selection returned by request 102. submitTransfer takes the device numbers
     * from this list, not from the grouped rows.
     */
    public List<TerminalsInOrgResponse> selectedTerminals;
    public TerminalTransferOrderAdapter adapter;
    
    public TransferTerminalActivity() {
        // Creates the presenter lazily on first access
        final class PresenterProvider implements Function0<TransferTerminalPresenterImpl> {
            
            @Override
            public final TransferTerminalPresenterImpl invoke() {
                TransferTerminalActivity activity = TransferTerminalActivity.this;
                return new TransferTerminalPresenterImpl(activity, activity);
            }
        }
        presenter = LazyKt.lazy(new PresenterProvider());
    }
    
    @Override
    public void showLoading() {
        com.talnevel.dgj.ui.base.UenBaseActivity.showLoadingDefault(this, null, 1, null);
    }
    
    @Override
    public void hideLoading() {
        dismissLoading();
    }
    
    @Override
    public void showMessage(String message) {
        // A null message is dropped without any toast.
        if (message != null) {
            android.widget.Toast toast = android.widget.Toast.makeText((android.content.Context)this,message, android.widget.Toast.LENGTH_SHORT);
            toast.show();
        }
    }
    
    @Override
    public void readIntentExtras() {
        android.content.Intent intent = getIntent();
        if (intent != null) {
            this.transferType = intent.getIntExtra("transfer_type", 1);
        }
    }
    
    /**
     * All four views share this activity as their listener, and onClick tells them apart by
     * comparing the view that was clicked.
     */
    @Override
    public void initViews() {
        ((RelativeLayout)findCachedView(ViewIds.rlSelectAgent)).setOnClickListener((android.view.View.OnClickListener)this);
        ((RelativeLayout)findCachedView(ViewIds.rlSelectTerminal)).setOnClickListener((android.view.View.OnClickListener)this);
        ((Button)findCachedView(ViewIds.btnConfirmTransfers)).setOnClickListener((android.view.View.OnClickListener)this);
        ((TextView)findCachedView(ViewIds.tvRight)).setOnClickListener((android.view.View.OnClickListener)this);
    }
    
    @Override
    public void setupAgentWeb() {
        // Every label, colour and arrow below picks one of two variants based on transferType ==
        // 1. transferType must therefore be read from the intent before this runs, or the labels
        // will show the transfer-out text.
        TextView tvCenter = (TextView)findCachedView(ViewIds.tvCenter);
        tvCenter.setText(transferType == 1?"调拨单":"机具回调");
        TextView tvRight = (TextView)findCachedView(ViewIds.tvRight);
        tvRight.setText(transferType == 1?"调拨记录":"回调记录");
        TextView tvTransferType = (TextView)findCachedView(ViewIds.tvTransferType);
        tvTransferType.setText(transferType == 1?"调出":"回调");
        TextView tvSelectAgentLeft = (TextView)findCachedView(ViewIds.tvSelectAgentLeft);
        tvSelectAgentLeft.setText(transferType == 1?"选择调拨对象":"选择回调对象");
        TextView tvSelectTerminalLeft = (TextView)findCachedView(ViewIds.tvSelectTerminalLeft);
        tvSelectTerminalLeft.setText(transferType == 1?"选择调拨机具":"选择回调机具");
        TextView tvTransferType3 = (TextView)findCachedView(ViewIds.tvTransferType);
        tvTransferType3.setTextColor(CommonExtKt.takeColor(this, transferType == 1?R.color.terminal_transfer_out:R.color.terminal_transfer_in));
        TextView tvTransferType1 = (TextView)findCachedView(ViewIds.tvTransferType);
        ViewDrawablesKt.setDrawableBottom(tvTransferType1, ViewDrawablesKt.drawable(this, transferType == 1?R.drawable.transfers_out_arrow:R.drawable.ic_transfer_call_back));
        TextView tvTransfersLeft;
        // The user's org name is written only when the cached user info, its result and the name
        // are all present. Otherwise the view keeps the text from its layout.
        CommonResponse userInfo = UserCache.INSTANCE.getUserInfo();
        if(userInfo != null) {
            UserInfo result = (UserInfo) userInfo.getResult();
            if(result != null) {
                CharSequence charSequence = result.getOrgName();
                if(charSequence != null) {
                    tvTransfersLeft = (TextView)findCachedView(ViewIds.tvTransfersLeft);
                    tvTransfersLeft.setText(charSequence);
                }
            }
        }
        setupRecyclerView();
    }
    
    /**
     * The button is enabled only when an agent is chosen and at least one grouped row exists. It
     * is rechecked after each picker result.
     */
    public final void updateConfirmButton() {
        Button btnConfirmTransfers = (Button)findCachedView(ViewIds.btnConfirmTransfers);
        btnConfirmTransfers.setEnabled(targetAgent != null && !transferTerminals.isEmpty());
    }
    
    public final void setupRecyclerView() {
        RecyclerView rcvTerminal = (RecyclerView)findCachedView(ViewIds.rcvTerminal);
        rcvTerminal.setLayoutManager((android.support.v7.widget.RecyclerView.LayoutManager)new LinearLayoutManager((android.content.Context)this));
        // The adapter is built on transferTerminals, which onActivityResult later refills before
        // calling notifyDataSetChanged.
        TerminalTransferOrderAdapter adapter = new TerminalTransferOrderAdapter(transferTerminals);
        this.adapter = adapter;
        ViewGroup group = (ViewGroup)(RecyclerView)findCachedView(ViewIds.rcvTerminal);
        // The empty placeholder is attached to the recycler's parent.
        adapter.setEmptyView(R.layout.common_view_empty,(ViewGroup)(group != null?group.getParent():null));
        RecyclerView rcvTerminal1 = (RecyclerView)findCachedView(ViewIds.rcvTerminal);
        rcvTerminal1.setAdapter((android.support.v7.widget.RecyclerView.Adapter)this.adapter);
    }
    
    public final void submitTransfer() {
        // The checks run in a fixed order: terminals first, then the agent. Each failed check
        // shows its own toast and sends nothing.
        if ((this.selectedTerminals == null || this.selectedTerminals.isEmpty()) ? false : true) {
            if ((this.targetAgent == null) ? false : true) {
                CommonResponse userInfo = UserCache.INSTANCE.getUserInfo();
                // If the cached user info or its result is missing, the method returns without
                // sending anything and without showing a message.
                if(userInfo == null) return;
                com.talnevel.dgj.entity.request.UserInfo UserInfo = (UserInfo)userInfo.getResult();
                if(UserInfo == null) return;
                java.lang.String userOrgId = UserInfo.getOrgId();
                // A null org id for the user also ends the method without sending anything.
                if(userOrgId != null) {
                    ArrayList<String> devNos = new ArrayList<>();
                    if(this.selectedTerminals != null) {
                        // Device numbers keep their selection order, and null numbers are copied
                        // as they are.
                        for(Object terminal : (Iterable)this.selectedTerminals) {
                            devNos.add(((TerminalsInOrgResponse)terminal).getDevNo());
                        }
                    }
                    // Transfer out goes from the own org to the agent, a callback the other way round
                    java.lang.String agentId = transferType == 1?(targetAgent != null?targetAgent.getOrgId():null):userOrgId;
                    java.lang.String orgId = transferType == 1?userOrgId:targetAgent != null?targetAgent.getOrgId():null;
                    if(orgId == null) orgId = "";
                    // Example: with user org "A" and agent org "B", transfer out sends orgId "A",
                    // agentId "B" and type "1", while a recall sends orgId "B", agentId "A" and
                    // type "-1". A null orgId becomes "", but agentId stays as it is.
                    TransferTerminalRequest TransferTerminalRequest = new TransferTerminalRequest(orgId, agentId, devNos, transferType == 1?"1":"-1");
                    getPresenter().transferTerminal(TransferTerminalRequest);
                    return;
                }
                return;
            }
            android.widget.Toast toast = android.widget.Toast.makeText((android.content.Context)this, "调拨对象为空", android.widget.Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        android.widget.Toast toast = android.widget.Toast.makeText((android.content.Context)this, "未选择调拨机具", android.widget.Toast.LENGTH_SHORT);
        toast.show();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of -1 is Activity.RESULT_OK. Any other result, such as a cancel, leaves
        // all state unchanged.
        if(resultCode == -1) {
            switch(requestCode) {
                case 101: 
                    TransferAgentsResponse response;
                    response = data != null?(TransferAgentsResponse)data.getParcelableExtra("transfer_agent"):null;
                    // The agent is overwritten even with null, which disables the confirm button.
                    // In callback mode, selected terminals are cleared when the agent's org changes.
                    if(transferType != 1 && (targetAgent == null || response == null || !Intrinsics.areEqual(targetAgent.getOrgId(), response.getOrgId()))) {
                        // In recall mode the terminal picker lists the agent's org. Terminals
                        // picked for an earlier agent therefore no longer apply, so the selection,
                        // the grouped rows, the "(0)" count and the summary text are all reset.
                        selectedTerminals = null;
                        transferTerminals.clear();
                        ((TextView)findCachedView(ViewIds.tvTransfersNum)).setText("(0)");
                        ((TextView)findCachedView(ViewIds.tvSelectTerminal)).setText("");
                        if(adapter != null) adapter.notifyDataSetChanged();
                    }
                    targetAgent = response;
                    if(response != null) {
                        TextView gdTextView = (TextView)findCachedView(ViewIds.tvSelectAgent);
                        gdTextView.setText(response.getOrgName());
                        TextView zeTextView = (TextView)findCachedView(ViewIds.tvTransfersRight);
                        zeTextView.setText((java.lang.CharSequence)response.getOrgName());
                    }
                    updateConfirmButton();
                    break;
                case 102: 
                    // The whole selection is replaced, so a result without data leaves no
                    // terminals selected.
                    selectedTerminals = data != null?data.getParcelableArrayListExtra("terminal_list"):null;
                    // Group the selected device numbers by device type
                    final LinkedHashMap groupedTerminals = new LinkedHashMap();
                    if(selectedTerminals != null) {
                        for(Object terminal : (Iterable)selectedTerminals) {
                            java.lang.CharSequence typeName = ((TerminalsInOrgResponse)terminal).getDeviceTypeName();
                            java.lang.String devNo = ((TerminalsInOrgResponse)terminal).getDevNo();
                            // A null or empty type name files the device under the fixed "未知类型"
                            // key.
                            if(typeName != null && typeName.length() != 0) {
                                if(groupedTerminals.containsKey(typeName)) {
                                    java.util.ArrayList list = (java.util.ArrayList)groupedTerminals.get(typeName);
                                    if(list != null) list.add(devNo);
                                } else {
                                    groupedTerminals.put(String.valueOf(typeName), new java.util.ArrayList());
                                    java.util.ArrayList list = (java.util.ArrayList)groupedTerminals.get(typeName);
                                    if(list != null) list.add(devNo);
                                }
                            } else {
                                if(!groupedTerminals.containsKey("未知类型")) groupedTerminals.put("未知类型", new java.util.ArrayList());
                                java.util.ArrayList list = (java.util.ArrayList)groupedTerminals.get("未知类型");
                                if(list != null) list.add(devNo);
                            }
                        }
                    }
                    TextView yeTextView = (TextView)findCachedView(ViewIds.tvTransfersNum);
                    // The count is the number of selected terminals, not the number of rows, so 3
                    // terminals of 2 types shows "(3)".
                    yeTextView.setText("("+ (selectedTerminals != null?selectedTerminals.size():0) + ')');
                    // The list is cleared before it is refilled, so earlier rows never mix with
                    // the new grouping.
                    transferTerminals.clear();
                    for(Object entry : groupedTerminals.entrySet()) {
                        final java.lang.String title = (java.lang.String)((java.util.Map.Entry)entry).getKey();
                        final java.util.ArrayList devNos = (java.util.ArrayList)((java.util.Map.Entry)entry).getValue();
                        transferTerminals.add(new TransferTerminal(title, devNos));
                    }
                    if(!transferTerminals.isEmpty()) {
                        // More than one device selected: show the first one followed by "..."
                        boolean showMore = transferTerminals.size() > 1;
                        if(!showMore) {
                            List<String> firstDevNos = transferTerminals.get(0).getDevNos();
                            showMore = (firstDevNos != null?firstDevNos.size():0) > 1;
                        }
                        // Example: a single row holding only D1 shows "D1". Two rows, or one row
                        // with D1 and D2, show "D1...".
                        if(showMore) {
                            TextView idTextView = (TextView)findCachedView(ViewIds.tvSelectTerminal);
                            StringBuilder devNoBuilder = new StringBuilder();
                            TransferTerminal firstTerminal = transferTerminals.get(0);
                            if(firstTerminal == null) {
                                Intrinsics.throwNpe();
                            }
                            List<String> devNos = firstTerminal.getDevNos();
                            java.lang.String string = devNos != null?devNos.get(0):null;
                            idTextView.setText(devNoBuilder.append(string).append("...").toString());
                        } else {
                            List<String> containerSizeOne = transferTerminals.get(0).getDevNos();
                            // A single row with no device numbers leaves the summary text as it
                            // was.
                            if((containerSizeOne == null?0:containerSizeOne.size()) > 0) {
                                TextView tvSelectTerminal = (TextView)findCachedView(ViewIds.tvSelectTerminal);
                                TransferTerminal orderTerminal = transferTerminals.get(0);
                                if(orderTerminal == null) {
                                    Intrinsics.throwNpe();
                                }
                                List<String> devNos = orderTerminal.getDevNos();
                                tvSelectTerminal.setText(String.valueOf(devNos != null?devNos.get(0):null));
                            }
                        }
                    }
                    TerminalTransferOrderAdapter orderAdapter = adapter;
                    // The adapter can be null only when setupRecyclerView has not run. In that
                    // case only the labels and the button are updated.
                    if(orderAdapter != null) orderAdapter.notifyDataSetChanged();
                    updateConfirmButton();
                    break;
                default: 
                    break;
            }
        }
    }
    
    @Override
    public void onClick(View v) {
        if(Intrinsics.areEqual(v, (Button)findCachedView(ViewIds.btnConfirmTransfers))) {
            submitTransfer();
            return;
        }
        if(Intrinsics.areEqual(v, (RelativeLayout)findCachedView(ViewIds.rlSelectAgent))) {
            // The chosen agent comes back through request code 101 in onActivityResult.
            AnkoInternals.internalStartActivityForResult((Activity)this, (Class)TransfersObjectActivity.class, 101,new Pair[0]);
            return;
        }
        if(Intrinsics.areEqual(v, (RelativeLayout)findCachedView(ViewIds.rlSelectTerminal))) {
            final TransferAgentsResponse agent = targetAgent;
            // An agent is required first because, in recall mode, the terminal picker is opened
            // for the agent's org.
            if(agent == null) {
                Toast toast = Toast.makeText((android.content.Context)this, "请先选择调拨对象", android.widget.Toast.LENGTH_SHORT);
                toast.show();
                return;
            }
            CharSequence orgId = null;
            // The picker lists the org the terminals leave: the user's own org for transfer out,
            // or the agent's org for a recall.
            if(transferType == 1) {
                CommonResponse userInfo = UserCache.INSTANCE.getUserInfo();
                if(userInfo != null) {
                    UserInfo result = (UserInfo)userInfo.getResult();
                    if(result != null) {
                        orgId = result.getOrgId();
                    }
                }
            } else if(agent != null) {
                orgId = agent.getOrgId();
            }
            // A missing or empty org id shows a toast and keeps the picker closed.
            if(orgId == null || orgId.length() == 0) {
                android.widget.Toast toast = android.widget.Toast.makeText((android.content.Context)this, "orgId为空", android.widget.Toast.LENGTH_SHORT);
                toast.show();
                return;
            }
            String title = (transferType == 1)?"选择调拨机具":"选择回调机具";
            // The selection comes back through request code 102 as "terminal_list".
            AnkoInternals.internalStartActivityForResult((Activity)this, (Class)TerminalSelectActivity.class, 102, new Pair[] {TuplesKt.to("org_id", orgId), TuplesKt.to("title", title)});
            return;
        }
        if(Intrinsics.areEqual(v, (TextView)findCachedView(ViewIds.tvRight))) {
            // The record screen gets the same "1"/"-1" type string that submitTransfer sends.
            String type = transferType == 1?"1":"-1";
            AnkoInternals.internalStartActivity((Activity)this, (Class)TransferRecordActivity.class, new Pair[] {TuplesKt.to("type", type)});
        }
        return;
    }
    
    @Override
    public void showTransferSuccess() {
        // The toast uses the application context because the activity returns RESULT_OK and
        // finishes right after showing it.
        android.widget.Toast toast = android.widget.Toast.makeText((android.content.Context)getApplication(), "调拨成功", android.widget.Toast.LENGTH_SHORT);
        toast.show();
        setResult(RESULT_OK);
        finish();
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_terminal;
    }
    
    /**
     * Lazy.getValue builds the presenter on the first call and returns that same instance on every
     * later call.
     */
    public final TransferTerminalPresenter getPresenter() {
        Lazy lazy = this.presenter;
        KProperty property = presenterDelegates[0];
        return (TransferTerminalPresenter)lazy.getValue();
    }
    
    static {
        KProperty[] arrayOfKProperty = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TransferTerminalActivity.class), "presenter", "getPresenter()Lcom/talnevel/dgj/ui/business/money/terminal/transfer/TransferTerminalContract$Presenter;"))};
        presenterDelegates = arrayOfKProperty;
        new TransferTerminalActivity.Companion(null);
    }
    
    public static final KProperty[] presenterDelegates;
    
    /**
     * Maps view ids to the views found for them. It is created on the first lookup.
     */
    public HashMap viewCache;
    
    /**
     * The first lookup for an id calls findViewById and stores the result, and later lookups come
     * from the map. If a stored view is null, the lookup runs again on the next call.
     */
    public View findCachedView(int i) {
        if(this.viewCache == null) this.viewCache = new HashMap();
        View view = (View)this.viewCache.get(i);
        if(view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }
    
    public static final class Companion {
        
        public Companion() {
        }
    
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
