/*
 * One Compose content lambda for six single-argument screens, with kind choosing the composable
 * and the cast of the captured target. Every branch passes 1 through J7.d_2.z and only casts the
 * integer argument.
 */
package app.chat;

import app.bottomsheet.UserScreen;
import app.camera.ui.CameraButtonsKt;
import app.chat.media.MessageActions;
import app.chat.media.MessageViewKt;
import app.dfile.viewer.MediaPlayerContext;
import app.dfile.viewer.PlayerSliderKt;
import app.mantra.player.MantraPlayer;
import app.mantra.player.MantraPlayerKt;
import app.ui.vipplus.VipPlusPageKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentRenderer implements Function2 {
    public final int kind;
    public final Object target;

    /**
     * kind comes from the second int, and the target must be the type that kind expects.
     */
    public ScreenContentRenderer(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        N0.i_2 composer = (N0.i_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            // Kind 0 renders the group chat from a GroupChatScreen, and kind 1 renders the message
            // view from MessageActions.
            case 0:
                GroupChatScreenKt.GroupChat((GroupChatScreen) this.target, composer, J7.d_2.z(1));
                return Unit.INSTANCE;
            case 1:
                MessageViewKt.MessageView((MessageActions) this.target, composer, J7.d_2.z(1));
                return Unit.INSTANCE;
            // Kind 2 renders the mantra player, and kind 3 renders a camera button whose target is
            // its click Function0.
            case 2:
                MantraPlayerKt.MantraPlayerScreen((MantraPlayer) this.target, composer, J7.d_2.z(1));
                return Unit.INSTANCE;
            case 3:
                CameraButtonsKt.CameraButton((Function0) this.target, composer, J7.d_2.z(1));
                return Unit.INSTANCE;
            // Kind 4 renders the VIP Plus page from a UserScreen, and any higher kind renders the
            // player slider from a MediaPlayerContext.
            case 4:
                VipPlusPageKt.VipPlusPage((UserScreen) this.target, composer, J7.d_2.z(1));
                return Unit.INSTANCE;
            default:
                PlayerSliderKt.PlayerSlider((MediaPlayerContext) this.target, composer, J7.d_2.z(1));
                return Unit.INSTANCE;
        }
    }
}
