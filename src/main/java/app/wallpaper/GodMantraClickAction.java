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
 * Click handler for a mantra post on a god profile. It logs the click, then either gates it behind
 * the MANTRA VIP sheet or opens the mandir route.
 */
public final class GodMantraClickAction implements VoidAction {
    public final boolean isGod;
    public final GodProfileScreen viewModel;
    public final Post post;

    public GodMantraClickAction(Post post, boolean isGod, GodProfileScreen viewModel) {
        this.post = post;
        this.isGod = isGod;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        Analytics analytics = Analytics.instance;

        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }

        // Logged before the gate, so every click is counted.
        analytics.logEvent("GOD_MANTRA_CLICKED", MapBuilder.mapOf(
                new Pair2<>("post_id", this.post.get_id())));

        if (this.isGod) {
            // Stores the same navigation as the else branch in the static onDismissVip slot, which
            // a later assignment would replace.
            CoreScreen.onDismissVip = new MandirOpenAction(this.viewModel, post);
            this.viewModel.showVipSheet(VipLayer.MANTRA);
        } else {
            UserScreen.navigateToScreen(this.viewModel, "mandir/" + post.get_id());
        }
        return Unit.INSTANCE;
    }
}
