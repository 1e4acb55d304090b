package app.chat.media;

import A9.p_2;
import J7.d_2;
import N0.i_2;
import V0.b_2;
import m9.v_2;

/**
 * Redraws MessageWeightedRow with the message and the two captured b_2 values, in that order.
 */
public final class ComposeActionWithTwoStates implements p_2 {
   public final b_2 first;
   public final b_2 second;
   public final MessageActions message;

   public ComposeActionWithTwoStates(MessageActions message, b_2 first, b_2 second, int changed) {
      this.message = message;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object k(Object arg, Object changedArg) {
      i_2 composer = (i_2)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // A fixed constant is passed; no per-instance bits are combined here.
      int flags = d_2.z(433);
      b_2 first = this.first;
      b_2 second = this.second;
      MessageBubbleKt.MessageWeightedRow(this.message, first, second, composer, flags);
      return v_2.a;
   }
}
