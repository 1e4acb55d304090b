package app.chat.media;

import A9.p_2;
import J7.d_2;
import N0.i_2;
import N0.l0_2;
import V0.b_2;
import m9.v_2;

/**
 * Redraws SwipeToReply with the message, the offset, the shared state, the flag and the content
 * slot.
 */
public final class ComposeActionWithFloatState implements p_2 {
   public final float offset;
   public final boolean flag;
   public final b_2 content;
   public final l0_2 state;
   public final MessageActions message;

   public ComposeActionWithFloatState(MessageActions message, float offset, l0_2 state, boolean flag, b_2 content, int changed) {
      this.message = message;
      this.offset = offset;
      this.state = state;
      this.flag = flag;
      this.content = content;
   }

   @Override
   public final Object k(Object arg, Object changedArg) {
      i_2 composer = (i_2)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // A fixed constant is passed in place of a per-instance value.
      int flags = d_2.z(25009);
      b_2 content = this.content;
      MessageViewKt.SwipeToReply(this.message, this.offset, this.state, this.flag, content, composer, flags);
      return v_2.a;
   }
}
