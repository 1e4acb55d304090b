/*
 * Zero-argument action for the chat screen that either clears the reply target or deletes a
 * message and closes the dialog, depending on kind.
 */
package app.chat;

import app.bottomsheet.DialogComponentType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {
    public final int kind;
    public final GroupChatScreen viewModel;

    public ResetStateAction(GroupChatScreen groupChatScreen, int i) {
        this.kind = i;
        this.viewModel = groupChatScreen;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                GroupChatScreen groupChatScreen = this.viewModel;
                // Kind 0 only clears replyTo.
                groupChatScreen.getChatViewModel().replyTo.setValue(null);
                return Unit.INSTANCE;
            default:
                GroupChatScreen groupChatScreen2 = this.viewModel;
                ChatViewModel chatViewModel = groupChatScreen2.getChatViewModel();
                // DeleteMessageTask gets the chat view model and a new scope. setDialog runs right
                // after it is handed to L9.e_2.c, so the dialog is set to NONE without the result
                // of the task.
                L9.e_2.c(L9.D_2.a(L9.T_2.b), null, new DeleteMessageTask(chatViewModel, null), 3);
                groupChatScreen2.setDialog(DialogComponentType.NONE);
                return Unit.INSTANCE;
        }
    }
}
