/*
 * Compose content lambda that renders either the chat input bar or the upload screen for the
 * captured chat screen.
 */
package app.chat;

import app.chat.media.UploadScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeHandler implements Function2 {
    public final int kind;
    public final GroupChatScreen viewModel;

    /**
     * kind comes from the last int argument, and the screen is the only captured object.
     */
    public RecomposeHandler(GroupChatScreen groupChatScreen, int i, int i2) {
        this.kind = i2;
        this.viewModel = groupChatScreen;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Kind 0 draws ChatInput, and any other value draws UploadScreen. Both pass 1 through
        // updateChangedFlags and only cast the integer argument.
        switch (i) {
            case 0:
                GroupChatScreenKt.ChatInput(this.viewModel, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                UploadScreenKt.UploadScreen(this.viewModel, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
