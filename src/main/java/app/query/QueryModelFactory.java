/*
 * Builds a QueryDetailServiceImpl from the stored activity whenever invoke runs, serving as the
 * creator for a Kotlin lazy holder; super(0) matches the no-argument Function0 contract.
 */
package app.query;

import app.service.QueryDetailServiceImpl;

import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class QueryModelFactory extends Lambda<QueryDetailServiceImpl> implements Function0<QueryDetailServiceImpl> {
    public final UenBaseActivity activity;

    @Override
    public final QueryDetailServiceImpl invoke() {
        return new QueryDetailServiceImpl(activity);
    }

    public QueryModelFactory(UenBaseActivity activity) {
        super(0);
        this.activity = activity;
    }
}
