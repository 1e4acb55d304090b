/*
 * Runs one of three post-related actions, chosen by kind. Kind 0 navigates a GodProfileScreen to a
 * book route based on the post's mtype. Kind 1 launches SendButtonContinuation on a new
 * main-dispatcher scope. Kind 2 is built by the two-argument constructor: it stores the post id in
 * a FeedbackScreen's selectedId and then opens the sheet whose id is held in
 * FeedbackScreen.videoOverlayId.
 */
package app.wallpaper;

import functions.VoidAction;

import coroutines.BuildersKt;
import coroutines.CoroutineScopeFactory;
import coroutines.MainDispatcher;

import runtime.MutableState;

import scopes.ContextScope;

import app.bottomsheet.UserScreen;

import app.music.SendButtonContinuation;
import app.music.SupportChatBoxContext;

import app.profile.FeedbackScreen;

import com.dalriza.sanatan.data.Post;

import core.Unit;

public final class PostOpenAction implements VoidAction {
    public final int kind;

    /**
     * Despite its name, kind 1 stores a SupportChatBoxContext here and keeps a MutableState in
     * owner.
     */
    public final Object post;
    public final Object owner;

    public PostOpenAction(int kind, Object post, Object owner) {
        this.kind = kind;
        this.post = post;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {

        switch (kind) {
            case 0: {
                Post post = (Post) this.post;
                int mtype = post.getMtype();
                GodProfileScreen screen = (GodProfileScreen) this.owner;
                // mtype 1001 goes to "books/list/<id>", 1003 to "pbook/<id>", and any other mtype
                // returns without navigating.
                if (mtype == 1001) {
                    UserScreen.navigateToScreen(screen,
                            "books/list/" + post.get_id());
                    return Unit.INSTANCE;
                }
                else if (post.getMtype() == 1003) {
                    UserScreen.navigateToScreen(screen, "pbook/" + post.get_id());
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // A new scope is created per call, so repeated invocations launch independent
                // sends.
                ContextScope scope = CoroutineScopeFactory.create(MainDispatcher.INSTANCE);
                MutableState state = (MutableState) this.owner;
                SupportChatBoxContext chatBox = (SupportChatBoxContext) this.post;
                BuildersKt.launch(scope, null,
                        new SendButtonContinuation(chatBox, state, null), 3);
                return Unit.INSTANCE;
            }
            default: {
                Post post = (Post) this.post;

                String str = post.get_id();

                FeedbackScreen feedbackScreen = (FeedbackScreen) this.owner;

                // The id is set before the sheet opens, so the sheet sees this post's id as soon
                // as it shows.
                feedbackScreen.selectedId.setValue(str);

                feedbackScreen.openSheet(FeedbackScreen.videoOverlayId);

                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes kind at 2, which the switch handles in its default branch.
     */
    public PostOpenAction(FeedbackScreen feedbackScreen, Post post) {
        this.kind = 2;
        this.owner = feedbackScreen;
        this.post = post;
    }
}
