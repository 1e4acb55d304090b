/*
 * k calls MessageBubbleKt.BubbleBackground with the stored long color and float radius, the
 * composer and d_2.z(1), then returns v_2.a.
 */
package app.chat.media;

import A9.p_2;
import J7.d_2;
import N0.i_2;
import m9.v_2;

public final class ComposeActionWithLongFloat implements p_2 {

    public final long color;
    public final float radius;

    public ComposeActionWithLongFloat(long color, float radius, int changed) {
        this.color = color;
        this.radius = radius;
    }

   @Override
   public final Object k(Object arg, Object changedArg) {
      i_2 composer = (i_2)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // The argument 1 is fixed, so it does not depend on the Integer that k receives.
      int flags = d_2.z(1);
      MessageBubbleKt.BubbleBackground(this.color, this.radius, (i_2)composer, flags);
      return v_2.a;
   }
}
