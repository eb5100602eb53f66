/*
 * Shows whitelist totals per organisation as tabs of a ViewPager, using the same layout and view
 * ids as the approve screen. After the lazy view is created, it reads the signed-in user's org id
 * and asks the whitelist service for counts. Through a CallbackDispatcher, it shows loading when
 * the request starts, builds a WhiteListLevelPagerAdapter from the org-level counts on success,
 * and dismisses loading and shows a toast on error. The service is created on first use of
 * getPartnerModel, and nothing is requested when the cached user info has no org id.
 */
package com.talnevel.dgj.ui.whitelist;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import app.callback.CallbackDispatcher;

import com.talnevel.dgj.adapter.WhiteListLevelPagerAdapter;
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
public final class WhiteListLevelFragment extends UenBaseFragment {

    /**
     * A new adapter replaces this one on each successful reply, so the tabs reflect the latest
     * counts.
     */
    public WhiteListLevelPagerAdapter pagerAdapter;
    /**
     * Filled in onCreateViewLazy; before that it is null, which is why setupPager checks both
     * views before using them.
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
         * Stores the title under "type" and the lazy-load flag under "intent_boolean_lazyLoad" as
         * the fragment's arguments, which must happen before the fragment is attached.
         */
        public WhiteListLevelFragment newInstance(String title, boolean isLazyLoad) {
            Bundle args = new Bundle();
            args.putString("type", title);
            args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);

            WhiteListLevelFragment fragment = new WhiteListLevelFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The content view must exist before the two findViewById lookups on getContentView.
        setContentView(R.layout.fragment_white_list_approve);

        viewPager = (ViewPager) getContentView().findViewById(R.id.vpTeamStatPagerTwo);
        tabLayout = (TabLayout) getContentView().findViewById(R.id.tlTeamStatTwo);

        // The views are resolved first so that setupPager can use them when the asynchronous reply
        // comes back.
        initListeners();
        loadData();
    }

    /**
     * Null counts go to the adapter as they are. The offscreen limit of 4 keeps up to four
     * neighbouring pages on each side alive.
     */
    public final void setupPager(Integer pendingCount, Integer reviewingCount, Integer failedCount) {
        pagerAdapter = new WhiteListLevelPagerAdapter(getChildFragmentManager(), pendingCount, reviewingCount, failedCount);

        if (viewPager != null)
            viewPager.setAdapter(pagerAdapter);

        if (viewPager != null)
            viewPager.setOffscreenPageLimit(4);

        if (tabLayout != null)
            tabLayout.setupWithViewPager(viewPager);

        // Sets both tab indicator margins to 10dp in pixels, for example 20px at a density of 2.0.
        ReflectUtil.setIndicatorMargin(tabLayout, DimensionUtils.dpToPx(getActivity(), 10), DimensionUtils.dpToPx(getActivity(), 10));
    }

    public final void loadData() {
        requestCounts();
    }

    /**
     * Walks from the cached user info to its result and then to the org id. A null at any step
     * skips the request, and nothing is shown to the user.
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
            // The passed callback is handed the dispatcher and attaches the three listeners to it
            // for this request.
            getPartnerModel().getWhiteListCount(new WhiteListCountRequest(orgId), new Function1<CallbackDispatcher<CommonResponse<WhiteListCountResponse>>, Unit>() {
                @Override
                public Unit invoke(CallbackDispatcher<CommonResponse<WhiteListCountResponse>> commonResponseCallbackDispatcher) {
                    dispatch(commonResponseCallbackDispatcher);
                    return Unit.INSTANCE;
                }

                public final void dispatch(CallbackDispatcher<CommonResponse<WhiteListCountResponse>> dispatcher) {
                    dispatcher.setStartListener(new Function1<Disposable, Unit>() {
                        public final void handle(Disposable it) {
                            // Puts up the default loading indicator when the request begins.
                            UenBaseFragment.showLoadingDefault(WhiteListLevelFragment.this, null, 1, null);
                        }

                        @Override
                        public Unit invoke(Disposable requestStartEvent) {
                            handle(requestStartEvent);
                            return Unit.INSTANCE;
                        }
                    });

                    dispatcher.setNextListener(new Function1<CommonResponse<WhiteListCountResponse>, Unit>() {
                        public final void handle(CommonResponse<WhiteListCountResponse> t) {
                            // The indicator is dismissed even if the reply turns out to carry no
                            // result.
                            WhiteListLevelFragment.this.dismissLoading();

                            if (t.getResult() != null) {
                                WhiteListCountResponse result = t.getResult();
                                Integer auditingCount = result != null ? Integer.valueOf(result.getAuditingByOrgCount()) : null;
                                WhiteListCountResponse result1 = t.getResult();
                                Integer passCount = result1 != null ? Integer.valueOf(result1.getPassByOrgCount()) : null;
                                WhiteListCountResponse result2 = t.getResult();
                                // Org-level counts go to the adapter in the order auditing,
                                // passed, audited. For example, values 2, 7 and 4 become
                                // setupPager(2, 7, 4).
                                updateCounts(WhiteListLevelFragment.this
                                        , auditingCount
                                        , passCount
                                        , result2 != null ? Integer.valueOf(result2.getAuditedByOrgCount()) : null);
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
                            // Dismissing loading first keeps the indicator from staying up after a
                            // failure.
                            WhiteListLevelFragment.this.dismissLoading();

                            if (it != null) {
                                String message = it.toString();
                                if (message != null) {
                                    // The toast text is the exception's toString; a null exception
                                    // produces no toast.
                                    Toast toast = Toast.makeText(WhiteListLevelFragment.this.getActivity(), (CharSequence) message, Toast.LENGTH_SHORT);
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
     * Called from the reply listener; it passes the three counts through to setupPager unchanged.
     */
    public static final void updateCounts(WhiteListLevelFragment fragment, Integer count1, Integer count2, Integer count3) {
        fragment.setupPager(count1, count2, count3);
    }

    /**
     * Kotlin property metadata for partnerModel, which partnerModelLazy backs; the array has one
     * entry, at index 0.
     */
    public static final KProperty[] delegatedProperties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WhiteListLevelFragment.class), "partnerModel", "getPartnerModel()Lcom/talnevel/dgj/service/model/WhiteListApi;"))};

    public final static WhiteListLevelFragment.Companion Companion = new WhiteListLevelFragment.Companion((DefaultConstructorMarker) null);

    /**
     * Creates the WhiteListServiceImpl for this fragment on the first getPartnerModel call and
     * keeps it for later calls. kotlin's default lazy mode synchronizes that creation.
     */
    public final Lazy partnerModelLazy = LazyKt.lazy(new Function0<WhiteListServiceImpl>() {
        @Override
        public final WhiteListServiceImpl invoke() {
            return new WhiteListServiceImpl(WhiteListLevelFragment.this);
        }
    });

    public final WhiteListApi getPartnerModel() {
        Lazy lazy = this.partnerModelLazy;
        KProperty property = delegatedProperties[0];
        // Returns the lazily held service typed as WhiteListApi.
        return (WhiteListApi) lazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears cached views after the base teardown so that a recreated view does not get views
        // from the old hierarchy.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        // The cache may never have been created, hence the null check.
        if (this.viewCache18 != null) {
            this.viewCache18.clear();

        }
    }

    public HashMap viewCache18;
}
