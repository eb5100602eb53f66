/*
 * Shows whitelist totals as tabs of a ViewPager. When its lazy view is created, the fragment finds
 * the pager and tab strip and asks the whitelist service for the counts of the signed-in user's
 * organisation. A CallbackDispatcher carries the reply: its start listener shows loading, its next
 * listener dismisses loading and builds a WhiteListPagerAdapter from three counts, and its error
 * listener dismisses loading and shows a toast. The service is created on the first
 * getPartnerModel call. No request is sent when the cached user info has no org id, and the pager
 * then stays without an adapter.
 */
package com.talnevel.dgj.ui.whitelist;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import app.callback.CallbackDispatcher;

import com.talnevel.dgj.adapter.WhiteListPagerAdapter;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.request.WhiteListCountRequest;
import com.talnevel.dgj.entity.response.WhiteListCountResponse;
import com.talnevel.dgj.ui.base.UenBaseFragment;
import com.talnevel.dgj.util.common.ReflectUtil;
import com.talnevel.sxzfzs.R;

import io.reactivex.disposables.Disposable;
import exception.ApiException;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.service.WhiteListApi;
import app.service.WhiteListServiceImpl;

import app.session.UserCache;

import app.util.DimensionUtils;
public final class WhiteListApproveFragment extends UenBaseFragment {

    /**
     * Replaced by a new adapter on each successful count response, so the tabs always show the
     * latest counts.
     */
    public WhiteListPagerAdapter pagerAdapter;
    /**
     * Found in onCreateViewLazy and null before then, which is why setupPager checks both views.
     */
    public ViewPager viewPager;
    public TabLayout tabLayout;

    public final static class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Puts the title under "type" and the lazy-load flag under "intent_boolean_lazyLoad" in
         * the arguments before the fragment is attached, as setArguments requires.
         */
        public WhiteListApproveFragment newInstance(String title, boolean isLazyLoad) {
            Bundle args = new Bundle();
            args.putString("type", title);
            args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);

            WhiteListApproveFragment fragment = new WhiteListApproveFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before getContentView is used for the lookups below.
        setContentView(R.layout.fragment_white_list_approve);

        viewPager = (ViewPager) getContentView().findViewById(R.id.vpTeamStatPagerTwo);
        tabLayout = (TabLayout) getContentView().findViewById(R.id.tlTeamStatTwo);

        // The views are found before loadData, so they are already in place when the asynchronous
        // reply calls setupPager.
        initListeners();
        loadData();
    }

    /**
     * Counts may be null and are passed to the adapter unchanged. The offscreen limit of 4 keeps
     * up to four pages on each side of the current one alive instead of recreating them.
     */
    public final void setupPager(Integer pendingCount, Integer reviewingCount, Integer failedCount) {
        pagerAdapter = new WhiteListPagerAdapter(getChildFragmentManager(), pendingCount, reviewingCount, failedCount);

        if (viewPager != null)
            viewPager.setAdapter(pagerAdapter);

        if (viewPager != null)
            viewPager.setOffscreenPageLimit(4);

        if (tabLayout != null)
            tabLayout.setupWithViewPager(viewPager);

        // Both indicator margins are 10dp converted to pixels for the current screen, for example
        // 30px at a density of 3.0.
        ReflectUtil.setIndicatorMargin(tabLayout, DimensionUtils.dpToPx(getActivity(), 10), DimensionUtils.dpToPx(getActivity(), 10));
    }

    public final void loadData() {
        requestCounts();
    }

    /**
     * Takes the org id from the cached user info. A null response, a null result or a null org id
     * leaves orgId null, and the request is then skipped without any message.
     */
    public final void requestCounts() {
        String orgId = null;

        UserCache userCache = UserCache.INSTANCE;
        CommonResponse<UserInfo> userInfo = userCache.getUserInfo();
        if (userInfo != null) {
            UserInfo result = userInfo.getResult();
            if (result != null) {
                orgId = result.getOrgId();
            }
        }
        if (orgId != null) {
            // The callback receives the dispatcher and registers the start, next and error
            // listeners on it before the request's events arrive.
            getPartnerModel().getWhiteListCount(new WhiteListCountRequest(orgId), new Function1<CallbackDispatcher<CommonResponse<WhiteListCountResponse>>, Unit>() {
                @Override
                public Unit invoke(CallbackDispatcher<CommonResponse<WhiteListCountResponse>> commonResponseCallbackDispatcher) {
                    dispatch(commonResponseCallbackDispatcher);
                    return Unit.INSTANCE;
                }

                public final void dispatch(CallbackDispatcher<CommonResponse<WhiteListCountResponse>> dispatcher) {
                    dispatcher.setStartListener(new Function1<Disposable, Unit>() {
                        public final void handle(Disposable it) {
                            // Shows the default loading indicator as soon as the request starts.
                            UenBaseFragment.showLoadingDefault(WhiteListApproveFragment.this, null, 1, null);
                        }

                        @Override
                        public Unit invoke(Disposable requestStartEvent) {
                            handle(requestStartEvent);
                            return Unit.INSTANCE;
                        }
                    });

                    dispatcher.setNextListener(new Function1<CommonResponse<WhiteListCountResponse>, Unit>() {
                        public final void handle(CommonResponse<WhiteListCountResponse> t) {
                            // Loading is dismissed before the null check, so the indicator also
                            // goes away when the reply has no result.
                            WhiteListApproveFragment.this.dismissLoading();

                            if (t.getResult() != null) {
                                WhiteListCountResponse result = t.getResult();
                                Integer auditCount = result != null ? Integer.valueOf(result.getAuditCount()) : null;
                                WhiteListCountResponse result1 = t.getResult();
                                Integer whiteListCount = result1 != null ? Integer.valueOf(result1.getWhiteListCount()) : null;
                                WhiteListCountResponse result2 = t.getResult();
                                // The counts map in order to the adapter's three arguments: audit
                                // count, whitelist count and no-whitelist count. For example,
                                // values 5, 12 and 3 become setupPager(5, 12, 3).
                                updateCounts(WhiteListApproveFragment.this
                                        , auditCount
                                        , whiteListCount
                                        , result2 != null ? Integer.valueOf(result2.getNoWhiteListCount()) : null);
                            }
                        }

                        @Override
                        public Unit invoke(CommonResponse<WhiteListCountResponse> commonResponse) {
                            handle((CommonResponse<WhiteListCountResponse>) commonResponse);
                            return Unit.INSTANCE;
                        }
                    });

                    dispatcher.setErrorListener(new Function1<ApiException, Unit>() {
                        public final void handle(ApiException it) {
                            // Loading is dismissed first so that a failed request does not leave
                            // the indicator on screen.
                            WhiteListApproveFragment.this.dismissLoading();

                            if (it != null) {
                                String message = it.toString();
                                if (message != null) {
                                    // Shows the exception's toString text as a short toast; a null
                                    // exception shows nothing.
                                    Toast toast = Toast.makeText(WhiteListApproveFragment.this.getActivity(), (CharSequence) message, Toast.LENGTH_SHORT);
                                    toast.show();
                                }
                            }
                        }

                        @Override
                        public Unit invoke(ApiException apiException) {
                            handle(apiException);
                            return Unit.INSTANCE;
                        }
                    });
                }
            });
        }
    }

    public final void initListeners() {

    }

    /**
     * Static helper used by the reply listener; it forwards the three counts to setupPager in the
     * same order.
     */
    public static final void updateCounts(WhiteListApproveFragment fragment, Integer count1, Integer count2, Integer count3) {
        fragment.setupPager(count1, count2, count3);
    }

    /**
     * Holds Kotlin property metadata for partnerModel, which is backed by partnerModelLazy; index
     * 0 is its only entry.
     */
    public static final KProperty[] delegatedProperties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WhiteListApproveFragment.class), "partnerModel", "getPartnerModel()Lcom/talnevel/dgj/service/model/WhiteListApi;"))};

    public final static WhiteListApproveFragment.Companion Companion = new WhiteListApproveFragment.Companion((DefaultConstructorMarker) null);

    /**
     * Builds the WhiteListServiceImpl, bound to this fragment, on the first getPartnerModel call
     * and reuses it afterwards. kotlin's lazy with no mode argument synchronizes that first
     * creation.
     */
    public final Lazy partnerModelLazy = LazyKt.lazy(new Function0<WhiteListServiceImpl>() {
        @Override
        public final WhiteListServiceImpl invoke() {
            return new WhiteListServiceImpl(WhiteListApproveFragment.this);
        }
    });

    public final WhiteListApi getPartnerModel() {
        Lazy lazy = this.partnerModelLazy;
        KProperty property = delegatedProperties[0];
        // Returns the service held by the lazy as WhiteListApi, creating it if this is the first
        // call.
        return (WhiteListApi) lazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Runs after the base teardown so that views from the destroyed hierarchy are not served
        // again once the view is recreated.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        // viewCache16 is created only on demand, so it can still be null here.
        if (this.viewCache16 != null) {
            this.viewCache16.clear();

        }
    }

    public HashMap viewCache16;
}
