package app.wallpaper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import app.bottomsheet.CoreScreen;
import app.bottomsheet.UserScreen;

import app.vip.PremiumSheetsKt;

import com.dalriza.sanatan.data.Post;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import app.analytics.Analytics;

/**
 * Click handler for a book post on a god profile. It logs the click, then either gates it behind
 * the BOOK VIP sheet or opens the book.
 */
public final class GodBookClickAction implements Function0<Unit> {
    public final GodProfileScreen $viewModel;
    public final Post $post;
    public final boolean $isGod;

    public GodBookClickAction(Post post, boolean isGod, GodProfileScreen viewModel) {
        this.$post = post;
        this.$isGod = isGod;
        this.$viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        Analytics analytics = Analytics.instance;
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        // Logged for every click, before any gating.
        analytics.logEvent("GOD_BOOK_CLICKED", MapsKt.mapOf(new Pair<String, Object>("post_id", this.$post.get_id())));
        if (this.$isGod) {
            // Stores the same navigation as PostOpenAction kind 0 (an R8-merged lambda whose other
            // kinds need other screens) in the static slot that runs when the sheet closes
            // (CoreScreen.onCloseCallback). That slot holds one action, so a later assignment
            // replaces it. It opens the book only for a user who became premium in the sheet.
            CoreScreen.onCloseCallback = () -> {
                if (this.$viewModel.getUserContext().getUser().isPremium()) {
                    if (this.$post.getMtype() == 1001) UserScreen.navigateToScreen(this.$viewModel, "books/list/" + this.$post.get_id());
                    else if (this.$post.getMtype() == 1003) UserScreen.navigateToScreen(this.$viewModel, "pbook/" + this.$post.get_id());
                }
                return Unit.INSTANCE;
            };
            this.$viewModel.setDisplayMode(PremiumSheetsKt.getEliteBottomSheet());
        } else if (this.$post.getMtype() == 1001) {
            UserScreen.navigateToScreen(this.$viewModel, "books/list/" + this.$post.get_id());
            return Unit.INSTANCE;
        } else if (this.$post.getMtype() == 1003) {
            UserScreen.navigateToScreen(this.$viewModel, "pbook/" + this.$post.get_id());
        }
        return Unit.INSTANCE;
    }
}
