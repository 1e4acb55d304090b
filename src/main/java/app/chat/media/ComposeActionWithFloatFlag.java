package app.chat.media;

import A9.p_2;
import J7.d_2;
import N0.i_2;
import m9.v_2;

/**
 * Redraws MessageRow with the captured message, offset and flag.
 */
public final class ComposeActionWithFloatFlag implements p_2 {
   public final boolean flag;
   public final float offset;
   public final MessageActions message;

   public ComposeActionWithFloatFlag(MessageActions message, float offset, boolean flag, int changed) {
      this.message = message;
      this.offset = offset;
      this.flag = flag;
   }

   @Override
   public final Object k(Object arg, Object changedArg) {
      i_2 composer = (i_2)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // A fixed constant is passed in place of a per-instance value.
      int flags = d_2.z(49);
      float offset = this.offset;
      boolean flag = this.flag;
      MessageViewKt.MessageRow(this.message, offset, flag, composer, flags);
      return v_2.a;
   }
}
