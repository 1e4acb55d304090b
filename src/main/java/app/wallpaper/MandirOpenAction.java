/*
 * Navigates a GodProfileScreen to the "mandir/" route for the post's id; GodMantraClickAction runs
 * it from a close callback once the user is premium.
 */
package app.wallpaper;

import kotlin.jvm.functions.Function0;

import app.bottomsheet.UserScreen;


import com.dalriza.sanatan.data.Post;

import kotlin.Unit;

public final class MandirOpenAction implements Function0<Unit> {
    public final GodProfileScreen viewModel;
    public final Post post;

    public MandirOpenAction(GodProfileScreen viewModel, Post post) {
        this.viewModel = viewModel;
        this.post = post;
    }

    @Override
    public final Unit invoke() {
        // The route is built from the post id each time invoke runs, so it follows whatever id the
        // held post reports at that point.
        String route = "mandir/" + post.get_id();

        UserScreen.navigateToScreen(
                viewModel, route
        );
        return Unit.INSTANCE;
    }
}
