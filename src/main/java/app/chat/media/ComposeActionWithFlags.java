package app.chat.media;

import A9.p_2;
import J7.d_2;
import N0.i_2;
import m9.v_2;

/**
 * Redraws MessageFooter with the captured message, timestamp and flag.
 */
public final class ComposeActionWithFlags implements p_2 {
   
    public final MessageActions message;
    public final long timestamp;
    public final boolean flag;
    public final int changed;
    public final int defaults;

    public ComposeActionWithFlags(MessageActions message, long timestamp, boolean flag, int changed, int defaults) {
        this.message = message;
        this.timestamp = timestamp;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

   @Override
   public final Object k(Object arg, Object changedArg) {
      i_2 composer = (i_2)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      int flags = d_2.z(this.changed | 1);
      boolean flag = this.flag;
      int defaults = this.defaults;
      // defaults is forwarded unchanged as the last argument, while changed is passed with bit 0
      // set, e.g. 4 becomes 5.
      MessageBubbleKt.MessageFooter(this.message, this.timestamp, flag, (i_2)composer, flags, defaults);
      return v_2.a;
   }
}
