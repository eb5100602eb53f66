package app.institution;

import kotlin.Unit;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Shared listener that takes a Disposable and does nothing; the one stateless INSTANCE
 * serves every dispatcher.
 */
public final class IgnoreResultMerchant extends Lambda implements Function1 {
   public static final IgnoreResultMerchant INSTANCE = new IgnoreResultMerchant();

   public final void ignore(Disposable it) {
   }

   @Override
   public Object invoke(Object p1) {
      // Any argument that is neither null nor a Disposable fails this cast.
      ignore((Disposable)p1);
      return Unit.INSTANCE;
   }

   public IgnoreResultMerchant() {
      super(1);
   }
}
