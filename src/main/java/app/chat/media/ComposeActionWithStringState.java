package app.chat.media;

import A9.l_2;
import A9.p_2;
import J7.d_2;
import N0.i_2;
import V0.b_2;
import m9.v_2;

/**
 * Redraws MessageViewKt.MessageItem with message, onAction, flag, text and content, in that order.
 */
public final class ComposeActionWithStringState implements p_2 {
   public final l_2 onAction;
   public final boolean flag;
   public final b_2 content;
   public final MessageActions message;
   public final String text;
   public final int changed;

   public ComposeActionWithStringState(MessageActions message, l_2 onAction, boolean flag, String text, b_2 content, int changed) {
      this.message = message;
      this.onAction = onAction;
      this.flag = flag;
      this.text = text;
      this.content = content;
      this.changed = changed;
   }

   @Override
   public final Object k(Object arg, Object changedArg) {
      i_2 composer = (i_2)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // Bit 0 is forced on in the stored changed value, e.g. 0 becomes 1.
      int flags = d_2.z(this.changed | 1);
      b_2 content = this.content;
      MessageViewKt.MessageItem(this.message, this.onAction, this.flag, this.text, content, composer, flags);
      return v_2.a;
   }
}
