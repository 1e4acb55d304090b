/*
 * Switches the chat input mode when the attachment button is pressed, moving between ATTACHMENT
 * and NONE on the shared ChatViewModel of the captured GroupChatScreen. The initializing flag
 * forces the ATTACHMENT branch no matter what mode is current.
 */
package app.chat;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AttachmentToggleAction implements Function0 {
    public final boolean $initializing;
    public final Context $this_AttachmentButton;
    public final GroupChatScreen viewModel;

    public AttachmentToggleAction(boolean z, GroupChatScreen groupChatScreen, Context context) {
        this.$initializing = z;
        this.viewModel = groupChatScreen;
        this.$this_AttachmentButton = context;
    }

    @Override
    public final Object invoke() {
        GroupChatScreen groupChatScreen = this.viewModel;
        // When initializing, or when the current mode is anything but ATTACHMENT, the mode becomes
        // ATTACHMENT and the keyboard is hidden. A second press while already in ATTACHMENT sets
        // NONE instead.
        if (this.$initializing || groupChatScreen.getChatViewModel().getCurrentSortOrder() != InputMode.ATTACHMENT) {
            ChatViewModel chatViewModel = groupChatScreen.getChatViewModel();
            InputMode inputMode = InputMode.ATTACHMENT;
            chatViewModel.getSortOrder().setValue(inputMode);
            // The keyboard is hidden only when entering attachment mode, through the captured
            // context.
            GroupChatScreenKt.hideKeyboard(this.$this_AttachmentButton);
        } else {
            ChatViewModel chatViewModel2 = groupChatScreen.getChatViewModel();
            InputMode inputMode2 = InputMode.NONE;
            chatViewModel2.getSortOrder().setValue(inputMode2);
        }
        return Unit.INSTANCE;
    }
}
