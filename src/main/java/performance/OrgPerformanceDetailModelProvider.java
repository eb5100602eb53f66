/*
 * Initializer handed to LazyKt.lazy by the org detail presenter: each invoke builds a new
 * PerformanceApi from the captured activity, so the lazy delegate creates it only on first access.
 */
package performance;

import app.service.PerformanceApi;

import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OrgPerformanceDetailModelProvider extends Lambda<PerformanceApi> implements Function0<PerformanceApi> {
    public final UenBaseActivity $activity;

    public OrgPerformanceDetailModelProvider(UenBaseActivity uenBaseActivity) {
        super(0);
        this.$activity = uenBaseActivity;
    }

    @Override
    public final PerformanceApi invoke() {
        return new PerformanceApi(this.$activity);
    }
}
