/*
 * Shows activation progress for an organization: an activity picker, seven summary counts for the
 * chosen activity and a paged list of shops. Startup runs as a chain. requestRateInfo loads the
 * activities, and its success listener selects the first one and calls loadShopSummary. That
 * listener fills the counts and then calls loadShopList, which adds pages to shopList. Picking
 * another activity restarts the chain at loadShopSummary, while pull-to-refresh and load-more call
 * loadShopList directly. The filter listener and the requests depend on objects created in
 * setupAgentWeb, so it must have run before initViews.
 */
package com.talnevel.dgj.ui.main.performance.activation;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import kotlin.jvm.functions.Function0;
import io.reactivex.disposables.Disposable;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.RateInfoRequest;
import com.talnevel.dgj.entity.request.ShopActivateListRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.ActivityListResponse;
import com.talnevel.dgj.entity.response.ShopActivateListResponse;
import com.talnevel.dgj.entity.response.ShopActivateSumResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import app.activityfilter.ActivityFilterDialog;
import app.ui.attrs.ViewIds;
import app.callback.CallbackDispatcher;
import app.core.RequestMetaFactory;
import exception.ApiException;
import app.service.ActivityConfigService;
import app.service.AgentStatisticsService;
import app.service.ActivityApi;
import app.session.UserCache;

import org.jetbrains.anko.DimensionsKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Implements the UenBaseActivity hooks getLayoutId, readIntentExtras, setupAgentWeb and initViews;
 * the request callbacks are nested classes that reach this activity's state through the static
 * accessors below.
 */
public final class ActivationProgressDetailActivity extends UenBaseActivity {
    /**
     * Activities from the last successful requestRateInfo. The field is null until then and is
     * replaced by whatever result the response carries, including null.
     */
    public List<ActivityListResponse> activities;
    public ActivationProgressDetailAdapter adapter;
    public ActivityFilterDialog activitiesFilter;
    /**
     * Number of the selected activity, read by both the summary and the shop-list request. It is
     * set to the first activity on load and to the picked one on selection.
     */
    public String activityNo;
    /**
     * Created lazily by findCachedViewById, keyed by boxed view id.
     */
    public HashMap viewCache;
    /**
     * Read from the launching Intent and sent with every shop-list and summary request.
     */
    public String orgId;
    /**
     * Page passed to requestRateInfo from initViews.
     */
    public int pageIndex;
    /**
     * Read from the launching Intent and sent with the activity-list request.
     */
    public String policyId;
    /**
     * Zero-based index of the next shop page to request. It is reset to 0 before a fresh load and
     * incremented after each non-empty page.
     */
    public int pageNo;
    /**
     * Cached user whose org id, not the Intent's orgId, goes into the activity-list request.
     */
    public UserInfo userInfo;
    /**
     * Handed to the adapter's constructor; the callbacks clear or extend it and then call
     * notifyDataSetChanged.
     */
    public List<ShopActivateListResponse> shopList = new ArrayList<>();
    /**
     * Rows per shop page sent with each RequestPage in loadShopList.
     */
    public int pageSize = 20;
    /**
     * Created in setupAgentWeb; loadShopList and loadShopSummary call it without a null check.
     */
    public AgentStatisticsService shopActivateModel;
    /**
     * Filled on first getIModel call by ShopActivateModelFactory, which passes this activity to
     * the ActivityConfigService constructor.
     */
    public final kotlin.Lazy rateInfoModelLazy = LazyKt.lazy(new ShopActivateModelFactory());

    /**
     * The lazy value is an ActivityConfigService cast to ActivityApi. The cast throws if that
     * class does not implement the interface.
     */
    public final ActivityApi getIModel() {
        kotlin.Lazy lazy = this.rateInfoModelLazy;
        return (ActivityApi) lazy.getValue();
    }

    /**
     * Static getters and setters through which the nested callbacks read and write this activity's
     * fields; RateInfoCallback, being static, has no other way in.
     */
    public static final ActivityFilterDialog getActivitiesFilter(ActivationProgressDetailActivity activity) {
        return activity.activitiesFilter;
    }

    public static final List getActivities(ActivationProgressDetailActivity activity) {
        return activity.activities;
    }

    public static final int getPageNo(ActivationProgressDetailActivity activity) {
        return activity.pageNo;
    }

    public static final List getShopList(ActivationProgressDetailActivity activity) {
        return activity.shopList;
    }

    public static final ActivationProgressDetailAdapter getAdapter(ActivationProgressDetailActivity activity) {
        return activity.adapter;
    }

    public static final void onActivitiesClick(ActivationProgressDetailActivity activity) {
        activity.showActivitiesFilter();
    }

    public static final void setActivities(ActivationProgressDetailActivity activity, List activities) {
        activity.activities = activities;
    }

    public static final void setActivityNo(ActivationProgressDetailActivity activity, String activityNo) {
        activity.activityNo = activityNo;
    }

    public static final void setPageNo(ActivationProgressDetailActivity activity, int pageNo) {
        activity.pageNo = pageNo;
    }

    /**
     * Refuses to open an empty picker. With no activities it only shows a toast; otherwise it
     * reloads the dialog's data from activities and shows it anchored to tvActivities.
     */
    public final void showActivitiesFilter() {
        Collection activityList = this.activities;
        if (activityList == null || activityList.isEmpty()) {
            Toast toast = Toast.makeText(this, "未获取到活动信息", Toast.LENGTH_SHORT);
            toast.show();
        } else {
            // setData runs before show so the dialog lists the current activities in the same
            // order onItemSelected later indexes.
            ActivityFilterDialog filter = this.activitiesFilter;
            if (filter != null) {
                List<ActivityListResponse> list = this.activities;
                if (list == null) {
                    throw new NullPointerException();
                }

                filter.setData(list);
            }

            filter = this.activitiesFilter;
            if (filter != null) {
                TextView anchor = (TextView) this.findCachedViewById(ViewIds.tvActivities);
                filter.show(anchor);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activation_progress_detail;
    }

    @Override
    public void initViews() {
        ((SmartRefreshLayout) this.findCachedViewById(ViewIds.refreshLayout)).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout layout) {
                ActivationProgressDetailActivity.setPageNo(ActivationProgressDetailActivity.this, 0);
                ActivationProgressDetailActivity.getShopList(ActivationProgressDetailActivity.this).clear();
                ActivationProgressDetailActivity.getAdapter(ActivationProgressDetailActivity.this).notifyDataSetChanged();
                ActivationProgressDetailActivity.this.loadShopList();
            }
        });
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) this.findCachedViewById(ViewIds.refreshLayout);
        if (refreshLayout != null) {
            // Requests page pageNo; the success listener advances it after a non-empty page
            // arrives.
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public final void onLoadMore(RefreshLayout layout) {
                    ActivationProgressDetailActivity.this.loadShopList();
                }
            });
        }

        ((TextView) this.findCachedViewById(ViewIds.tvActivities)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivationProgressDetailActivity.onActivitiesClick(ActivationProgressDetailActivity.this);
            }
        });
        // The listener is registered only if setupAgentWeb has already created the dialog;
        // otherwise selections would change nothing.
        ActivityFilterDialog filter = this.activitiesFilter;
        if (filter != null) {
            filter.setListener(new ActivityFilterDialog.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position) {
                    // position indexes activities directly, which matches because the dialog was
                    // filled from that same list.
                    List list = ActivationProgressDetailActivity.getActivities(ActivationProgressDetailActivity.this);
                    String activityName = null;
                    String selectedNo;
                    if (list != null) {
                        ActivityListResponse response = (ActivityListResponse) list.get(position);
                        if (response != null) {
                            selectedNo = response.getActivityNo();
                        } else {
                            selectedNo = null;
                        }
                    } else {
                        selectedNo = null;
                    }

                    ActivationProgressDetailActivity.setActivityNo(ActivationProgressDetailActivity.this, selectedNo);
                    // The label is read from the same position, so the shown name and activityNo
                    // refer to the same activity.
                    TextView activitiesView = (TextView) ActivationProgressDetailActivity.this.findCachedViewById(ViewIds.tvActivities);
                    List list1 = ActivationProgressDetailActivity.getActivities(ActivationProgressDetailActivity.this);
                    if (list1 != null) {
                        ActivityListResponse response1 = (ActivityListResponse) list1.get(position);
                        if (response1 != null) {
                            activityName = response1.getActivityName();
                        }
                    }

                    activitiesView.setText(activityName);
                    ActivityFilterDialog dialog = ActivationProgressDetailActivity.getActivitiesFilter(ActivationProgressDetailActivity.this);
                    if (dialog != null) {
                        dialog.refresh();
                    }

                    // Paging is reset and the list emptied before loadShopSummary, whose success
                    // listener then calls loadShopList for page 0 of the new activity.
                    ActivationProgressDetailActivity.setPageNo(ActivationProgressDetailActivity.this, 0);
                    ActivationProgressDetailActivity.getShopList(ActivationProgressDetailActivity.this).clear();
                    ActivationProgressDetailActivity.getAdapter(ActivationProgressDetailActivity.this).notifyDataSetChanged();
                    ActivationProgressDetailActivity.this.loadShopSummary();
                }
            });
        }

        // Starts the load chain without a loading indicator: mask 2 forces showLoading to false.
        requestRateInfo$default(this, this.pageIndex, false, 2, null);
    }

    @Override
    public void readIntentExtras() {
        // Missing extras leave policyId and orgId null, and they are still placed in the request
        // objects.
        Intent intent = this.getIntent();
        if (intent != null) {
            this.policyId = intent.getStringExtra("policyId");
            this.orgId = intent.getStringExtra("orgId");
        }

    }

    /**
     * Sets the title, creates the shop service, reads the cached user, prepares the vertical list
     * with dividers and its adapter, and builds the filter dialog.
     */
    @Override
    public void setupAgentWeb() {
        TextView titleView = (TextView) this.findCachedViewById(ViewIds.tvTitle);
        if (titleView != null) {
            titleView.setText("激活详情");
        }

        this.shopActivateModel = new AgentStatisticsService(this);
        // A missing cached response or result leaves userInfo null, and requestRateInfo then sends
        // a null org id.
        CommonResponse<UserInfo> response = UserCache.INSTANCE.getUserInfo();
        UserInfo info;
        if (response != null) {
            info = response.getResult();
        } else {
            info = null;
        }

        this.userInfo = info;
        ((RecyclerView) this.findCachedViewById(ViewIds.rvList)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) this.findCachedViewById(ViewIds.rvList)).addItemDecoration(new DividerItemDecoration(this, 1));
        // Vertical offset at which the activity filter popup is shown
        int filterOffset = DimensionsKt.dimen(this, R.dimen.height_top_bar) + RequestMetaFactory.INSTANCE.getStatusBarHeight(this) + DimensionsKt.dimen(this, R.dimen.dp_48);
        // Built on shopList, so the callbacks' changes to that list show up after
        // notifyDataSetChanged.
        this.adapter = new ActivationProgressDetailAdapter(this.shopList);
        RecyclerView listView = (RecyclerView) this.findCachedViewById(ViewIds.rvList);
        ActivationProgressDetailAdapter listAdapter = this.adapter;
        listView.setAdapter(listAdapter);
        // Must exist before initViews, which attaches the selection listener only to a non-null
        // dialog.
        this.activitiesFilter = new ActivityFilterDialog(this, filterOffset);
    }

    /**
     * Checks viewCache first and falls back to findViewById, storing what it finds. A null lookup
     * is stored too, but because get then returns null it causes a fresh findViewById on the next
     * call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Sends the current orgId, activityNo and pageNo with 20 rows per page; ShopListCallback
     * decides whether the page replaces or extends shopList.
     */
    public final void loadShopList() {
        AgentStatisticsService model = this.shopActivateModel;
        model.getShopActivateList(new ShopActivateListRequest(this.orgId, this.activityNo), new RequestPage(this.pageNo, this.pageSize), new ShopListCallback());
    }

    /**
     * A successful summary chains into loadShopList, so this is also how the first shop page of a
     * newly chosen activity gets fetched.
     */
    public final void loadShopSummary() {
        AgentStatisticsService model = this.shopActivateModel;
        model.getShopActivateSum(new ShopActivateListRequest(this.orgId, this.activityNo), new SummaryCallback());
    }

    /**
     * Fetches up to 500 activities in a single page for the user's org and the Intent's policy.
     * showLoading is stored in RateInfoCallback so its listeners show and dismiss the indicator
     * under the same condition.
     */
    public final void requestRateInfo(int page, boolean showLoading) {
        ActivityApi model = this.getIModel();
        UserInfo info = this.userInfo;
        String userOrgId;
        if (info != null) {
            userOrgId = info.getOrgId();
        } else {
            userOrgId = null;
        }

        model.getActivityList(new RateInfoRequest(userOrgId, this.policyId), new RequestPage(page, 500), new RateInfoCallback(this, showLoading));
    }

    // Bit 2 of the mask means showLoading was not passed and defaults to false
    public static void requestRateInfo$default(ActivationProgressDetailActivity activity, int page, boolean showLoading, int mask, Object unused) {
        // With mask 2, 2 & 2 is 2, so showLoading becomes false whatever was passed; with mask 0
        // the passed value would be kept.
        if ((mask & 2) != 0) {
            showLoading = false;
        }

        activity.requestRateInfo(page, showLoading);
    }

    /**
     * Supplies the value of rateInfoModelLazy; the lazy holder runs invoke once, on the first
     * getIModel call.
     */
    final class ShopActivateModelFactory extends Lambda<ActivityConfigService> implements Function0<ActivityConfigService> {
        public ShopActivateModelFactory() {
            super(0);
        }

        @Override
        public final ActivityConfigService invoke() {
            return new ActivityConfigService(ActivationProgressDetailActivity.this);
        }
    }

    /**
     * Configures the dispatcher of a shop-list request: invoke casts its argument and hands it to
     * e, which registers start, success and error listeners.
     */
    final class ShopListCallback extends Lambda implements Function1 {
        public ShopListCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            e((CallbackDispatcher) o);
            return Unit.INSTANCE;
        }

        public final void e(CallbackDispatcher<CommonResponse<List<ShopActivateListResponse>>> receiver) {
            final class ShopListStartListener extends Lambda implements Function1 {
                public ShopListStartListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    e((Disposable) o);
                    return Unit.INSTANCE;
                }

                /**
                 * Ignores the Disposable it receives and shows the base activity's default loading
                 * indicator.
                 */
                public final void e(Disposable disposable) {
                    UenBaseActivity.showLoadingDefault(ActivationProgressDetailActivity.this, null, 1, null);
                }
            }
            receiver.setStartListener(new ShopListStartListener());

            final class ShopListSuccessListener extends Lambda implements Function1 {
                public ShopListSuccessListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    e((CommonResponse) o);
                    return Unit.INSTANCE;
                }

                /**
                 * Dismisses loading, ends whichever gesture is active, and then merges the
                 * returned page into shopList.
                 */
                public final void e(CommonResponse<? extends List<ShopActivateListResponse>> it) {
                    ActivationProgressDetailActivity.this.dismissLoading();
                    List<ShopActivateListResponse> result = it.getResult();
                    // With a null result nothing below runs, including finishRefresh and
                    // finishLoadMore.
                    if (result != null) {
                        SmartRefreshLayout layout = (SmartRefreshLayout) ActivationProgressDetailActivity.this.findCachedViewById(ViewIds.refreshLayout);
                        // isRefreshing tells a pull-to-refresh apart from a load-more or startup
                        // load, since all of them land here.
                        if (layout.isRefreshing()) {
                            SmartRefreshLayout refreshing = (SmartRefreshLayout) ActivationProgressDetailActivity.this.findCachedViewById(ViewIds.refreshLayout);
                            if (refreshing != null) {
                                refreshing.finishRefresh();
                            }
                        } else {
                            SmartRefreshLayout loading = (SmartRefreshLayout) ActivationProgressDetailActivity.this.findCachedViewById(ViewIds.refreshLayout);
                            if (loading != null) {
                                loading.finishLoadMore();
                            }
                        }

                        // An empty page installs the empty view and leaves pageNo unchanged, so
                        // the next load-more asks for the same page again.
                        if (it.getResult().isEmpty()) {
                            ActivationProgressDetailAdapter listAdapter = ActivationProgressDetailActivity.getAdapter(ActivationProgressDetailActivity.this);
                            if (listAdapter != null) {
                                RecyclerView listView = (RecyclerView) ActivationProgressDetailActivity.this.findCachedViewById(ViewIds.rvList);
                                ViewGroup parent;
                                if (listView != null) {
                                    parent = (ViewGroup) listView.getParent();
                                } else {
                                    parent = null;
                                }

                                listAdapter.setEmptyView(R.layout.common_view_empty, parent);
                            }
                        } else if (ActivationProgressDetailActivity.getPageNo(ActivationProgressDetailActivity.this) == 0) {
                            ActivationProgressDetailActivity.getShopList(ActivationProgressDetailActivity.this).clear();
                            ActivationProgressDetailActivity.getShopList(ActivationProgressDetailActivity.this).addAll(result);
                            ActivationProgressDetailActivity.getAdapter(ActivationProgressDetailActivity.this).notifyDataSetChanged();
                            ActivationProgressDetailActivity activity = ActivationProgressDetailActivity.this;
                            ActivationProgressDetailActivity.setPageNo(activity, ActivationProgressDetailActivity.getPageNo(activity) + 1);
                        } else {
                            ActivationProgressDetailActivity.getShopList(ActivationProgressDetailActivity.this).addAll(result);
                            ActivationProgressDetailActivity.getAdapter(ActivationProgressDetailActivity.this).notifyDataSetChanged();
                            ActivationProgressDetailActivity activity = ActivationProgressDetailActivity.this;
                            ActivationProgressDetailActivity.setPageNo(activity, ActivationProgressDetailActivity.getPageNo(activity) + 1);
                            ((SmartRefreshLayout) ActivationProgressDetailActivity.this.findCachedViewById(ViewIds.refreshLayout)).finishLoadMore();
                        }
                    }

                }
            }
            receiver.setNextListener(new ShopListSuccessListener());

            final class ShopListErrorListener extends Lambda implements Function1 {
                public ShopListErrorListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    e((ApiException) o);
                    return Unit.INSTANCE;
                }

                /**
                 * Ends the active gesture like the success path and toasts the exception's
                 * toString text. pageNo and shopList stay unchanged, so another load-more asks for
                 * the same page.
                 */
                public final void e(ApiException error) {
                    ActivationProgressDetailActivity.this.dismissLoading();
                    SmartRefreshLayout layout = (SmartRefreshLayout) ActivationProgressDetailActivity.this.findCachedViewById(ViewIds.refreshLayout);
                    if (layout.isRefreshing()) {
                        SmartRefreshLayout refreshing = (SmartRefreshLayout) ActivationProgressDetailActivity.this.findCachedViewById(ViewIds.refreshLayout);
                        if (refreshing != null) {
                            refreshing.finishRefresh();
                        }
                    } else {
                        SmartRefreshLayout loading = (SmartRefreshLayout) ActivationProgressDetailActivity.this.findCachedViewById(ViewIds.refreshLayout);
                        if (loading != null) {
                            loading.finishLoadMore();
                        }
                    }

                    if (error != null) {
                        String message = error.toString();
                        if (message != null) {
                            Toast toast = Toast.makeText(ActivationProgressDetailActivity.this, message, Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    }

                }
            }
            receiver.setErrorListener(new ShopListErrorListener());
        }
    }

    /**
     * Configures the dispatcher of a summary request in the same shape as ShopListCallback.
     */
    final class SummaryCallback extends Lambda implements Function1 {
        public SummaryCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            e((CallbackDispatcher) o);
            return Unit.INSTANCE;
        }

        /**
         * The listener registered with setStartListener is the one that shows loading for this
         * request.
         */
        public final void e(CallbackDispatcher<CommonResponse<ShopActivateSumResponse>> receiver) {
            final class SummaryStartListener extends Lambda implements Function1 {
                public SummaryStartListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    e((Disposable) o);
                    return Unit.INSTANCE;
                }

                public final void e(Disposable disposable) {
                    UenBaseActivity.showLoadingDefault(ActivationProgressDetailActivity.this, null, 1, null);
                }
            }
            receiver.setStartListener(new SummaryStartListener());

            final class SummarySuccessListener extends Lambda implements Function1 {
                public SummarySuccessListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    e((CommonResponse) o);
                    return Unit.INSTANCE;
                }

                /**
                 * Dismisses the filter dialog, since a selection there leads here, and writes the
                 * seven counts, each followed by the same unit suffix. A null result writes the
                 * text null before the suffix. It ends with loadShopList, which uses the pageNo
                 * the caller already set to 0.
                 */
                public final void e(CommonResponse<ShopActivateSumResponse> it) {
                    ActivationProgressDetailActivity.this.dismissLoading();
                    ActivationProgressDetailActivity.getActivitiesFilter(ActivationProgressDetailActivity.this).dismiss();
                    TextView textView = (TextView) ActivationProgressDetailActivity.this.findCachedViewById(ViewIds.tvTotalDeviceNum);
                    if (textView != null) {
                        StringBuilder builder = new StringBuilder();
                        ShopActivateSumResponse result = it.getResult();
                        textView.setText(builder.append(result != null ? result.getTotalDeviceNum() : null).append(" 台").toString());
                    }

                    textView = (TextView) ActivationProgressDetailActivity.this.findCachedViewById(ViewIds.tvActivationDeviceNum);
                    if (textView != null) {
                        StringBuilder builder = new StringBuilder();
                        ShopActivateSumResponse result = it.getResult();
                        textView.setText(builder.append(result != null ? result.getTotalActivationDeviceNum() : null).append(" 台").toString());
                    }

                    textView = (TextView) ActivationProgressDetailActivity.this.findCachedViewById(ViewIds.tvNoActivationDeviceNum);
                    if (textView != null) {
                        StringBuilder builder = new StringBuilder();
                        ShopActivateSumResponse result = it.getResult();
                        textView.setText(builder.append(result != null ? result.getTotalNoActivationDeviceNum() : null).append(" 台").toString());
                    }

                    textView = (TextView) ActivationProgressDetailActivity.this.findCachedViewById(ViewIds.tvWarnDeviceNum);
                    if (textView != null) {
                        StringBuilder builder = new StringBuilder();
                        ShopActivateSumResponse result = it.getResult();
                        textView.setText(builder.append(result != null ? result.getTotalWarnDeviceNum() : null).append(" 台").toString());
                    }

                    textView = (TextView) ActivationProgressDetailActivity.this.findCachedViewById(ViewIds.tvActivationShopNum);
                    if (textView != null) {
                        StringBuilder builder = new StringBuilder();
                        ShopActivateSumResponse result = it.getResult();
                        textView.setText(builder.append(result != null ? result.getTotalActivationShopNum() : null).append(" 台").toString());
                    }

                    textView = (TextView) ActivationProgressDetailActivity.this.findCachedViewById(ViewIds.tvNoActivationShopNum);
                    if (textView != null) {
                        StringBuilder builder = new StringBuilder();
                        ShopActivateSumResponse result = it.getResult();
                        textView.setText(builder.append(result != null ? result.getTotalNoActivationShopNum() : null).append(" 台").toString());
                    }

                    textView = (TextView) ActivationProgressDetailActivity.this.findCachedViewById(ViewIds.tvWarnShopNum);
                    if (textView != null) {
                        StringBuilder builder = new StringBuilder();
                        ShopActivateSumResponse result = it.getResult();
                        textView.setText(builder.append(result != null ? result.getTotalWarnShopNum() : null).append(" 台").toString());
                    }

                    ActivationProgressDetailActivity.this.loadShopList();
                }
            }
            receiver.setNextListener(new SummarySuccessListener());

            final class SummaryErrorListener extends Lambda implements Function1 {
                public SummaryErrorListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    e((ApiException) o);
                    return Unit.INSTANCE;
                }

                /**
                 * Closes the dialog and shows a toast but does not call loadShopList. After a
                 * selection, the list therefore stays as the selection left it, emptied.
                 */
                public final void e(ApiException error) {
                    ActivationProgressDetailActivity.this.dismissLoading();
                    ActivationProgressDetailActivity.getActivitiesFilter(ActivationProgressDetailActivity.this).dismiss();
                    if (error != null) {
                        String message = error.toString();
                        if (message != null) {
                            Toast toast = Toast.makeText(ActivationProgressDetailActivity.this, message, Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    }

                }
            }
            receiver.setErrorListener(new SummaryErrorListener());
        }
    }

    /**
     * Static, unlike the other callbacks, so it keeps the activity and the showLoading flag in
     * fields; each of its three listeners reads them through its callback field.
     */
    public static final class RateInfoCallback extends Lambda implements Function1 {
        public final ActivationProgressDetailActivity activity;
        public final boolean showLoading;

        public RateInfoCallback(ActivationProgressDetailActivity activity, boolean showLoading) {
            super(1);
            this.activity = activity;
            this.showLoading = showLoading;
        }

        @Override
        public Object invoke(Object o) {
            e((CallbackDispatcher) o);
            return Unit.INSTANCE;
        }

        /**
         * Registers one listener per request event, each sharing this callback's activity and
         * showLoading value.
         */
        public final void e(CallbackDispatcher<CommonResponse<List<ActivityListResponse>>> receiver) {
            receiver.setStartListener(new RateInfoStartListener(this));
            receiver.setNextListener(new RateInfoSuccessListener(this));
            receiver.setErrorListener(new RateInfoErrorListener(this));
        }

        public static final class RateInfoStartListener extends Lambda implements Function1 {
            public final RateInfoCallback callback;

            public RateInfoStartListener(RateInfoCallback callback) {
                super(1);
                this.callback = callback;
            }

            @Override
            public Object invoke(Object o) {
                e((Disposable) o);
                return Unit.INSTANCE;
            }

            /**
             * Shows the indicator only when showLoading is true. The success and error listeners
             * dismiss it under the same condition, so show and dismiss stay paired.
             */
            public final void e(Disposable disposable) {
                RateInfoCallback owner = this.callback;
                if (owner.showLoading) {
                    UenBaseActivity.showLoadingDefault(owner.activity, null, 1, null);
                }
            }
        }

        public static final class RateInfoSuccessListener extends Lambda implements Function1 {
            public final RateInfoCallback callback;

            public RateInfoSuccessListener(RateInfoCallback callback) {
                super(1);
                this.callback = callback;
            }

            @Override
            public Object invoke(Object o) {
                e((CommonResponse) o);
                return Unit.INSTANCE;
            }

            /**
             * Stores the result as activities, then either hides the picker or selects the first
             * activity and continues the chain with loadShopSummary.
             */
            public final void e(CommonResponse<? extends List<ActivityListResponse>> it) {
                RateInfoCallback owner = this.callback;
                if (owner.showLoading) {
                    owner.activity.dismissLoading();
                }
                ActivationProgressDetailActivity.setActivities(this.callback.activity, it.getResult());
                Collection activityList = ActivationProgressDetailActivity.getActivities(this.callback.activity);
                // A null or empty result hides tvActivities so the picker can't be opened, and
                // ends the chain: no summary or shop list is requested.
                if (activityList == null || activityList.isEmpty()) {
                    Toast toast = Toast.makeText(this.callback.activity, "未获取到活动信息", Toast.LENGTH_SHORT);
                    toast.show();
                    TextView activitiesView = (TextView) this.callback.activity.findCachedViewById(ViewIds.tvActivities);
                    activitiesView.setVisibility(View.GONE);
                } else {
                    ActivationProgressDetailActivity activity = this.callback.activity;
                    TextView activitiesView = (TextView) activity.findCachedViewById(ViewIds.tvActivities);
                    activitiesView.setVisibility(View.VISIBLE);
                    TextView nameView = (TextView) this.callback.activity.findCachedViewById(ViewIds.tvActivities);
                    List list = ActivationProgressDetailActivity.getActivities(this.callback.activity);
                    String firstNo = null;
                    ActivityListResponse response;
                    String activityName;
                    // Index 0 is always present here because the list was just checked to be
                    // non-empty.
                    if (list != null && (response = (ActivityListResponse) list.get(0)) != null) {
                        activityName = response.getActivityName();
                    } else {
                        activityName = null;
                    }
                    nameView.setText(activityName);
                    ActivationProgressDetailActivity activity1 = this.callback.activity;
                    List list1 = ActivationProgressDetailActivity.getActivities(activity1);
                    if (list1 != null) {
                        ActivityListResponse response1 = (ActivityListResponse) list1.get(0);
                        if (response1 != null) {
                            firstNo = response1.getActivityNo();
                        }
                    }
                    // activityNo must be set before loadShopSummary, which reads it to build its
                    // request.
                    ActivationProgressDetailActivity.setActivityNo(activity1, firstNo);
                    this.callback.activity.loadShopSummary();
                }
            }
        }

        public static final class RateInfoErrorListener extends Lambda implements Function1 {
            public final RateInfoCallback callback;

            public RateInfoErrorListener(RateInfoCallback callback) {
                super(1);
                this.callback = callback;
            }

            @Override
            public Object invoke(Object o) {
                e((ApiException) o);
                return Unit.INSTANCE;
            }

            /**
             * Besides showing the toast, it hides the picker and empties the shop list, leaving
             * the screen with no activity or shops.
             */
            public final void e(ApiException error) {
                RateInfoCallback owner = this.callback;
                if (owner.showLoading) {
                    owner.activity.dismissLoading();
                }
                if (error != null) {
                    String message = error.toString();
                    if (message != null) {
                        ActivationProgressDetailActivity activity = this.callback.activity;
                        Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
                TextView activitiesView = (TextView) this.callback.activity.findCachedViewById(ViewIds.tvActivities);
                activitiesView.setVisibility(View.GONE);
                BaseQuickAdapter listAdapter = ActivationProgressDetailActivity.getAdapter(this.callback.activity);
                if (listAdapter != null) {
                    ActivationProgressDetailActivity.getShopList(this.callback.activity).clear();
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
