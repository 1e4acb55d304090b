/*
 * Toggles emoji input for the chat box when invoked, switching the shared view model to EMOJI mode
 * or handing control back to the text input.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmojiToggleAction implements Function0 {
    public final boolean $initializing;
    public final f1.m_2 $popupController;
    public final GroupChatScreen viewModel;
    public final f1.B_2 $inputFocus;

    public EmojiToggleAction(boolean z, GroupChatScreen groupChatScreen, f1.m_2 popupController, f1.B_2 inputFocus) {
        this.$initializing = z;
        this.viewModel = groupChatScreen;
        this.$popupController = popupController;
        this.$inputFocus = inputFocus;
    }

    @Override
    public final Object invoke() {
        GroupChatScreen groupChatScreen = this.viewModel;
        // The EMOJI branch runs when initializing, or when the comparison shows the mode is not
        // EMOJI. It sets EMOJI and calls u(false) on the popup controller. The else branch only
        // passes the input focus to f1.B_2.c and leaves the mode unchanged.
        if (this.$initializing || groupChatScreen.getChatViewModel().getSortOrder() != InputMode.EMOJI) {
            ChatViewModel chatViewModel = groupChatScreen.getChatViewModel();
            InputMode inputMode = InputMode.EMOJI;
            chatViewModel.sortOrder.setValue(inputMode);
            this.$popupController.u(false);
        } else {
            f1.B_2.c(this.$inputFocus);
        }
        return Unit.INSTANCE;
    }
}
