/*
 * Start listener for the organization-bind request that does nothing with the Disposable; one
 * shared instance is reused since it holds no state.
 */
package app.home;

import kotlin.Unit;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NoOpOrgBindStartCallback extends Lambda implements Function1 {
  public static final NoOpOrgBindStartCallback INSTANCE = new NoOpOrgBindStartCallback();
  public NoOpOrgBindStartCallback() { super(1); }
  public final void accept(Disposable b_) {
  }
  @Override
  public Object invoke(Object p1) {
    accept((Disposable)p1);
    return Unit.INSTANCE;
  }
}
