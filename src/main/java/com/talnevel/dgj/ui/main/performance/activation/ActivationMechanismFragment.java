/*
 * Shows the organization tab's paged list of child-agent statistics for the signed-in user's
 * organization, fetched through AgentStatisticsService in pages of pageSize items.
 * onCreateViewLazy inflates the layout, reads the cached user, builds the RecyclerView and its
 * adapter over the shared childAgents list, wires pull-to-refresh, load-more and item taps, then
 * requests the first page. requestChildAgents registers start, success and error callbacks. Start
 * shows a loading indicator, success finishes the spinner and either replaces or appends the page
 * and advances pageIndex, and error shows a toast and finishes the spinner. setupRecyclerView has
 * to run before setupListeners, which reads the adapter it creates.
 */
package com.talnevel.dgj.ui.main.performance.activation;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.session.UserCache;
import app.service.AgentStatisticsService;

import app.ui.attrs.AppResources;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.callback.CallbackDispatcher;
import exception.ApiException;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.TypeIntrinsics;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import org.jetbrains.anko.internals.AnkoInternals;
import app.ui.helpers.ContextExtKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestPage;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.ChildAgentStatisticsResponse;
import com.talnevel.dgj.ui.base.UenBaseFragment;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 机构
 */
public final class ActivationMechanismFragment extends UenBaseFragment {
    /**
     * Factory holder; the activity's page supplier obtains this tab through newInstance.
     */
    public static final Companion Companion = new Companion(null);
    public AgentStatisticsService model; // requestor
    public ActivationMechanismAdapter adapter;
    public UserInfo userInfo; // current user's info
    /**
     * The adapter is constructed around this exact list object, so it must only be changed in
     * place with clear and addAll; assigning a new list would leave the adapter showing the old
     * one.
     */
    public List<ChildAgentStatisticsResponse> childAgents = new ArrayList(); // child agents data
    public RecyclerView recyclerView; // recyclerview
    /**
     * Page sent with the next request, starting at 0; a successful non-empty reply adds one, and
     * pull-to-refresh resets it to 0.
     */
    public int pageIndex; // current index
    /**
     * Sent in every RequestPage together with pageIndex.
     */
    public int pageSize = 20;  // default item size
    /**
     * Views found by id, keyed by the boxed id, filled by _$_findCachedViewById and emptied in
     * onDestroyView.
     */
    public HashMap viewCache11;

    public void _$_clearFindViewByIdCache() {
        HashMap viewCache11 = this.viewCache11;
        if (viewCache11 != null) {
            viewCache11.clear();
        }
    }
    
    /**
     * Looks up a view by id in the fragment's current view and caches the result; returns null
     * before the fragment has a view, and a cached null is looked up again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache11 == null) {
            this.viewCache11 = new HashMap();
        }
        View view = (View) this.viewCache11.get(i);
        if (view == null) {
            view = getView();
            if (view == null) {
                return null;
            }
            view = view.findViewById(i);
            this.viewCache11.put(i, view);
        }
        return view;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the hierarchy being destroyed; clearing them stops a recreated
        // view from getting stale references.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        View view = null;
        super.onCreateViewLazy(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // With no activity attached the view stays null, and null is what reaches
            // setContentView.
            view = ContextExtKt.inflateLayout(activity, (int) R.layout.fragment_activation_mechanism);
        }
        setContentView(view);
        this.model = new AgentStatisticsService(this);
        // userInfo ends up null when nothing is cached, and the request then carries a null orgId.
        CommonResponse usrInfo = UserCache.INSTANCE.getUserInfo();
        this.userInfo = usrInfo != null ? (UserInfo) usrInfo.getResult() : null;
        // Order matters: the adapter must exist before setupListeners attaches the item listener,
        // and the views must be bound before the first reply arrives.
        setupRecyclerView();
        setupListeners();
        requestChildAgents();
    }

    public final void requestChildAgents() {
        AgentStatisticsService model = this.model;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        UserInfo userInfo = this.userInfo;
        // The org id is the only filter in the body; the page position travels separately in
        // RequestPage.
        CommonOrgIdReq commonOrgIdReq = new CommonOrgIdReq(userInfo != null ? userInfo.getOrgId() : null);
        // Configures the dispatcher handed to getChildAgentStatistics with start, success and
        // error listeners; each nested class is a one-argument function that returns Unit.
        final class RequestCallbacks extends Lambda implements Function1 {
            RequestCallbacks() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((CallbackDispatcher) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(CallbackDispatcher<CommonResponse<List<ChildAgentStatisticsResponse>>> callbackDispatcher) {
                Intrinsics.checkParameterIsNotNull(callbackDispatcher, "$receiver");
                final class StartCallback extends Lambda implements Function1 {
                    StartCallback() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        onRequestStart((Disposable) obj);
                        return Unit.INSTANCE;
                    }

                    public final void onRequestStart(Disposable requestStart) {
                        // Shows the base fragment's default loading indicator when the request
                        // starts.
                        UenBaseFragment.showLoadingDefault(ActivationMechanismFragment.this, null, 1, null);
                    }
                }
                callbackDispatcher.setStartListener(new StartCallback());
                final class SuccessCallback extends Lambda implements Function1 {
                    SuccessCallback() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        invoke((CommonResponse) obj);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(CommonResponse<? extends List<ChildAgentStatisticsResponse>> response) {
                        Intrinsics.checkParameterIsNotNull(response, "it");
                        // Loading is dismissed first, so it goes away even when the result is null
                        // and nothing else in this method runs.
                        ActivationMechanismFragment.this.dismissLoading();
                        List<ChildAgentStatisticsResponse> result = response.getResult();
                        if (result != null) {
                            int refreshLayoutId = AppResources.refreshLayout;
                            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ActivationMechanismFragment.this._$_findCachedViewById(refreshLayoutId);
                            // Throws if the refresh layout is not in the current view.
                            Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "refreshLayout");
                            // Finishes whichever gesture started the request: an active
                            // pull-to-refresh gets finishRefresh, and anything else, including the
                            // first load from onCreateViewLazy, gets finishLoadMore.
                            if (refreshLayout.isRefreshing()) {
                                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ActivationMechanismFragment.this._$_findCachedViewById(refreshLayoutId);
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishRefresh();
                                }
                            } else {
                                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ActivationMechanismFragment.this._$_findCachedViewById(refreshLayoutId);
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishLoadMore();
                                }
                            }
                            // An empty page puts the shared empty layout into the RecyclerView's
                            // parent and returns before pageIndex changes, so a later load-more
                            // asks for the same page again.
                            if (response.getResult().isEmpty()) {
                                BaseQuickAdapter emptyAdapter = ActivationMechanismFragment.getAdapter(ActivationMechanismFragment.this);
                                if (emptyAdapter != null) {
                                    ViewGroup list = ActivationMechanismFragment.getRecyclerView(ActivationMechanismFragment.this);
                                    emptyAdapter.setEmptyView(R.layout.common_view_empty,
                                            (ViewGroup) (list != null ? list.getParent() : null));
                                }
                                return;
                            }
                            // Page 0 replaces the list and later pages append. For example, after
                            // a refresh pageIndex is 0, so a reply of 20 items clears the list,
                            // adds them and sets pageIndex to 1. The next load-more then requests
                            // page 1, appends its items for 40 in all and sets pageIndex to 2.
                            if (ActivationMechanismFragment.getPageIndex(ActivationMechanismFragment.this) == 0) {
                                ActivationMechanismFragment.getChildAgents(ActivationMechanismFragment.this).clear();
                                ActivationMechanismFragment.getChildAgents(ActivationMechanismFragment.this).addAll(TypeIntrinsics.asMutableList(result));
                                ActivationMechanismFragment.getAdapter(ActivationMechanismFragment.this).notifyDataSetChanged();
                                ActivationMechanismFragment fragment = ActivationMechanismFragment.this;
                                ActivationMechanismFragment.setPageIndex(fragment, ActivationMechanismFragment.getPageIndex(fragment) + 1);
                            } else {
                                ActivationMechanismFragment.getChildAgents(ActivationMechanismFragment.this).addAll(TypeIntrinsics.asMutableList(result));
                                ActivationMechanismFragment.getAdapter(ActivationMechanismFragment.this).notifyDataSetChanged();
                                ActivationMechanismFragment fragment = ActivationMechanismFragment.this;
                                ActivationMechanismFragment.setPageIndex(fragment, ActivationMechanismFragment.getPageIndex(fragment) + 1);
                                ((SmartRefreshLayout) ActivationMechanismFragment.this._$_findCachedViewById(refreshLayoutId)).finishLoadMore();
                            }
                        }
                    }
                }
                callbackDispatcher.setNextListener(new SuccessCallback());
                final class ErrorCallback extends Lambda implements Function1 {
                    ErrorCallback() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        invoke((ApiException) obj);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Runs when the request fails; the exception may be null, in which case no
                     * toast is shown.
                     */
                    public final void invoke(ApiException apiException) {
                        ActivationMechanismFragment.this.dismissLoading();
                        if (apiException != null) {
                            // The toast text is the exception's toString.
                            String message = apiException.toString();
                            if (message != null) {
                                Toast toast = Toast.makeText(ActivationMechanismFragment.this.getActivity(), message, Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        }
                        // Uses the same spinner choice as the success path: finishRefresh while
                        // refreshing, finishLoadMore otherwise. pageIndex is left unchanged, so
                        // the next attempt requests the same page.
                        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ActivationMechanismFragment.this._$_findCachedViewById(AppResources.refreshLayout);
                        Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "refreshLayout");
                        if (refreshLayout.isRefreshing()) {
                            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ActivationMechanismFragment.this._$_findCachedViewById(AppResources.refreshLayout);
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishRefresh();
                                return;
                            }
                            return;
                        }
                        SmartRefreshLayout smartRefreshLayout2 = (SmartRefreshLayout) ActivationMechanismFragment.this._$_findCachedViewById(AppResources.refreshLayout);
                        if (smartRefreshLayout2 != null) {
                            smartRefreshLayout2.finishLoadMore();
                        }
                    }
                }
                callbackDispatcher.setErrorListener(new ErrorCallback());
            }
        }
        // Sends the request with the current pageIndex and pageSize; the success callback reads
        // pageIndex again when the reply arrives.
        model.getChildAgentStatistics(commonOrgIdReq, new RequestPage(this.pageIndex, this.pageSize), new RequestCallbacks());
    }

    /**
     * Attaches the pull-to-refresh, load-more and item-child-click handlers; throws if
     * setupRecyclerView has not yet created the adapter.
     */
    public final void setupListeners() {
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) _$_findCachedViewById(AppResources.refreshLayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 0 and clearing the list first makes the success callback take
                // the replace path.
                ActivationMechanismFragment.this.pageIndex = 0;
                ActivationMechanismFragment.this.childAgents.clear();
                ActivationMechanismFragment.getAdapter(ActivationMechanismFragment.this).notifyDataSetChanged();
                ActivationMechanismFragment.this.requestChildAgents();
            }
        });
        SmartRefreshLayout smartRefreshLayout2 = (SmartRefreshLayout) _$_findCachedViewById(AppResources.refreshLayout);
        if (smartRefreshLayout2 != null) {
            smartRefreshLayout2.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public final void onLoadMore(RefreshLayout refreshLayout) {
                    // Requests the page at pageIndex, which the last successful non-empty reply
                    // already advanced.
                    ActivationMechanismFragment.this.requestChildAgents();
                }
            });
        }
        ActivationMechanismAdapter activationMechanismAdapter = this.adapter;
        if (activationMechanismAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        activationMechanismAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes childAgents, the list the adapter shows, and the item's orgId
                // becomes the "orgId" extra for ActivationDirectlyActivity.
                Pair[] pairArr = {TuplesKt.to("orgId", ((ChildAgentStatisticsResponse) ActivationMechanismFragment.this.childAgents.get(i)).getOrgId())};
                FragmentActivity activity = ActivationMechanismFragment.this.getActivity();
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
                // Anko's helper builds the intent with the pair as an extra and starts the
                // activity.
                AnkoInternals.internalStartActivity(activity, ActivationDirectlyActivity.class, pairArr);
            }
        });
    }

    /**
     * Binds rvList, gives it a vertical linear layout and an adapter over childAgents. Must run
     * before setupListeners and before any reply reaches the success callback.
     */
    public final void setupRecyclerView() {
        View findViewById = getContentView().findViewById(R.id.rvList);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "contentView.findViewById(R.id.rvList)");
        this.recyclerView = (RecyclerView) findViewById;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvList");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Because the adapter wraps childAgents itself, in-place edits followed by
        // notifyDataSetChanged are enough to redraw the rows.
        this.adapter = new ActivationMechanismAdapter(this.childAgents);
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvList");
        }
        ActivationMechanismAdapter activationMechanismAdapter = this.adapter;
        if (activationMechanismAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        recyclerView2.setAdapter(activationMechanismAdapter);
    }

    /**
     * These static accessors let the nested callback classes reach the fragment's fields; this one
     * throws an uninitialized-property exception if setupRecyclerView has not run.
     */
    public static final ActivationMechanismAdapter getAdapter(ActivationMechanismFragment activationMechanismFragment) {
        ActivationMechanismAdapter activationMechanismAdapter = activationMechanismFragment.adapter;
        if (activationMechanismAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        return activationMechanismAdapter;
    }

    public static final List getChildAgents(ActivationMechanismFragment activationMechanismFragment) {
        return activationMechanismFragment.childAgents;
    }

    /**
     * Same as calling requestChildAgents: requests the page at the current pageIndex.
     */
    public static final void loadNextPage(ActivationMechanismFragment activationMechanismFragment) {
        activationMechanismFragment.requestChildAgents();
    }

    public static final int getPageIndex(ActivationMechanismFragment activationMechanismFragment) {
        return activationMechanismFragment.pageIndex;
    }

    /**
     * Throws if setupRecyclerView has not yet bound rvList.
     */
    public static final RecyclerView getRecyclerView(ActivationMechanismFragment activationMechanismFragment) {
        RecyclerView recyclerView = activationMechanismFragment.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvList");
        }
        return recyclerView;
    }

    /**
     * The success callback uses this to advance the page after adding a reply.
     */
    public static final void setPageIndex(ActivationMechanismFragment activationMechanismFragment, int i) {
        activationMechanismFragment.pageIndex = i;
    }

    public static final class Companion {
        public Companion() {
        }

        public final ActivationMechanismFragment newInstance() {
            return new ActivationMechanismFragment();
        }

        /**
         * Overload taking the marker argument, which is ignored; it only delegates to the
         * no-argument constructor and is the one used for the static Companion field.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
