/*
 * Wraps a MessageBubbleKtKt.MessageWeightedRow call so it can run again with a fresh Composer.
 * Each call passes the stored message and both functions by reference, together with flags from
 * updateChangedFlags(433), and returns Unit.
 */
package app.chat.media;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

/**
 * Redraws MessageWeightedRow with the message and the two captured Function2 values, in that order.
 */
public final class ComposeActionWithTwoStates implements Function2 {
   /**
    * first and second are never called here; MessageWeightedRow receives them as arguments.
    */
   public final Function2 first;
   public final Function2 second;
   public final MessageActions message;

   public ComposeActionWithTwoStates(MessageActions message, Function2 first, Function2 second, int changed) {
      this.message = message;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object arg, Object changedArg) {
      Composer composer = (Composer)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // 433 is a fixed constant, so every call uses the same flags whatever Integer invoke
      // receives.
      int flags = RecomposeScopeImplKt.updateChangedFlags(433);
      Function2 first = this.first;
      Function2 second = this.second;
      MessageBubbleKtKt.MessageWeightedRow(this.message, first, second, composer, flags);
      return Unit.INSTANCE;
   }
}
