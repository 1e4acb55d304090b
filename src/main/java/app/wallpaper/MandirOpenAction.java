package app.wallpaper;

import functions.VoidAction;

import app.bottomsheet.UserScreen;

import text.ResultFactory;

import com.dalriza.sanatan.data.Post;

import core.Unit;

/**
 * Opens "mandir/" plus the post id. GodMantraClickAction stores it as its deferred action.
 */
public final class MandirOpenAction implements VoidAction {
    public final GodProfileScreen viewModel;
    public final Post post;

    public MandirOpenAction(GodProfileScreen viewModel, Post post) {
        this.viewModel = viewModel;
        this.post = post;
    }

    @Override
    public final Object invoke() {
        String route = ResultFactory.concat("mandir/", post.get_id());

        UserScreen.navigateToScreen(
                viewModel, route
        );
        return Unit.INSTANCE;
    }
}
