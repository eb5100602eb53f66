/*
 * No-op start listener for the user-info refresh; the shared static instance ignores the
 * Disposable, so that request shows no loading indicator.
 */
package app.home;

import kotlin.Unit;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NoOpUserInfoStartCallback extends Lambda implements Function1 {
  public static final NoOpUserInfoStartCallback INSTANCE = new NoOpUserInfoStartCallback();
  public NoOpUserInfoStartCallback() { super(1); }
  public final void accept(Disposable b_) {
  }
  @Override
  public Object invoke(Object p1) {
    accept((Disposable)p1);
    return Unit.INSTANCE;
  }
}
