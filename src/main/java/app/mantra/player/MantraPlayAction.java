/*
 * Navigates the mantra page screen to the list route for one post, built by appending the post's
 * _id to mantra/list/.
 */
package app.mantra.player;

import app.bottomsheet.UserScreen;

import com.dalriza.sanatan.data.Post;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MantraPlayAction implements Function0 {
    public final MantraPageScreen screen;
    public final Post $post;

    public MantraPlayAction(MantraPageScreen mantraPageScreen, Post post) {
        this.screen = mantraPageScreen;
        this.$post = post;
    }

    @Override
    public final Object invoke() {
        // For a post whose _id is abc123, the route becomes mantra/list/abc123.
        String id = "mantra/list/" + $post.get_id();
        UserScreen.navigateToScreen(this.screen, id);
        return Unit.INSTANCE;
    }
}
