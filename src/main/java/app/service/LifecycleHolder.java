package app.service;

import h2.b_2;

/**
 * Only stores the given lifecycleProvider, in a final field set once by the constructor.
 */
public final class LifecycleHolder {
    public final b_2<?> lifecycleProvider;

    public LifecycleHolder(b_2<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }
}
