/*
 * Holds a TintedStyle and a boolean, and each time it is invoked with a Composer it calls
 * MessageBubbleKtKt.MessageTopSpacer with them and flags from
 * RecomposeScopeImplKt.updateChangedFlags(1), then returns Unit.
 */
package app.chat.media;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class ComposeActionWithBool implements Function2 {

   public final TintedStyle style;
   public final boolean flag;

   public ComposeActionWithBool(TintedStyle style, boolean flag, int changed) {
      this.style = style;
      this.flag = flag;
   }

   @Override
   public final Object invoke(Object arg, Object changedArg) {
      Composer composer = (Composer)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // The flags come from the fixed constant 1, so every call hands MessageTopSpacer the same
      // value.
      int flags = RecomposeScopeImplKt.updateChangedFlags(1);
      MessageBubbleKtKt.MessageTopSpacer(this.style, this.flag, composer, flags);
      return Unit.INSTANCE;
   }
}
