/*
 * When invoked with a Composer, it draws the captured GroupMessage. Mode 0 uses
 * MessageViewKtKt.SimpleImageView and any other mode uses ImageViewerKt.GifMessageViewer. Both use
 * flags from updateChangedFlags(changed | 1), and the call returns Unit.
 */
package app.chat.media;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.dfile.viewer.ImageViewerKt;
import com.dalriza.sanatan.data.GroupMessage;
import kotlin.Unit;

public final class SwitchingGroupMessageAction implements Function2 {

    public final int mode;
   public final GroupMessage message;
   public final int changed;

    /**
     * mode is fixed at construction, so a given instance always draws with the same viewer.
     */
    public SwitchingGroupMessageAction(GroupMessage message, int changed, int mode) {
        this.mode = mode;
        this.message = message;
        this.changed = changed;
    }

   @Override
   public final Object invoke(Object arg, Object changedArg) {
      int mode = this.mode;
      Composer composer = (Composer)arg;
      changedArg = (Integer)changedArg;
      ((Number)changedArg).intValue();
      switch(mode) {
         case 0:
            // changed 0 gives 1; both branches use the same formula, so only the target function
            // depends on mode.
            mode = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            MessageViewKtKt.SimpleImageView(this.message, composer, mode);
            break;
         default:
            mode = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            ImageViewerKt.GifMessageViewer(this.message, composer, mode);
      }

      return Unit.INSTANCE;
   }
}
