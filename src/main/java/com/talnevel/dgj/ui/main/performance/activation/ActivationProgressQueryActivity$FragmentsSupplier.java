/*
 * Builds the two pages of the activation progress screen, direct first and organization second,
 * when the activity's lazy fragments property is first read.
 */
package com.talnevel.dgj.ui.main.performance.activation;

import android.support.v4.app.Fragment;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class ActivationProgressQueryActivity$FragmentsSupplier extends Lambda<List<Fragment>> implements Function0<List<Fragment>> {
    public static final ActivationProgressQueryActivity$FragmentsSupplier INSTANCE = new ActivationProgressQueryActivity$FragmentsSupplier();

    @Override
    public final List<Fragment> invoke() {
        // Order must match the activity's titles list, "直营" then "机构", because the pager adapter
        // uses one index for both.
        return CollectionsKt.listOf(new Fragment[]{ActivationDirectlyFragment.Companion.newInstance(), ActivationMechanismFragment.Companion.newInstance()});
    }

    public ActivationProgressQueryActivity$FragmentsSupplier() {
        super(0);
    }
}
