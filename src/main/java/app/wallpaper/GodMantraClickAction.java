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
 * Click handler for a mantra post on a god profile. It logs the click, then either gates it behind
 * the MANTRA VIP sheet or opens the mandir route.
 */
public final class GodMantraClickAction implements Function0<Unit> {
    public final boolean isGod;
    public final GodProfileScreen viewModel;
    public final Post post;

    public GodMantraClickAction(Post post, boolean isGod, GodProfileScreen viewModel) {
        this.post = post;
        this.isGod = isGod;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        Analytics analytics = Analytics.instance;

        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }

        // Logged before the gate, so every click is counted.
        analytics.logEvent("GOD_MANTRA_CLICKED", MapsKt.mapOf(
                new Pair<String, Object>("post_id", this.post.get_id())));

        if (this.isGod) {
            // Stores the same navigation as the else branch in the static slot that runs when the
            // sheet closes (CoreScreen.onCloseCallback), which a later assignment would replace. It
            // opens the temple only for a user who became premium in the sheet.
            CoreScreen.onCloseCallback = () -> {
                if (this.viewModel.getUserContext().getUser().isPremium()) new MandirOpenAction(this.viewModel, post).invoke();
                return Unit.INSTANCE;
            };
            this.viewModel.setDisplayMode(PremiumSheetsKt.getVipBottomSheetTemple());
        } else {
            UserScreen.navigateToScreen(this.viewModel, "mandir/" + post.get_id());
        }
        return Unit.INSTANCE;
    }
}
