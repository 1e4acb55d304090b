package app.chat.media;

import A9.p_2;
import J7.d_2;
import N0.i_2;
import app.dfile.viewer.ImageViewerKt;
import com.dalriza.sanatan.data.GroupMessage;
import m9.v_2;

/**
 * Mode 0 shows the message with SimpleImageView; any other mode uses GifMessageViewer.
 */
public final class SwitchingGroupMessageAction implements p_2 {

    public final int mode;
   public final GroupMessage message;
   public final int changed;

    public SwitchingGroupMessageAction(GroupMessage message, int changed, int mode) {
        this.mode = mode;
        this.message = message;
        this.changed = changed;
    }

   @Override
   public final Object k(Object arg, Object changedArg) {
      int mode = this.mode;
      i_2 composer = (i_2)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      switch(mode) {
         case 0:
            // Both branches pass changed with bit 0 set, e.g. 2 becomes 3.
            mode = d_2.z(this.changed | 1);
            MessageViewKt.SimpleImageView(this.message, composer, mode);
            break;
         default:
            mode = d_2.z(this.changed | 1);
            ImageViewerKt.GifMessageViewer(this.message, composer, mode);
      }

      return v_2.a;
   }
}
