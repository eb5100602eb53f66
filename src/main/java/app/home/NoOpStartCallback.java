/*
 * Do-nothing start listener for the institution list request; its single static instance is
 * stateless and ignores the Disposable it receives.
 */
package app.home;

import kotlin.Unit;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NoOpStartCallback extends Lambda implements Function1 {
  public static final NoOpStartCallback INSTANCE = new NoOpStartCallback();
  public NoOpStartCallback() { super(1); }
  public final void accept(Disposable b_) {
  }
  @Override
  public Object invoke(Object p1) {
    accept((Disposable)p1);
    return Unit.INSTANCE;
  }
}
