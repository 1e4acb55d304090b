/*
 * Each time it is invoked with a Composer, it calls GifSliderKt.GifLabel with the captured text,
 * the int count and the boolean, using flags from updateChangedFlags(1), then returns Unit.
 */
package app.chat.media;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class ComposeActionWithStringInt implements Function2 {
   public final int count;
   public final boolean flag;
   public final String text;

   /**
    * The constructor takes count, changed, text, flag, while GifLabel receives text, count, flag;
    * keep the two orders in mind when adding parameters.
    */
   public ComposeActionWithStringInt(int count, int changed, String text, boolean flag) {
      this.text = text;
      this.count = count;
      this.flag = flag;
   }

   @Override
   public final Object invoke(Object arg, Object changedArg) {
      Composer composer = (Composer)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      int flags = RecomposeScopeImplKt.updateChangedFlags(1);
      int count = this.count;
      boolean flag = this.flag;
      GifSliderKt.GifLabel(this.text, count, flag, composer, flags);
      return Unit.INSTANCE;
   }
}
