/*
 * Lists settlement-rate change records for an institution or a direct-operated unit, and opens a
 * detail screen for a tapped record. readIntentExtras copies the class, id and name extras.
 * setupAgentWeb sets the title and name label, builds the RecyclerView with an empty adapter, then
 * calls loadRecords, which sends a RateInfoRequest through the lazily created InstitutionRemote
 * and feeds the returned list into the adapter. The loading indicator is shown when the request
 * starts and dismissed on success or error. initViews attaches the item click listener only if the
 * adapter already exists, so it depends on setupRecyclerView having run first.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import io.reactivex.disposables.Disposable;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import app.service.InstitutionService;
import app.service.InstitutionRemote;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.adapter.InstitutionRateRecordAdapter;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.RateInfoRequest;
import com.talnevel.dgj.entity.response.InstitutionRateRecordResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.sxzfzs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import app.ui.attrs.ViewIds;

import config.AppConfig;
import kotlin.Lazy;
import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import app.callback.CallbackDispatcher;
import exception.ApiException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
public final class InstitutionRateRecordActivity extends UenBaseActivity {
    /**
     * Reflection metadata for the delegated iModel property; getIModel reads entry 0, but the
     * service itself comes only from the Lazy.
     */
    public static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(InstitutionRateRecordActivity.class), "iModel",
            "getIModel()Lcom/talnevel/dgj/service/model/InstitutionService;"))};
    public HashMap viewCache;
    public InstitutionRateRecordAdapter adapter;
    /**
     * classType, id and name stay null until readIntentExtras runs, then hold the extra's text or
     * "".
     */
    public String classType;
    public String id;
    /**
     * Built in the constructor. The InstitutionRemote is created on the first getIModel call and
     * reused afterwards.
     */
    public final Lazy iModel$delegate;
    public String name;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static {
        new Companion(null);
    }

    public InstitutionRateRecordActivity() {
        final class ModelFactory extends Lambda<InstitutionRemote> implements Function0<InstitutionRemote> {
            @Override
            public final InstitutionRemote invoke() {
                // The remote is given this activity as its context.
                return new InstitutionRemote(InstitutionRateRecordActivity.this);
            }

            public ModelFactory() {
                super(0);
            }
        }
        iModel$delegate = LazyKt.lazy(new ModelFactory());
    }

    public final InstitutionService getIModel() {
        Lazy lazy = this.iModel$delegate;
        KProperty kProperty = delegatedProperties[0];
        // The cast needs InstitutionRemote to implement InstitutionService, which is what
        // getIModel exposes.
        return (InstitutionService) lazy.getValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_institution_rate_record;
    }

    /**
     * Same lookup cache as the detail screen: a view found once is returned from the map
     * afterwards.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public void readIntentExtras() {
        String str;
        String str2;
        String str3;
        Intent intent = getIntent();
        // With no intent, all three fields stay null, and loadRecords then sends nothing.
        if (intent != null) {
            String stringExtra = intent.getStringExtra("class");
            if (stringExtra != null) {
                str = stringExtra;
            } else {
                str = "";
            }
            this.classType = str;
            String stringExtra2 = intent.getStringExtra("id");
            if (stringExtra2 != null) {
                str2 = stringExtra2;
            } else {
                str2 = "";
            }
            this.id = str2;
            String stringExtra3 = intent.getStringExtra("name");
            if (stringExtra3 != null) {
                str3 = stringExtra3;
            } else {
                str3 = "";
            }
            this.name = str3;
        }
    }

    @Override
    public void initViews() {
        BaseQuickAdapter institutionRateRecordAdapter = this.adapter;
        // The adapter is created only in setupRecyclerView; while it is null, no click listener is
        // attached.
        if (institutionRateRecordAdapter != null) {
            institutionRateRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    BaseQuickAdapter recordAdapter = InstitutionRateRecordActivity.this.adapter;
                    if (recordAdapter != null) {
                        // A tap whose position maps to no item opens nothing.
                        InstitutionRateRecordResponse item = (InstitutionRateRecordResponse) recordAdapter.getItem(i);
                        if (item != null) {
                            Class<InstitutionRateRecordDetailsActivity> cls = InstitutionRateRecordDetailsActivity.class;
                            InstitutionRateRecordActivity institutionRateRecordActivity = InstitutionRateRecordActivity.this;
                            // Passes on the class, id and name received here and adds the tapped
                            // record's time for the detail screen.
                            AnkoInternals.internalStartActivity(institutionRateRecordActivity, cls,
                                    new Pair[]{TuplesKt.to("class", institutionRateRecordActivity.classType),
                                    TuplesKt.to("id", InstitutionRateRecordActivity.this.id),
                                    TuplesKt.to("name", InstitutionRateRecordActivity.this.name),
                                    TuplesKt.to("time", item.getTime())});
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setupAgentWeb() {
        TextView textView = (TextView) findViewCached(ViewIds.tvCenter);
        if (textView != null) {
            // The title is the current policy name followed by the settlement-rate change record
            // text.
            textView.setText(AppConfig.INSTANCE.getPolicyName() + "结算费率修改记录");
        }
        TextView textView2 = (TextView) findViewCached(ViewIds.tvOrgName);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "tvOrgName");
        textView2.setText(this.name);
        // The label reads direct-operated name or institution name, matched by hash and then by
        // equals; any other class leaves the label from the layout.
        String str = this.classType;
        if (str != null) {
            int hashCode = str.hashCode();
            if (hashCode != 845706) {
                if (hashCode == 977841 && str.equals("直营")) {
                    TextView textView3 = (TextView) findViewCached(ViewIds.tvOrgNameLabel);
                    Intrinsics.checkExpressionValueIsNotNull(textView3, "tvOrgNameLabel");
                    textView3.setText("直营名称");
                }
            } else if (str.equals("机构")) {
                TextView textView4 = (TextView) findViewCached(ViewIds.tvOrgNameLabel);
                Intrinsics.checkExpressionValueIsNotNull(textView4, "tvOrgNameLabel");
                textView4.setText("机构名称");
            }
        }
        // The list must exist before loadRecords so that showRecord has an adapter to fill.
        setupRecyclerView();
        loadRecords();
    }

    public final void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewCached(ViewIds.recyclerView);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        // The adapter starts with an empty list, so the empty view shows until data arrives.
        ArrayList<InstitutionRateRecordResponse> arrayList = new ArrayList<>();
        InstitutionRateRecordAdapter institutionRateRecordAdapter = new InstitutionRateRecordAdapter(arrayList);
        this.adapter = institutionRateRecordAdapter;
        RecyclerView recyclerView2 = (RecyclerView) findViewCached(ViewIds.recyclerView);
        // The empty view is placed in the RecyclerView's parent; if the RecyclerView is missing,
        // null is passed as the parent.
        institutionRateRecordAdapter.setEmptyView(R.layout.common_view_empty, (ViewGroup) (recyclerView2 != null ? recyclerView2.getParent() : null));
        RecyclerView recyclerView3 = (RecyclerView) findViewCached(ViewIds.recyclerView);
        if (recyclerView3 != null) {
            recyclerView3.setAdapter(institutionRateRecordAdapter);
        }
    }

    /**
     * A null response keeps whatever the list already shows.
     */
    public final void showRecord(CommonResponse<? extends ArrayList<InstitutionRateRecordResponse>> commonResponse) {
        if (commonResponse != null) {
            BaseQuickAdapter institutionRateRecordAdapter = this.adapter;
            if (institutionRateRecordAdapter != null) {
                // setNewData replaces the list instead of adding to it, so reloading does not
                // duplicate records.
                institutionRateRecordAdapter.setNewData(commonResponse.getResult());
            }
        }
    }

    public final void loadRecords() {
        String str = this.id;
        // The request is keyed by the intent id; a null id sends nothing.
        if (str != null) {
            final class RecordRequestSetup extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    configure((CallbackDispatcher) o);
                    return Unit.INSTANCE;
                }

                public final void configure(CallbackDispatcher<CommonResponse<List<InstitutionRateRecordResponse>>> receiver) {
                    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                    final class StartHandler extends Lambda implements Function1 {
                        @Override
                        public Object invoke(Object o) {
                            handle((Disposable) o);
                            return Unit.INSTANCE;
                        }

                        public final void handle(Disposable subscription) {
                            // The loader is shown when the request is subscribed.
                            UenBaseActivity.showLoadingDefault(InstitutionRateRecordActivity.this, null, 1, null);
                        }

                        public StartHandler() {
                            super(1);
                        }
                    }
                    receiver.onStart(new StartHandler());
                    final class SuccessHandler extends Lambda implements Function1 {
                        @Override
                        public Object invoke(Object o) {
                            handle((CommonResponse) o);
                            return Unit.INSTANCE;
                        }

                        public final void handle(CommonResponse<? extends List<InstitutionRateRecordResponse>> it) {
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            // Loading is dismissed before the records are shown, on this path and
                            // on the error path.
                            InstitutionRateRecordActivity.this.dismissLoading();
                            InstitutionRateRecordActivity.this.showRecord((CommonResponse) it);
                        }

                        public SuccessHandler() {
                            super(1);
                        }
                    }
                    receiver.onSuccess(new SuccessHandler());
                    final class ErrorHandler extends Lambda implements Function1 {
                        @Override
                        public Object invoke(Object o) {
                            handle((ApiException) o);
                            return Unit.INSTANCE;
                        }

                        public final void handle(ApiException apiException) {
                            InstitutionRateRecordActivity.this.dismissLoading();
                            // The error is shown as the exception's text; a null exception gives
                            // null, which showToast ignores.
                            InstitutionRateRecordActivity.this.showToast(apiException != null ? apiException.toString() : null);
                        }

                        public ErrorHandler() {
                            super(1);
                        }
                    }
                    receiver.onError(new ErrorHandler());
                }

                public RecordRequestSetup() {
                    super(1);
                }
            }
            // Sends the id with the current policy id, and the callbacks are registered through
            // RecordRequestSetup.
            getIModel().queryInstitutionRateRecords(new RateInfoRequest(str, AppConfig.INSTANCE.getPolicyId()), new RecordRequestSetup());
        }
    }

    public final void showToast(String str) {
        // A null text shows no toast.
        if (str != null) {
            Toast toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
        }
    }
}
