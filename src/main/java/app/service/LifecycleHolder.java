/*
 * Wraps one RxLifecycle LifecycleProvider, set once by the constructor and exposed as a public
 * final field.
 */
package app.service;

import com.trello.rxlifecycle2.LifecycleProvider;
public final class LifecycleHolder {
    public final LifecycleProvider<?> lifecycleProvider;

    public LifecycleHolder(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }
}
