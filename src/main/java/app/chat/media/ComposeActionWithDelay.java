package app.chat.media;

import A9.p_2;
import J7.d_2;
import N0.i_2;
import app.bottomsheet.UserContext;
import m9.v_2;

/**
 * Draws the quest screen content for the captured user and id through its companion.
 */
public final class ComposeActionWithDelay implements p_2 {
   public final GroupQuestScreen.Companion screen;
   public final UserContext user;
   public final long id;

   public ComposeActionWithDelay(GroupQuestScreen.Companion screen, UserContext user, long id, int changed) {
      this.screen = screen;
      this.user = user;
      this.id = id;
   }

   @Override
   public final Object k(Object arg, Object changedArg) {
      i_2 composer = (i_2)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // Passes a fixed constant as flags rather than a per-instance value.
      int flags = d_2.z(385);
      UserContext user = this.user;
      long id = this.id;
      this.screen.Content(user, id, (i_2)composer, flags);
      return v_2.a;
   }
}
