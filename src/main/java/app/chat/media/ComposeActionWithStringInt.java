package app.chat.media;

import A9.p_2;
import J7.d_2;
import N0.i_2;
import m9.v_2;

/**
 * Redraws GifLabel with the captured text, count and flag.
 */
public final class ComposeActionWithStringInt implements p_2 {
   public final int count;
   public final boolean flag;
   public final String text;

   public ComposeActionWithStringInt(int count, int changed, String text, boolean flag) {
      this.text = text;
      this.count = count;
      this.flag = flag;
   }

   @Override
   public final Object k(Object arg, Object changedArg) {
      i_2 composer = (i_2)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // Always passes the constant 1, not a value taken from the constructor.
      int flags = d_2.z(1);
      int count = this.count;
      boolean flag = this.flag;
      GifSliderKt.GifLabel(this.text, count, flag, composer, flags);
      return v_2.a;
   }
}
