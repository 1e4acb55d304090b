/*
 * Zero-argument action that either closes the chat input mode or resets the chat's reply and
 * message state, depending on kind.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.dalriza.sanatan.data.GroupMessage;

import java.util.LinkedHashMap;

public final class ModeResetAction implements Function0 {
    public final int kind;
    public final GroupChatScreen viewModel;

    public ModeResetAction(GroupChatScreen groupChatScreen, int i) {
        this.kind = i;
        this.viewModel = groupChatScreen;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 sets the input mode to NONE.
                ChatViewModel chatViewModel = this.viewModel.getChatViewModel();
                InputMode inputMode = InputMode.NONE;
                chatViewModel.sortOrder.setValue(inputMode);
                return Unit.INSTANCE;
            default:
                // The reply target becomes what n9.t_2.H returns for the values of getMessages().
                // That value is taken before the error is cleared and before messagesById is
                // replaced with a new empty LinkedHashMap.
                GroupChatScreen groupChatScreen = this.viewModel;
                ChatViewModel chatViewModel2 = groupChatScreen.getChatViewModel();
                GroupMessage groupMessage = (GroupMessage) n9.t_2.H(groupChatScreen.getChatViewModel().getMessages().values());
                chatViewModel2.replyTo.setValue(groupMessage);
                ChatViewModel chatViewModel3 = groupChatScreen.getChatViewModel();
                chatViewModel3.errorMessage.setValue(null);
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                chatViewModel3.messagesById.setValue(linkedHashMap);
                return Unit.INSTANCE;
        }
    }
}
