/*
 * Runs a no-argument action on a stored target: b switches on kind, casts target to the type that
 * kind expects, makes one call or state update and returns m9.v_2.a, except the default branch,
 * which returns the result of androidx.lifecycle.E_2.c.
 */
package app.astro;

import app.chat.ChatViewModel;
import app.chat.GroupChatScreen;
import app.chat.media.GroupQuestScreen;
import app.repo.PostActionRepo;
import com.dalriza.sanatan.data.Post;
import screen.status.StatusScreenState;

// Parameterless actions on a target, selected by kind.
public final class ActionRunner implements A9.a_2 {
    public final int kind;
    public final Object target;

    public ActionRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object b() {
        switch (kind) {
            case 0:
                ((PanchangScreenModel) target).refresh();
                return m9.v_2.a;
            case 1:
                ChatViewModel viewModel = ((GroupChatScreen) target).getChatViewModel();
                n9.w_2 messages = n9.w_2.w;
                viewModel.messagesById.setValue(messages);
                return m9.v_2.a;
            case 2:
                ((GroupQuestScreen) target).onAsk();
                return m9.v_2.a;
            case 3:
                // Shares only when a post is selected and its w payload is non-null; otherwise
                // nothing happens and m9.v_2.a is still returned.
                StatusScreenState state = (StatusScreenState) target;
                m9.l_2 post = (m9.l_2) state.selectedPost.getValue();
                if (post != null) {
                    Post data = (Post) post.w;
                    if (data != null) {
                        PostActionRepo.INSTANCE.sharePost(state.userContext.user, data);
                    }
                }
                return m9.v_2.a;
            case 4:
                ((A9.a_2) target).b();
                return m9.v_2.a;
            // Every kind above 4 lands here and needs target to be an androidx.lifecycle.O_2.
            default:
                return androidx.lifecycle.E_2.c((androidx.lifecycle.O_2) target);
        }
    }
}
