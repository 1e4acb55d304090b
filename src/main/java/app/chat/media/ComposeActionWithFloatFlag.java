/*
 * Each time it is invoked with a Composer, it calls MessageViewKtKt.MessageRow with the captured
 * MessageActions, float offset and boolean and flags from updateChangedFlags(49), then returns
 * Unit.
 */
package app.chat.media;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class ComposeActionWithFloatFlag implements Function2 {
   public final boolean flag;
   public final float offset;
   public final MessageActions message;

   /**
    * The arguments arrive in the order message, offset, flag, which is the same order MessageRow
    * receives them.
    */
   public ComposeActionWithFloatFlag(MessageActions message, float offset, boolean flag, int changed) {
      this.message = message;
      this.offset = offset;
      this.flag = flag;
   }

   @Override
   public final Object invoke(Object arg, Object changedArg) {
      Composer composer = (Composer)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // The value 49 is fixed, so the flags are the same on every call.
      int flags = RecomposeScopeImplKt.updateChangedFlags(49);
      float offset = this.offset;
      boolean flag = this.flag;
      MessageViewKtKt.MessageRow(this.message, offset, flag, composer, flags);
      return Unit.INSTANCE;
   }
}
