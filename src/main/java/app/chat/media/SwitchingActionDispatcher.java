package app.chat.media;

import A9.p_2;
import J7.d_2;
import N0.i_2;
import V0.b_2;
import app.feed.action.FeedKt;
import app.feed.action.ReelsPage;
import com.dalriza.sanatan.data.PostWithScore;
import m9.v_2;

/**
 * The meaning of first and second depends on mode: 0 expects MessageActions and b_2, any other
 * value ReelsPage and PostWithScore.
 */
public final class SwitchingActionDispatcher implements p_2 {
   public final int mode;
   public final Object first;
   public final Object second;

   public SwitchingActionDispatcher(int changed, int mode, Object first, Object second) {
      this.mode = mode;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object k(Object arg, Object changedArg) {
      int mode = this.mode;
      i_2 composer = (i_2)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      // A pair that does not match the mode throws ClassCastException at the cast.
      switch(mode) {
         case 0:
            mode = d_2.z(49);
            MessageBubbleKt.MessageItem((MessageActions)this.first, (b_2)this.second, composer, mode);
            break;
         default:
            mode = d_2.z(1);
            FeedKt.LikeButton((ReelsPage)this.first, (PostWithScore)this.second, composer, mode);
      }

      return v_2.a;
   }
}
