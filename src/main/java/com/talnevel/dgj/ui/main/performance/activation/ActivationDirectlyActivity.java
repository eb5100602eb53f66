/*
 * Shows activation statistics (device and shop counts) for one organization under a chosen policy.
 * readIntentExtras takes the organization id from the launching intent. setupAgentWeb builds the
 * statistics service, copies the cached policy list, selects its first entry, creates the policy
 * popup, loads statistics once, and then registers the popup's selection listener. Each later
 * selection updates selectedPolicyId, the label and the saved status, then reloads. loadStatistics
 * dereferences model without a null check, so it may run only after setupAgentWeb has assigned it.
 */
package com.talnevel.dgj.ui.main.performance.activation;


import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.internals.AnkoInternals;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.dgj.App;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.GetOrgActivateStatisticsRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.OrgActivateStatisticsResponse;
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import config.PolicyCache;
import app.callback.CallbackDispatcher;
import ui.dialog.policyfilter.FilterPerformPolicyDialog;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import app.ui.attrs.ViewIds;
import app.service.AgentStatisticsService;
import app.session.UserCache;
import app.core.PosStatusPrefs;
import app.core.RequestMetaFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class ActivationDirectlyActivity extends UenBaseActivity {
    /**
     * Lazily created map from view id to view; _$_findCachedViewById fills it on first lookup of
     * each id.
     */
    public HashMap _$_findViewCache;
    public AgentStatisticsService model;
    /**
     * Stays null when the policy cache is null or empty, because setupAgentWeb returns before
     * assigning it.
     */
    public ArrayList<SelectPolicyInfoResponse> policies;
    /**
     * Sent with orgId in every statistics request and passed to the progress-detail screen.
     */
    public String selectedPolicyId;
    public FilterPerformPolicyDialog policyPopup;
    public String orgId;

    /**
     * Looks up a view once and then serves it from the map. A missing view is stored as null,
     * which reads back as null, so findViewById runs again on every call for that id.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // The int id is autoboxed to an Integer key, which matches the key put below.
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activation_directly;
    }

    @Override
    public void readIntentExtras() {
        // orgId stays null when there is no intent or no "orgId" extra, and that null goes into
        // requests unchanged.
        Intent intent = this.getIntent();
        if (intent != null) {
            this.orgId = intent.getStringExtra("orgId");
        }
    }

    @Override
    public void initViews() {
        ((TextView) this._$_findCachedViewById(ViewIds.tvActivationProgressDetail)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // The two pairs become string extras on the started activity, named
                        // "policyId" and "orgId".
                        Pair[] pairs = new Pair[2];
                        // Both reads hit the same outer field, so a null selection is passed on as
                        // a null extra.
                        String policyId = selectedPolicyId;
                        if (policyId == null) {
                            policyId = ActivationDirectlyActivity.this.selectedPolicyId;
                        }

                        pairs[0] = TuplesKt.to("policyId", policyId);
                        String id = orgId;
                        if (id == null) {
                            id = ActivationDirectlyActivity.this.orgId;
                        }

                        pairs[1] = TuplesKt.to("orgId", id);
                        // Opens the detail screen with the policy and organization that are
                        // current at tap time, not at setup time.
                        AnkoInternals.internalStartActivity(ActivationDirectlyActivity.this, ActivationProgressDetailActivity.class, pairs);
                    }
                });
        ((TextView) this._$_findCachedViewById(ViewIds.tvPerformancePolicy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Opens the selector, or shows a toast if the policy list is known to be empty.
                showPolicyPopup();
            }
        });
    }

    @Override
    public void setupAgentWeb() {
        // The null check lets a layout without this view skip the title.
        TextView titleView = (TextView) this._$_findCachedViewById(ViewIds.tvTitle);
        if (titleView != null) {
            titleView.setText("激活进度查询");
        }

        this.model = new AgentStatisticsService(this);
        CommonResponse<UserInfo> userResponse = UserCache.INSTANCE.getUserInfo();
        if (userResponse != null) {
            UserInfo userInfo = userResponse.getResult();
        }

        // If the cache is null or empty, setup stops here. Then policies, selectedPolicyId and
        // policyPopup stay null, no listener is set and no statistics are loaded.
        Collection cachedPolicies = PolicyCache.INSTANCE.getPolicies();
        if (cachedPolicies == null || cachedPolicies.isEmpty()) {
            return;
        }

        // A fresh list is assigned just above, so the clear has nothing to remove; addAll then
        // copies the cached elements into it.
        this.policies = new ArrayList<>();
        ArrayList<SelectPolicyInfoResponse> list = this.policies;
        if (list != null) {
            list.clear();
        }

        list = this.policies;
        if (list != null) {
            list.addAll(cachedPolicies);
        }

        list = this.policies;
        String policyId;
        if (list != null) {
            // Index 0 exists because the cache was checked as non-empty, but the element itself
            // may be null, which leaves the selection null.
            SelectPolicyInfoResponse first = list.get(0);
            policyId = first != null ? first.getPolicyId() : null;
        } else {
            policyId = null;
        }

        this.selectedPolicyId = policyId;
        // Persists the starting selection. onSelected repeats this so the saved id follows every
        // change.
        PosStatusPrefs.saveStatus(App.getInstance(), this.selectedPolicyId);
        list = this.policies;
        if (list != null) {
            SelectPolicyInfoResponse first = list.get(0);
            if (first != null) {
                // Marks the first entry as checked so the popup shows it as the current choice.
                first.setCheck(true);
            }
        }

        // vertical offset of the policy popup
        int popupTop = DimensionsKt.dimen(this, R.dimen.height_top_bar) + RequestMetaFactory.INSTANCE.getStatusBarHeight(this)
                + DimensionsKt.dimen(this, R.dimen.dp_48);
        // DimensionsKt.dimen returns pixels, so popupTop is a pixel sum. For example, a 144px top
        // bar, a 72px status bar and a 144px dp_48 put the popup at 360px.
        this.policyPopup = new FilterPerformPolicyDialog(this, popupTop);
        TextView policyView = (TextView) this._$_findCachedViewById(ViewIds.tvPerformancePolicy);
        list = this.policies;
        String policyName = null;
        if (list != null) {
            SelectPolicyInfoResponse first = list.get(0);
            if (first != null) {
                policyName = first.getPolicyName();
            }
        }

        // A null name leaves the label blank.
        policyView.setText(policyName);
        // The first load runs before the listener below exists, using the first policy's id.
        this.loadStatistics();
        FilterPerformPolicyDialog popup = this.policyPopup;
        if (popup != null) {
            // The index is used directly on policies, so it must fall within that list. It does
            // because showPolicyPopup hands the popup this same list before showing it.
            popup.setListener(new FilterPerformPolicyDialog.OnPolicySelectListener() {
                @Override
                public void onSelected(int index) {
                    ArrayList<SelectPolicyInfoResponse> items = policies;
                    String id = null;
                    if (items != null) {
                        SelectPolicyInfoResponse selected = items.get(index);
                        if (selected != null) {
                            id = selected.getPolicyId();
                        }
                    }

                    // Assigned before saveStatus and loadStatistics so both use the new id.
                    selectedPolicyId = id;
                    TextView view = (TextView) _$_findCachedViewById(ViewIds.tvPerformancePolicy);
                    items = policies;
                    String name = null;
                    if (items != null) {
                        SelectPolicyInfoResponse selected = items.get(index);
                        if (selected != null) {
                            name = selected.getPolicyName();
                        }
                    }

                    view.setText(name);
                    PosStatusPrefs.saveStatus(App.getInstance(), selectedPolicyId);
                    FilterPerformPolicyDialog dialog = policyPopup;
                    if (dialog != null) {
                        // The popup is not dismissed here; the onNext or onError callback of the
                        // reload closes it.
                        dialog.refresh();
                    }

                    loadStatistics();
                }
            });
        }

    }

    /**
     * Issues one request for the current orgId and selectedPolicyId and wires start, success and
     * error callbacks. Each call starts a new request, and responses update the same labels, so
     * whichever response arrives last wins.
     */
    public final void loadStatistics() {
        AgentStatisticsService service = this.model;
        service.getOrgActivateStatistics(new GetOrgActivateStatisticsRequest(this.orgId, this.selectedPolicyId), receiver -> {
            CallbackDispatcher<CommonResponse<OrgActivateStatisticsResponse>> callbacks =
                    (CallbackDispatcher<CommonResponse<OrgActivateStatisticsResponse>>) receiver;
            // The loading indicator shown here is cleared by dismissLoading in both onNext and
            // onError.
            callbacks.onStart(disposable -> {
                // showLoading with its default arguments
                UenBaseActivity.showLoadingDefault(this, null, 1, null);
                return Unit.INSTANCE;
            });
            // On success, closes the popup and the loading indicator, then fills seven counters.
            // Each text is the value followed by " 台"; the shop counters use the same suffix.
            callbacks.onNext(it -> {
                CommonResponse<OrgActivateStatisticsResponse> response = (CommonResponse<OrgActivateStatisticsResponse>) it;
                FilterPerformPolicyDialog popup = this.policyPopup;
                if (popup != null) {
                    popup.dismiss();
                }

                this.dismissLoading();
                TextView totalDeviceView = (TextView) this._$_findCachedViewById(ViewIds.tvTotalDeviceNum);
                if (totalDeviceView != null) {
                    OrgActivateStatisticsResponse result = response.getResult();
                    // StringBuilder.append(Object) writes "null" for a null reference, so a
                    // missing result displays "null 台". A count of 12 displays "12 台".
                    totalDeviceView.setText(new StringBuilder()
                            .append(result != null ? result.getTotalDeviceNum() : null)
                            .append(" 台").toString());
                }

                TextView activationDeviceView = (TextView) this._$_findCachedViewById(ViewIds.tvTotalActivationDeviceNum);
                if (activationDeviceView != null) {
                    OrgActivateStatisticsResponse result = response.getResult();
                    activationDeviceView.setText(new StringBuilder()
                            .append(result != null ? result.getTotalActivationDeviceNum() : null)
                            .append(" 台").toString());
                }

                TextView noActivationDeviceView = (TextView) this._$_findCachedViewById(ViewIds.tvTotalNoActivationDeviceNum);
                if (noActivationDeviceView != null) {
                    OrgActivateStatisticsResponse result = response.getResult();
                    noActivationDeviceView.setText(new StringBuilder()
                            .append(result != null ? result.getTotalNoActivationDeviceNum() : null)
                            .append(" 台").toString());
                }

                TextView warnDeviceView = (TextView) this._$_findCachedViewById(ViewIds.tvTotalWarnDeviceNum);
                if (warnDeviceView != null) {
                    OrgActivateStatisticsResponse result = response.getResult();
                    warnDeviceView.setText(new StringBuilder()
                            .append(result != null ? result.getTotalWarnDeviceNum() : null)
                            .append(" 台").toString());
                }

                TextView activationShopView = (TextView) this._$_findCachedViewById(ViewIds.tvTotalActivationShopNum);
                if (activationShopView != null) {
                    OrgActivateStatisticsResponse result = response.getResult();
                    activationShopView.setText(new StringBuilder()
                            .append(result != null ? result.getTotalActivationShopNum() : null)
                            .append(" 台").toString());
                }

                TextView noActivationShopView = (TextView) this._$_findCachedViewById(ViewIds.tvTotalNoActivationShopNum);
                if (noActivationShopView != null) {
                    OrgActivateStatisticsResponse result = response.getResult();
                    noActivationShopView.setText(new StringBuilder()
                            .append(result != null ? result.getTotalNoActivationShopNum() : null)
                            .append(" 台").toString());
                }

                TextView warnShopView = (TextView) this._$_findCachedViewById(ViewIds.tvTotalWarnShopNum);
                if (warnShopView != null) {
                    OrgActivateStatisticsResponse result = response.getResult();
                    warnShopView.setText(new StringBuilder()
                            .append(result != null ? result.getTotalWarnShopNum() : null)
                            .append(" 台").toString());
                }

                return Unit.INSTANCE;
            });
            // Closes the popup and the loading indicator just as success does, then shows the
            // error's toString text as a short toast. No counter is changed.
            callbacks.onError(error -> {
                FilterPerformPolicyDialog popup = this.policyPopup;
                if (popup != null) {
                    popup.dismiss();
                }

                this.dismissLoading();
                if (error != null) {
                    String message = error.toString();
                    if (message != null) {
                        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }

                return Unit.INSTANCE;
            });
            // The Unit returns satisfy the Kotlin function types that the dispatcher and service
            // expect.
            return Unit.INSTANCE;
        });
    }

    /**
     * The toast appears only for a non-null, empty list. A null list skips it, and policyPopup is
     * also null in that case, so nothing opens.
     */
    public final void showPolicyPopup() {
        ArrayList<SelectPolicyInfoResponse> list = this.policies;
        if (list != null && list.isEmpty()) {
            Toast toast = Toast.makeText(this, "未获取到机具活动信息", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        FilterPerformPolicyDialog popup = this.policyPopup;
        if (popup != null) {
            // Hands over the current list on each opening, so indices reported to onSelected match
            // policies.
            popup.setPolicies(this.policies);
        }

        popup = this.policyPopup;
        if (popup != null) {
            TextView anchor = (TextView) this._$_findCachedViewById(ViewIds.tvPerformancePolicy);
            // Shows the popup anchored to the policy label.
            popup.showAt(anchor);
        }

    }
}
