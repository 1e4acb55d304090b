package app.chat.media;

import A9.p_2;
import J7.d_2;
import N0.i_2;
import m9.v_2;

/**
 * Redraws MessageContent with the captured message and flag, passing the stored changed bits with
 * bit 0 forced on.
 */
public final class ComposeActionWithBoolInt implements p_2 {
   public final boolean flag;
   public final int changed;
   public final MessageActions message;

   public ComposeActionWithBoolInt(MessageActions message, boolean flag, int changed) {
      this.message = message;
      this.flag = flag;
      this.changed = changed;
   }

   @Override
   public final Object k(Object arg, Object changedArg) {
      i_2 composer = (i_2)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      int flags = d_2.z(this.changed | 1);
      MessageBubbleKt.MessageContent(this.message, this.flag, (i_2)composer, flags);
      return v_2.a;
   }
}
