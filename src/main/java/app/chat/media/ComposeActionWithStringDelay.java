package app.chat.media;

import A9.p_2;
import J7.d_2;
import N0.i_2;
import app.bottomsheet.UserContext;
import m9.v_2;

/**
 * Shows the answer sheet for the captured user, id and answer text through its companion.
 */
public final class ComposeActionWithStringDelay implements p_2 {
   public final GroupAnswerSheet.Companion sheet;
   public final UserContext user;
   public final long id;
   public final String answerText;

   public ComposeActionWithStringDelay(GroupAnswerSheet.Companion sheet, UserContext user, long id, String answerText, int changed) {
      this.sheet = sheet;
      this.user = user;
      this.id = id;
      this.answerText = answerText;
   }

   @Override
   public final Object k(Object arg, Object changedArg) {
      i_2 composer = (i_2)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // Passes a fixed constant as flags. A null or non-Integer second argument throws before this
      // point.
      int flags = d_2.z(3073);
      UserContext user = this.user;
      long id = this.id;
      String answerText = this.answerText;
      this.sheet.show(user, id, answerText, (i_2)composer, flags);
      return v_2.a;
   }
}
