/*
 * Builds a MerchantApiImpl for the stored activity when invoked; DetailPresenterImpl hands it to a
 * Kotlin lazy, so the merchant service is created only on first use.
 */
package app.institution;

import app.service.MerchantApiImpl;

import com.talnevel.dgj.ui.base.UenBaseActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DetailMerchantFactory extends Lambda<MerchantApiImpl> implements Function0<MerchantApiImpl> {

    private final UenBaseActivity activity;

    @Override
    public final MerchantApiImpl invoke() {
        return new MerchantApiImpl(this.activity);
    }

    public DetailMerchantFactory(UenBaseActivity activity) {
        super(0);
        this.activity = activity;
    }


}
