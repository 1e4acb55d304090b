/*
 * Each time it is invoked with a Composer, it calls Content on the captured
 * GroupQuestScreen.Companion with the stored UserContext and long id and flags from
 * RecomposeScopeImplKt.updateChangedFlags(385), then returns Unit.
 */
package app.chat.media;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.bottomsheet.UserContext;
import kotlin.Unit;

public final class ComposeActionWithDelay implements Function2 {
   /**
    * The Companion is the receiver of the Content call, not one of its arguments.
    */
   public final GroupQuestScreen.Companion screen;
   public final UserContext user;
   public final long id;

   public ComposeActionWithDelay(GroupQuestScreen.Companion screen, UserContext user, long id, int changed) {
      this.screen = screen;
      this.user = user;
      this.id = id;
   }

   @Override
   public final Object invoke(Object arg, Object changedArg) {
      Composer composer = (Composer)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      int flags = RecomposeScopeImplKt.updateChangedFlags(385);
      UserContext user = this.user;
      long id = this.id;
      // Content receives its arguments in the order user, id, composer, flags.
      this.screen.Content(user, id, composer, flags);
      return Unit.INSTANCE;
   }
}
