/*
 * Captures everything MessageViewKtKt.MessageItem takes: a MessageActions, a Function1 onAction
 * callback, a boolean, a text and a Function2 content block. Each time it is invoked with a
 * Composer, it calls MessageItem with them and flags built from the stored changed value, then
 * returns Unit.
 */
package app.chat.media;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class ComposeActionWithStringState implements Function2 {
   /**
    * onAction is only forwarded; invoke never calls it.
    */
   public final Function1 onAction;
   public final boolean flag;
   public final Function2 content;
   public final MessageActions message;
   public final String text;
   public final int changed;

   public ComposeActionWithStringState(MessageActions message, Function1 onAction, boolean flag, String text, Function2 content, int changed) {
      this.message = message;
      this.onAction = onAction;
      this.flag = flag;
      this.text = text;
      this.content = content;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object arg, Object changedArg) {
      Composer composer = (Composer)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // changed | 1 forces the low bit on; for example, changed 8 gives 9.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      Function2 content = this.content;
      // MessageItem receives the arguments in the order message, onAction, flag, text, content,
      // composer, flags.
      MessageViewKtKt.MessageItem(this.message, this.onAction, this.flag, this.text, content, composer, flags);
      return Unit.INSTANCE;
   }
}
