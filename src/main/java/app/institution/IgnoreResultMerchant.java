package app.institution;

import kotlin.Unit;

import app.event.RequestStartEvent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Shared listener that takes a RequestStartEvent and does nothing; the one stateless INSTANCE
 * serves every dispatcher.
 */
public final class IgnoreResultMerchant extends Lambda implements Function1 {
   public static final IgnoreResultMerchant INSTANCE = new IgnoreResultMerchant();

   public final void ignore(RequestStartEvent it) {
   }

   @Override
   public Object invoke(Object p1) {
      // Any argument that is neither null nor a RequestStartEvent fails this cast.
      ignore((RequestStartEvent)p1);
      return Unit.INSTANCE;
   }

   public IgnoreResultMerchant() {
      super(1);
   }
}
