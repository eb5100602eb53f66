package app.service;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the lazy region model. The 0 passed to Lambda is its arity, as invoke takes no
 * argument.
 */
public final class RegionModelFactory extends Lambda implements Function0<RegionServiceImpl> {

    public final h2.b_2 lifecycleProvider;

    @Override
    public final RegionServiceImpl invoke() {
        return new RegionServiceImpl( this.lifecycleProvider);
    }

    public RegionModelFactory(h2.b_2 lifecycleProvider) {
        super( 0 );
        this.lifecycleProvider = lifecycleProvider;
    }
}
