/*
 * k chooses one of two calls by mode, and both use d_2.z(changed | 1). Mode 0 calls
 * GifSliderKt.GifSlide with first as a String and second as an l_2. Other modes call
 * StatusScreenKt.LikeCounter with first as a StatusScreenState and second as a PostWithScore. It
 * then returns v_2.a.
 */
package app.chat.media;

import A9.l_2;
import A9.p_2;
import J7.d_2;
import N0.i_2;
import screen.status.StatusScreenKt;
import screen.status.StatusScreenState;
import com.dalriza.sanatan.data.PostWithScore;
import m9.v_2;

public final class SwitchingIntegerAction implements p_2 {
   public final int mode;
   public final Object first;
   /**
    * first and second are typed as Object, so their expected types follow mode; the casts in k
    * throw ClassCastException on a mismatch.
    */
   public final Object second;
   public final int changed;

   public SwitchingIntegerAction(int changed, int mode, Object first, Object second) {
      this.mode = mode;
      this.first = first;
      this.second = second;
      this.changed = changed;
   }

   @Override
   public final Object k(Object arg, Object changedArg) {
      int mode = this.mode;
      i_2 composer = (i_2)arg;
      changedArg = (Integer)changedArg;
      int flags;
      switch(mode) {
         case 0:
            ((Number)changedArg).intValue();
            flags = d_2.z(this.changed | 1);
            // GifSlide takes the flags first and the text last, with second and the composer in
            // between.
            GifSliderKt.GifSlide(flags, (l_2)this.second, composer, (String)this.first);
            break;
         default:
            ((Number)changedArg).intValue();
            flags = d_2.z(this.changed | 1);
            StatusScreenKt.LikeCounter((StatusScreenState)this.first, (PostWithScore)this.second, composer, flags);
      }

      return v_2.a;
   }
}
