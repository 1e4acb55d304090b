/*
 * Calls MessageBubbleKtKt.MessageContent again for the captured MessageActions and boolean each
 * time it is invoked with a Composer, building the flags from the stored changed value, and
 * returns Unit.
 */
package app.chat.media;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class ComposeActionWithBoolInt implements Function2 {
   public final boolean flag;
   public final int changed;
   public final MessageActions message;

   public ComposeActionWithBoolInt(MessageActions message, boolean flag, int changed) {
      this.message = message;
      this.flag = flag;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object arg, Object changedArg) {
      Composer composer = (Composer)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // OR-ing 1 into changed sets its lowest bit before updateChangedFlags converts it; for
      // example, changed 6 becomes 7, and changed 7 stays 7.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      // The trailing 0 is passed as MessageContent's last argument on every call.
      MessageBubbleKtKt.MessageContent(this.message, this.flag, composer, flags, 0);
      return Unit.INSTANCE;
   }
}
