/*
 * Base class for presenters that hold a view V and a host T and receive lifecycle callbacks. The
 * constructor stores each through a weak reference and copies the referent into a public field. It
 * then registers itself with the host when the host is one of three base screen types. Every
 * lifecycle hook is empty except onDestroy, which drops both references so that getView and
 * getHost return null afterwards.
 */
package presenter;

import android.os.Bundle;

import com.talnevel.dgj.core.base.BaseActivity;
import com.talnevel.dgj.core.base.BaseFragment;
import com.talnevel.dgj.core.base.BaseFragmentActivity;

import app.callback.LifecycleCallbacks;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class BasePresenter<V, T> implements LifecycleCallbacks {

    public Reference<T> hostRef;

    public T host;

    public Reference<V> viewRef;

    public V view;

    /**
     * The host field keeps a strong copy of the referent alongside the weak hostRef.
     */
    public final void setHost(T host) {
        hostRef = new WeakReference<T>(host);
        this.host = hostRef.get();
    }

    public final void setView(V view) {
        viewRef = new WeakReference<V>(view);
        this.view = viewRef.get();
    }

    /**
     * Returns early if either the argument or the stored host is missing. The type test uses the
     * argument but the cast uses getHost(); these are the same object when called from the
     * constructor. A host of any other type is left without a presenter.
     */
    public final void attachHost(T host) {
        if (null == getHost() || null == host) {
            return;
        }
        if (host instanceof BaseActivity) {
            BaseActivity bh = ((BaseActivity) getHost());
            bh.setPresenter(this);
        } else if (host instanceof BaseFragmentActivity){
            BaseFragmentActivity bh = ((BaseFragmentActivity) getHost());
            bh.setPresenter(this);
        } else if (host instanceof BaseFragment){
            BaseFragment bf = ((BaseFragment) getHost());
            bf.setPresenter(this);
        }
    }

    /**
     * setHost must run before attachHost, because attachHost reads getHost(); in the other order
     * it would find no host and return without registering.
     */
    public BasePresenter(V vi, T ti){
        setView(vi);
        setHost(ti);
        attachHost(ti);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSaveState(Bundle outState) {
    }

    @Override
    public void onDestroy() {
        clearView();
        clearHost();
    }

    /**
     * Only hostRef is cleared and nulled; the host field is left as is. When the referent was
     * already collected, hasHost is false and hostRef stays set.
     */
    public final void clearHost() {
        if (hasHost()) {
            hostRef.clear();
            hostRef = null;
        }
    }

    /**
     * Clears the view reference and the view field.
     */
    public final void clearView() {
        if (hasView()) {
            viewRef.clear();
            viewRef = null;
        }
        // The view field is nulled even when the weak referent was already collected and the
        // branch above was skipped.
        view = null;
    }

    public T getHost() {
        return hostRef == null ? null : hostRef.get();
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();

    }

    public V getMBaseView() {
        return getView();
    }

    /**
     * True only while a reference is set and its referent has not been collected.
     */
    public boolean hasHost() {
        return hostRef != null
                && hostRef.get() != null;
    }

    public boolean hasView() {
        return viewRef != null
                && viewRef.get() != null;
    }
}
