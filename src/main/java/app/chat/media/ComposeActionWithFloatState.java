/*
 * Holds the inputs of a SwipeToReply call: a MessageActions, a float offset, a MutableState, a
 * boolean and a Function2 content block. Each time it is invoked with a Composer, it passes them
 * to MessageViewKtKt.SwipeToReply with flags from updateChangedFlags(25009).
 */
package app.chat.media;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class ComposeActionWithFloatState implements Function2 {
   public final float offset;
   public final boolean flag;
   /**
    * content is only passed along; this class never calls it.
    */
   public final Function2 content;
   /**
    * SwipeToReply receives the same MutableState instance the constructor got, and nothing here
    * copies it.
    */
   public final MutableState state;
   public final MessageActions message;

   public ComposeActionWithFloatState(MessageActions message, float offset, MutableState state, boolean flag, Function2 content, int changed) {
      this.message = message;
      this.offset = offset;
      this.state = state;
      this.flag = flag;
      this.content = content;
   }

   @Override
   public final Object invoke(Object arg, Object changedArg) {
      Composer composer = (Composer)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      int flags = RecomposeScopeImplKt.updateChangedFlags(25009);
      Function2 content = this.content;
      MessageViewKtKt.SwipeToReply(this.message, this.offset, this.state, this.flag, content, composer, flags);
      return Unit.INSTANCE;
   }
}
