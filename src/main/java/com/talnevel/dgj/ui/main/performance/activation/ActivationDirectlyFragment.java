/*
 * Shows organisation-level device and shop activation counts for one selected policy, and lets the
 * user switch policy or open a detail screen. onCreateViewLazy registers with EventBus, creates
 * the statistics service and reads cached user info, then initViews picks the first cached policy,
 * saves its id, builds the filter popup and sends the first request. Picking a policy in the popup
 * updates policyId, the label and the saved status, then sends a new request. The request callback
 * wires start, success and error handlers onto the dispatcher: a loading view, then seven filled
 * labels, or a toast. policyList, policyId, policyPopup and userInfo are shared by all these
 * paths.
 */
package com.talnevel.dgj.ui.main.performance.activation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import exception.ApiException;
import config.PolicyCache;
import app.callback.CallbackDispatcher;
import com.talnevel.dgj.App;
import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.entity.request.GetOrgActivateStatisticsRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.OrgActivateStatisticsResponse;
import com.talnevel.dgj.entity.response.SelectPolicyInfoResponse;
import com.talnevel.dgj.ui.base.UenBaseFragment;
import com.talnevel.sxzfzs.R;
import ui.dialog.policyfilter.FilterPerformPolicyDialog;
import org.greenrobot.eventbus.EventBus;
import app.util.DimensionUtils;
import kotlin.jvm.functions.Function1;
import app.ui.helpers.ContextExtKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.disposables.Disposable;
import app.ui.attrs.ViewIds;
import app.service.AgentStatisticsService;
import app.session.UserCache;
import app.core.PosStatusPrefs;
import app.core.RequestMetaFactory;
import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class ActivationDirectlyFragment extends UenBaseFragment {

    public static final Companion Companion = new Companion(null);
    /**
     * Maps a view id (boxed Integer) to the View found for it; getCachedView creates it on first
     * use.
     */
    public HashMap viewCache;
    /**
     * Created in onCreateViewLazy before initViews, because initViews may call loadStatistics,
     * which uses it.
     */
    public AgentStatisticsService model;

    public TextView toDetailView;

    public TextView tvPerformancePolicy;
    /**
     * Copy of the cached policies, or null when the cache is empty; popup indexes passed to
     * onSelected refer to this list.
     */
    public ArrayList<SelectPolicyInfoResponse> policyList;
    /**
     * Selected policy id, sent with every statistics request and passed to the detail screen; null
     * when no policy is cached.
     */
    public String policyId;
    /**
     * Only built when cached policies exist, so every use checks it for null.
     */
    public FilterPerformPolicyDialog policyPopup;
    /**
     * Taken from UserCache; its orgId goes into each request and into the detail screen extras.
     */
    public UserInfo userInfo;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a new fragment with no arguments; all state is set up later in onCreateViewLazy.
         */
        public final ActivationDirectlyFragment newInstance() {
            return new ActivationDirectlyFragment();
        }
    }

    // Static accessors used by the callbacks and listeners below.
    public static final void reloadStatistics(ActivationDirectlyFragment fragment) {
        fragment.loadStatistics();
    }

    public static final FilterPerformPolicyDialog getPolicyPopup(ActivationDirectlyFragment fragment) {
        return fragment.policyPopup;
    }

    public static final String getPolicyId(ActivationDirectlyFragment fragment) {
        return fragment.policyId;
    }

    public static final ArrayList getPolicyList(ActivationDirectlyFragment fragment) {
        return fragment.policyList;
    }

    public static final TextView getPerformancePolicyView(ActivationDirectlyFragment fragment) {
        return fragment.tvPerformancePolicy;
    }

    public static final UserInfo getUserInfo(ActivationDirectlyFragment fragment) {
        return fragment.userInfo;
    }

    public static final void setPolicyId(ActivationDirectlyFragment fragment, String policyId) {
        fragment.policyId = policyId;
    }

    public static final void onPolicyViewClick(ActivationDirectlyFragment fragment) {
        fragment.showPolicyPopup();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(CommonEvent event) {
        EventCode code = event.getCode();
        switch (code) {
            case ACTIVATION_TAB_UPDATE:
                if ("TabPosition".equals(event.getMsg())) {
                    FilterPerformPolicyDialog policyPopup = this.policyPopup;
                    if (policyPopup != null) {
                        policyPopup.dismiss();
                    }
                    break;
                }
                break;
            default:
                break;
        }
    }

    @Override 
    public void onCreateViewLazy(Bundle bundle) {
        super.onCreateViewLazy(bundle);
        // With no attached activity the content view is set to null.
        setContentView(getActivity() == null ? null : ContextExtKt.inflateLayout(getActivity(), R.layout.fragment_activation_directly));
        // EventBus refuses to register the same subscriber twice, so this check keeps a re-created
        // view from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.model = new AgentStatisticsService(this);
        CommonResponse<UserInfo> userInfo = UserCache.INSTANCE.getUserInfo();
        this.userInfo = userInfo == null ? null : userInfo.getResult();
        initViews();
        bindClickListeners();
    }

    @Override
    public void onPageInvisible() {
        super.onPageInvisible();
        FilterPerformPolicyDialog filterPerformPolicyDialog = this.policyPopup;
        if (filterPerformPolicyDialog == null) {
            return;
        }
        filterPerformPolicyDialog.dismiss();
    }

    /**
     * A list that exists but is empty only shows a short toast. Otherwise the popup, if built,
     * gets the current list and opens anchored at the policy label.
     */
    public final void showPolicyPopup() {
        ArrayList<SelectPolicyInfoResponse> arrayList = this.policyList;
        if (arrayList != null && arrayList.isEmpty()) {
            Toast makeText = Toast.makeText(getActivity(), "未获取到机具活动信息", Toast.LENGTH_SHORT);
            makeText.show();
        } else {
            FilterPerformPolicyDialog filterPerformPolicyDialog = this.policyPopup;
            if (filterPerformPolicyDialog != null) {
                ArrayList<SelectPolicyInfoResponse> arrayList2 = this.policyList;
                filterPerformPolicyDialog.setPolicies(arrayList2);
            }
            FilterPerformPolicyDialog filterPerformPolicyDialog2 = this.policyPopup;
            if (filterPerformPolicyDialog2 == null) {
                return;
            }
            TextView tvPerformancePolicy = this.tvPerformancePolicy;
            filterPerformPolicyDialog2.showAt(tvPerformancePolicy);
        }
    }

    /**
     * Looks up both text views every time. Everything after that runs only when PolicyCache holds
     * at least one policy.
     */
    public final void initViews() {

        View tvToDetailView = getContentView().findViewById(R.id.tvToDetail);
        this.toDetailView = (TextView) tvToDetailView;

        View tvPolicyView = getContentView().findViewById(R.id.tvPerformancePolicy);
        this.tvPerformancePolicy = (TextView) tvPolicyView;


        // ========= policy info =========

        // 机具活动信息
        Collection<SelectPolicyInfoResponse> cachePolicy = PolicyCache.INSTANCE.getPolicies();
        if (cachePolicy != null && !cachePolicy.isEmpty()) {
            this.policyList = new ArrayList<>();
            ArrayList<SelectPolicyInfoResponse> policyList = this.policyList;
            if (policyList != null) {
                policyList.clear();
            }
            ArrayList<SelectPolicyInfoResponse> policyList2 = this.policyList;
            if (policyList2 != null) {
                // The list holds the same objects as the cache, so marking entry 0 as checked
                // below also marks the cached entry.
                policyList2.addAll(cachePolicy);
            }

            ArrayList<SelectPolicyInfoResponse> currentList = this.policyList;
            // The first policy is the default selection; its id is saved through PosStatusPrefs so
            // other screens can read the same choice.
            SelectPolicyInfoResponse firstPolicy = currentList == null ? null : currentList.get(0);
            this.policyId = firstPolicy == null ? null : firstPolicy.getPolicyId();
            PosStatusPrefs.saveStatus(App.getInstance(), this.policyId);

            if (policyList2 != null) {
                SelectPolicyInfoResponse selectPolicyInfoResponse = policyList2.get(0);
                if (selectPolicyInfoResponse != null) {
                    selectPolicyInfoResponse.setCheck(true);
                }
            }
            int dimensionPixelSize = DimensionUtils.getDimensionPixelSize(getActivity(), R.dimen.height_top_bar);
            RequestMetaFactory statusBarUtils = RequestMetaFactory.INSTANCE;
            FragmentActivity activity = getActivity();
            // The top-bar height plus the status-bar height. Adding dp_48 gives the number passed
            // to the popup; for example, 144 + 72 + 144 px gives 360.
            int a = dimensionPixelSize + statusBarUtils.getStatusBarHeight(activity);
            FragmentActivity activity2 = getActivity();

            this.policyPopup = new FilterPerformPolicyDialog(activity2, Integer.valueOf(a + DimensionUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_48)));

            TextView policyView = this.tvPerformancePolicy;
            String policyName = null;
            ArrayList<SelectPolicyInfoResponse> policyList3 = this.policyList;
            if (policyList3 != null) {
                SelectPolicyInfoResponse selectedPolicy = policyList3.get(0);
                if (selectedPolicy != null) {
                    policyName = selectedPolicy.getPolicyName();
                }
            }
            // The label starts with the first policy's name, matching the entry marked as checked.
            policyView.setText(policyName);

            // The first statistics request is sent only here, so the page stays empty when no
            // policies are cached.
            loadStatistics();
            FilterPerformPolicyDialog filterPerformPolicyDialog = this.policyPopup;
            if (filterPerformPolicyDialog != null) {
                filterPerformPolicyDialog.setListener(new FilterPerformPolicyDialog.OnPolicySelectListener() {

                    @Override 
                    public void onSelected(int i) {
                        ArrayList policyItems = getPolicyList(ActivationDirectlyFragment.this);
                        SelectPolicyInfoResponse selected = policyItems == null ? null : (SelectPolicyInfoResponse) policyItems.get(i);
                        ActivationDirectlyFragment.setPolicyId(ActivationDirectlyFragment.this, selected == null ? null : selected.getPolicyId());
                        TextView tvPerformancePolicy = getPerformancePolicyView(ActivationDirectlyFragment.this);
                        String policyName ;
                        ArrayList policyItems2 = getPolicyList(ActivationDirectlyFragment.this);
                        if (policyItems2 == null) {
                            policyName = null;
                        }else{
                            SelectPolicyInfoResponse selectPolicyInfoResponse = (SelectPolicyInfoResponse) policyItems2.get(i);
                            policyName = selectPolicyInfoResponse == null ? null : selectPolicyInfoResponse.getPolicyName();
                        }
                        tvPerformancePolicy.setText(policyName);
                        // The new selection is saved before reloading, so the saved status and the
                        // request both use the same id.
                        PosStatusPrefs.saveStatus(App.getInstance(), getPolicyId(ActivationDirectlyFragment.this));

                        FilterPerformPolicyDialog policyPopup = getPolicyPopup(ActivationDirectlyFragment.this);
                        if (policyPopup != null) {
                            // Redraws the popup list so it shows the new selection.
                            policyPopup.refresh();
                        }
                        reloadStatistics(ActivationDirectlyFragment.this);
                    }
                });
            }
        }
    }

    /**
     * Builds the request from the user's orgId and the current policyId, either of which may be
     * null. StatisticsRequestCallback configures how the response is handled.
     */
    public final void loadStatistics() {
        AgentStatisticsService agentStatisticsService = this.model;
        UserInfo userInfo2 = this.userInfo;
        agentStatisticsService.getOrgActivateStatistics(new GetOrgActivateStatisticsRequest(userInfo2 == null ? null : userInfo2.getOrgId(), this.policyId), new StatisticsRequestCallback(this));
    }

    /**
     * Called with the request's CallbackDispatcher. The untyped invoke casts its argument and
     * returns Unit, as Function1 requires.
     */
    private static final class StatisticsRequestCallback extends Lambda implements Function1 {
        final ActivationDirectlyFragment fragment;

        StatisticsRequestCallback(ActivationDirectlyFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Object invoke(Object obj) {
            invoke((CallbackDispatcher) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(final CallbackDispatcher dispatcher) {
            // Start shows loading. Next fills the labels. Error shows a toast. Both next and error
            // clear the loading view.
            dispatcher.setStartListener(new ShowLoadingHandler(this.fragment));
            dispatcher.setNextListener(new SuccessHandler(this.fragment));
            dispatcher.setErrorListener(new ErrorHandler(this.fragment));
        }
    }

    /**
     * Gets the request's Disposable when the request starts, ignores it, and shows the base
     * fragment's default loading view.
     */
    private static final class ShowLoadingHandler extends Lambda implements Function1 {
        final ActivationDirectlyFragment fragment;

        ShowLoadingHandler(ActivationDirectlyFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Disposable) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(Disposable requestStartEvent) {
            UenBaseFragment.showLoadingDefault(this.fragment, null, 1, null);
        }
    }

    private static final class SuccessHandler extends Lambda implements Function1 {
        final ActivationDirectlyFragment fragment;

        SuccessHandler(ActivationDirectlyFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Object invoke(Object obj) {
            invoke((CommonResponse) obj);
            return Unit.INSTANCE;
        }

        /**
         * Closes the popup and loading view, then writes each count followed by a unit suffix,
         * e.g. 12 gives "12 台". Views that cannot be found are skipped. If the result is null,
         * each label gets the text "null" before the suffix.
         */
        public final void invoke(CommonResponse<OrgActivateStatisticsResponse> commonResponse) {
            FilterPerformPolicyDialog filterPerformPolicyDialog = getPolicyPopup(this.fragment);
            if (filterPerformPolicyDialog != null) {
                filterPerformPolicyDialog.dismiss();
            }
            this.fragment.dismissLoading();
            // Looked up through the id cache because these views are not kept in fields.
            TextView textView = (TextView) this.fragment.getCachedView(ViewIds.tvTotalDeviceNum);

            if (textView != null) {
                StringBuilder builder = new StringBuilder();
                OrgActivateStatisticsResponse result = commonResponse.getResult();
                builder.append(result == null ? null : result.getTotalDeviceNum());
                builder.append(" 台");
                textView.setText(builder.toString());
            }
            TextView textView2 = (TextView) this.fragment.getCachedView(ViewIds.tvActivatedDeviceNum);
            if (textView2 != null) {
                StringBuilder builder2 = new StringBuilder();
                OrgActivateStatisticsResponse result2 = commonResponse.getResult();
                builder2.append(result2 == null ? null : result2.getTotalActivationDeviceNum());
                builder2.append(" 台");
                textView2.setText(builder2.toString());
            }
            TextView textView3 = (TextView) this.fragment.getCachedView(ViewIds.tvNotActivatedDeviceNum);
            if (textView3 != null) {
                StringBuilder builder3 = new StringBuilder();
                OrgActivateStatisticsResponse result3 = commonResponse.getResult();
                builder3.append(result3 == null ? null : result3.getTotalNoActivationDeviceNum());
                builder3.append(" 台");
                textView3.setText(builder3.toString());
            }
            TextView textView4 = (TextView) this.fragment.getCachedView(ViewIds.tvWarnDeviceNum);
            if (textView4 != null) {
                StringBuilder builder4 = new StringBuilder();
                OrgActivateStatisticsResponse result4 = commonResponse.getResult();
                builder4.append(result4 == null ? null : result4.getTotalWarnDeviceNum());
                builder4.append(" 台");
                textView4.setText(builder4.toString());
            }
            TextView textView5 = (TextView) this.fragment.getCachedView(ViewIds.tvActivatedShopNum);
            if (textView5 != null) {
                StringBuilder builder5 = new StringBuilder();
                OrgActivateStatisticsResponse result5 = commonResponse.getResult();
                builder5.append(result5 == null ? null : result5.getTotalActivationShopNum());
                builder5.append(" 台");
                textView5.setText(builder5.toString());
            }
            TextView textView6 = (TextView) this.fragment.getCachedView(ViewIds.tvNotActivatedShopNum);
            if (textView6 != null) {
                StringBuilder builder6 = new StringBuilder();
                OrgActivateStatisticsResponse result6 = commonResponse.getResult();
                builder6.append(result6 == null ? null : result6.getTotalNoActivationShopNum());
                builder6.append(" 台");
                textView6.setText(builder6.toString());
            }
            TextView textView7 = (TextView) this.fragment.getCachedView(ViewIds.tvWarnShopNum);
            if (textView7 != null) {
                StringBuilder builder7 = new StringBuilder();
                OrgActivateStatisticsResponse result7 = commonResponse.getResult();
                builder7.append(result7 == null ? null : result7.getTotalWarnShopNum());
                builder7.append(" 台");
                textView7.setText(builder7.toString());
            }
        }
    }

    /**
     * Closes the popup and the loading view just as on success, so the screen never stays blocked
     * after a failed request.
     */
    private static final class ErrorHandler extends Lambda implements Function1 {
        final ActivationDirectlyFragment fragment;

        ErrorHandler(ActivationDirectlyFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public Object invoke(Object obj) {
            invoke((ApiException) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(ApiException apiException) {
            FilterPerformPolicyDialog filterPerformPolicyDialog = getPolicyPopup(this.fragment);
            if (filterPerformPolicyDialog != null) {
                filterPerformPolicyDialog.dismiss();
            }
            this.fragment.dismissLoading();
            if (apiException != null) {
                // The toast shows the exception's toString text; a null exception shows nothing.
                String message = apiException.toString();

                if (message != null) {
                    Toast makeText = Toast.makeText(this.fragment.getActivity(), message, Toast.LENGTH_SHORT);
                    makeText.show();
                }
            }
        }
    }

    /**
     * Must run after initViews: both listeners are attached to fields that initViews fills.
     */
    public final void bindClickListeners() {
        TextView textView = this.toDetailView;
        textView.setOnClickListener(new View.OnClickListener() {

            @Override 
            public final void onClick(View view) {
                // The click does nothing once the fragment has no context.
                Context context = ActivationDirectlyFragment.this.getContext();
                if (context != null) {
                    Pair[] pairArr = new Pair[2];
                    String currentPolicyId = getPolicyId(ActivationDirectlyFragment.this);
                    // Both branches yield the current policyId, which may still be null.
                    pairArr[0] = TuplesKt.to("policyId", currentPolicyId == null ? getPolicyId(ActivationDirectlyFragment.this) : currentPolicyId);
                    UserInfo currentUserInfo = getUserInfo(ActivationDirectlyFragment.this);
                    String orgId = currentUserInfo == null ? null : currentUserInfo.getOrgId();
                    Class<ActivationProgressDetailActivity> cls = ActivationProgressDetailActivity.class;
                    pairArr[1] = TuplesKt.to("orgId", orgId);
                    // Starts ActivationProgressDetailActivity with policyId and orgId as intent
                    // extras.
                    AnkoInternals.internalStartActivity(context, cls, pairArr);
                }
            }
        });

        View policyView = this.tvPerformancePolicy;
        policyView.setOnClickListener(new View.OnClickListener() {

            @Override 
            public final void onClick(View view) {
                // Goes through the static helper to showPolicyPopup, which handles the empty-list
                // toast.
                onPolicyViewClick(ActivationDirectlyFragment.this);
            }
        });
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns a cached view if there is one. Otherwise it searches the fragment's root view and
     * caches the result. With no root view it returns null without caching. A null that was cached
     * counts as a miss and is searched for again.
     */
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared so views from the destroyed tree are not returned after the view is
        // re-created.
        super.onDestroyView();
        clearViewCache();
    }
}
