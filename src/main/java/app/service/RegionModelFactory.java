/*
 * Initializer for the lazy region service in RegionAddressProvider. Each invoke builds a new
 * RegionServiceImpl with the stored lifecycle provider, and the Kotlin lazy delegate calls it
 * once, on first access.
 */
package app.service;

import com.trello.rxlifecycle2.LifecycleProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class RegionModelFactory extends Lambda<RegionServiceImpl> implements Function0<RegionServiceImpl> {

    public final LifecycleProvider lifecycleProvider;

    @Override
    public final RegionServiceImpl invoke() {
        return new RegionServiceImpl( this.lifecycleProvider);
    }

    public RegionModelFactory(LifecycleProvider lifecycleProvider) {
        super( 0 );
        this.lifecycleProvider = lifecycleProvider;
    }
}
