/*
 * Each time it is invoked with a Composer, it calls show on the captured
 * GroupAnswerSheet.Companion with a UserContext, a long id and an answer string, using flags from
 * updateChangedFlags(3073), then returns Unit.
 */
package app.chat.media;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.bottomsheet.UserContext;
import kotlin.Unit;

public final class ComposeActionWithStringDelay implements Function2 {
   public final GroupAnswerSheet.Companion sheet;
   public final UserContext user;
   public final long id;
   /**
    * This field reaches show exactly as the constructor received it; nothing here checks it or
    * changes it.
    */
   public final String answerText;

   public ComposeActionWithStringDelay(GroupAnswerSheet.Companion sheet, UserContext user, long id, String answerText, int changed) {
      this.sheet = sheet;
      this.user = user;
      this.id = id;
      this.answerText = answerText;
   }

   @Override
   public final Object invoke(Object arg, Object changedArg) {
      Composer composer = (Composer)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      int flags = RecomposeScopeImplKt.updateChangedFlags(3073);
      UserContext user = this.user;
      long id = this.id;
      String answerText = this.answerText;
      // sheet is the receiver; the other arguments follow in the order user, id, answerText,
      // composer, flags.
      this.sheet.show(user, id, answerText, composer, flags);
      return Unit.INSTANCE;
   }
}
