/*
 * When invoked with a Composer, it branches on mode to one of two calls. Mode 0 calls
 * MessageBubbleKtKt.MessageItem with flags from updateChangedFlags(49). Any other mode calls
 * FeedKt.LikeButton with flags from updateChangedFlags(1). Both branches return Unit.
 */
package app.chat.media;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.feed.action.FeedKt;
import app.feed.action.ReelsPage;
import com.dalriza.sanatan.data.PostWithScore;
import kotlin.Unit;

/**
 * The meaning of first and second depends on mode: 0 expects MessageActions and Function2, any other
 * value ReelsPage and PostWithScore.
 */
public final class SwitchingActionDispatcher implements Function2 {
   public final int mode;
   /**
    * first and second are typed as Object so one class can carry either pair; if mode and the
    * stored types do not match, the casts in invoke throw ClassCastException.
    */
   public final Object first;
   public final Object second;

   public SwitchingActionDispatcher(int changed, int mode, Object first, Object second) {
      this.mode = mode;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object arg, Object changedArg) {
      int mode = this.mode;
      Composer composer = (Composer)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      switch(mode) {
         case 0:
            // The local mode is reused to hold the flag value; the branch is already chosen, so
            // overwriting it does not change which call runs.
            mode = RecomposeScopeImplKt.updateChangedFlags(49);
            MessageBubbleKtKt.MessageItem((MessageActions)this.first, (Function2)this.second, composer, mode);
            break;
         default:
            mode = RecomposeScopeImplKt.updateChangedFlags(1);
            FeedKt.LikeButton((ReelsPage)this.first, (PostWithScore)this.second, composer, mode);
      }

      return Unit.INSTANCE;
   }
}
