package app.chat.media;

import A9.p_2;
import J7.d_2;
import N0.i_2;
import m9.v_2;

/**
 * Redraws MessageTopSpacer for the captured style and flag.
 */
public final class ComposeActionWithBool implements p_2 {

   public final TintedStyle style;
   public final boolean flag;

   public ComposeActionWithBool(TintedStyle style, boolean flag, int changed) {
      this.style = style;
      this.flag = flag;
   }

   @Override
   public final Object k(Object arg, Object changedArg) {
      i_2 composer = (i_2)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // Always passes the fixed constant 1, not a per-instance value.
      int flags = d_2.z(1);
      MessageBubbleKt.MessageTopSpacer(this.style, this.flag, (i_2)composer, flags);
      return v_2.a;
   }
}
