/*
 * Calls MessageBubbleKtKt.MessageStatusText with the captured ListItemCallback and boolean each
 * time it is invoked with a Composer, deriving the flags from the stored changed value with its
 * low bit set.
 */
package app.chat.media;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class ComposeActionWithIntDelta implements Function2 {

   public final ListItemCallback status;
   public final boolean flag;
   public final int changed;

   public ComposeActionWithIntDelta(ListItemCallback status, boolean flag, int changed) {
      this.status = status;
      this.flag = flag;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object arg, Object changedArg) {
      Composer composer = (Composer)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // For changed 2 the value converted is 3; for changed 3 it stays 3, because that bit is
      // already set.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      MessageBubbleKtKt.MessageStatusText(this.status, this.flag, composer, flags);
      return Unit.INSTANCE;
   }
}
