/*
 * Shared click listener whose onClick does nothing; its one instance is created in the static
 * initializer.
 */
package com.talnevel.dgj.ui.affiliates;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
   public static final NoOpClickListener INSTANCE;

   @Override
   public final void onClick(View it) {
   }

   static {
      NoOpClickListener instance = new NoOpClickListener();
      INSTANCE = instance;
   }
}
