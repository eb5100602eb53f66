package app.home;

import kotlin.Unit;

import request.RequestStartEvent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Shared start listener for the policy request; the event is ignored and no loading state is
 * shown.
 */
public final class NoOpPolicyStartCallback extends Lambda implements Function1 {
  public static final NoOpPolicyStartCallback INSTANCE = new NoOpPolicyStartCallback();
  public NoOpPolicyStartCallback() { super(1); }
  public final void accept(RequestStartEvent b_) {
  }
  @Override
  public Object invoke(Object p1) {
    accept((RequestStartEvent)p1);
    return Unit.INSTANCE;
  }
}
