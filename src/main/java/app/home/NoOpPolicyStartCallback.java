/*
 * Empty start listener for the policy request; it ignores the Disposable through one shared
 * instance, so no loading indicator appears while policies load.
 */
package app.home;

import kotlin.Unit;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NoOpPolicyStartCallback extends Lambda implements Function1 {
  public static final NoOpPolicyStartCallback INSTANCE = new NoOpPolicyStartCallback();
  public NoOpPolicyStartCallback() { super(1); }
  public final void accept(Disposable b_) {
  }
  @Override
  public Object invoke(Object p1) {
    accept((Disposable)p1);
    return Unit.INSTANCE;
  }
}
