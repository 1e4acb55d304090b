package app.wallpaper;

import functions.VoidAction;

import intrinsics.Intrinsics;

import app.bottomsheet.CoreScreen;
import app.bottomsheet.UserScreen;

import app.vip.VipLayer;

import com.dalriza.sanatan.data.Post;

import core.Pair2;
import core.Unit;

import collections.MapBuilder;

import analytics.Analytics;

/**
 * Click handler for a book post on a god profile. It logs the click, then either gates it behind
 * the BOOK VIP sheet or opens the book.
 */
public final class GodBookClickAction implements VoidAction {
    public final GodProfileScreen $viewModel;
    public final Post $post;
    public final boolean $isGod;

    public GodBookClickAction(Post post, boolean isGod, GodProfileScreen viewModel) {
        this.$post = post;
        this.$isGod = isGod;
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        Analytics analytics = Analytics.instance;
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        // Logged for every click, before any gating.
        analytics.logEvent("GOD_BOOK_CLICKED", MapBuilder.mapOf(new Pair2<>("post_id", this.$post.get_id())));
        if (this.$isGod) {
            // Stores the same navigation as PostOpenAction kind 0 in the static onDismissVip slot.
            // That slot holds one action, so a later assignment replaces it.
            CoreScreen.onDismissVip = new PostOpenAction(0, this.$post, this.$viewModel);
            this.$viewModel.showVipSheet(VipLayer.BOOK);
        } else if (this.$post.getMtype() == 1001) {
            UserScreen.navigateToScreen(this.$viewModel, "books/list/" + this.$post.get_id());
            return Unit.INSTANCE;
        } else if (this.$post.getMtype() == 1003) {
            UserScreen.navigateToScreen(this.$viewModel, "pbook/" + this.$post.get_id());
        }
        return Unit.INSTANCE;
    }
}
