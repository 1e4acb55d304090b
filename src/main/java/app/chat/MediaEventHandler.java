/*
 * Single-argument event handler for three media cases, picked by kind: a message from the chat
 * media box, a seek position for the audio player, and a cropped image from the camera. The target
 * must be the type each kind expects.
 */
package app.chat;

import android.net.Uri;
import app.camera.ui.CameraState;
import app.chat.media.MediaBoxMessage;
import app.dfile.viewer.GlobalAudioPlayer;
import app.dfile.viewer.ImageViewerState;
import com.dalriza.sanatan.data.MediaScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MediaEventHandler implements Function1 {
    public final int kind;
    public final Object target;

    public MediaEventHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                MediaBoxMessage mediaBoxMessage = (MediaBoxMessage) obj;
                B9.o_2.f("message", mediaBoxMessage);
                GroupChatScreen groupChatScreen = (GroupChatScreen) this.target;
                ChatViewModel chatViewModel = groupChatScreen.getChatViewModel();
                MediaScreen mediaScreen = MediaScreen.GIFS;
                MediaScreen mediaScreen2 = mediaBoxMessage.screen;
                // GIF messages are handed to HandleMediaMessageCoroutine in a new scope. EMOJI
                // messages write their text straight into searchQuery. Messages from any other
                // screen are ignored.
                if (mediaScreen2 == mediaScreen) {
                    L9.e_2.c(L9.D_2.a(L9.T_2.b), null, new HandleMediaMessageCoroutine(mediaBoxMessage, chatViewModel), 3);
                } else if (mediaScreen2 == MediaScreen.EMOJI) {
                    chatViewModel.searchQuery.setValue(mediaBoxMessage.msg);
                }
                return Unit.INSTANCE;
            case 1:
                // The seek only happens while the image viewer is visible. For example, 5000 while
                // hidden does nothing, and the player keeps its position.
                int intValue = ((Integer) obj).intValue();
                if (((Boolean) ((ImageViewerState) this.target).visible.getValue()).booleanValue()) {
                    GlobalAudioPlayer.INSTANCE.player.seekTo(intValue);
                }
                return Unit.INSTANCE;
            default:
                Uri uri = (Uri) obj;
                B9.o_2.f("croppedUri", uri);
                CameraState cameraState = (CameraState) this.target;
                // The crop callback runs before pendingCrop is cleared, so the callback can still
                // read the pending crop when it is called.
                cameraState.onCropped.invoke(uri);
                cameraState.pendingCrop.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
