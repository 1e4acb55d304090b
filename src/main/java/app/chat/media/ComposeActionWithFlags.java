/*
 * Draws the message footer again each time it is invoked with a Composer. It calls
 * MessageBubbleKtKt.MessageFooter with the captured MessageActions, the long timestamp and the
 * boolean. It also passes flags derived from changed and the stored defaults value, then returns
 * Unit.
 */
package app.chat.media;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class ComposeActionWithFlags implements Function2 {
   
    public final MessageActions message;
    public final long timestamp;
    public final boolean flag;
    /**
     * This is the caller's flag word; invoke ORs 1 into it before converting it.
     */
    public final int changed;
    /**
     * This value goes to MessageFooter unchanged, as its last argument.
     */
    public final int defaults;

    public ComposeActionWithFlags(MessageActions message, long timestamp, boolean flag, int changed, int defaults) {
        this.message = message;
        this.timestamp = timestamp;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

   @Override
   public final Object invoke(Object arg, Object changedArg) {
      Composer composer = (Composer)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // With changed 0 the value converted is 1; with changed 4 it is 5.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      boolean flag = this.flag;
      int defaults = this.defaults;
      MessageBubbleKtKt.MessageFooter(this.message, this.timestamp, flag, composer, flags, defaults);
      return Unit.INSTANCE;
   }
}
