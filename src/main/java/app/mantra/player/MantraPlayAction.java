package app.mantra.player;

import app.bottomsheet.UserScreen;

import com.dalriza.sanatan.data.Post;

public final class MantraPlayAction implements A9.a_2 {
    public final MantraPageScreen screen;
    public final Post $post;

    public MantraPlayAction(MantraPageScreen mantraPageScreen, Post post) {
        this.screen = mantraPageScreen;
        this.$post = post;
    }

    @Override
    public final Object b() {
        // The route is built from the prefix "mantra/list/" and the post id.
        String id = C8.j_2.l("mantra/list/", $post.get_id());
        UserScreen.navigateToScreen(this.screen, id);
        return m9.v_2.a;
    }
}
