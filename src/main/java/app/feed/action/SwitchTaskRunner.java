/*
 * An action callback whose behaviour depends on kind; its three untyped fields mean different
 * things in each branch. Kind 0 passes a LikeToggleEffect for a reels page to L9.e_2.c, and kind 1
 * passes a LikePostCoroutine for a mantra player; each gets a post id and a liked-ids holder. Any
 * other kind reads the fields as a frame parameter, a status screen state and a scored post. It
 * stores the post with the frame, then moves the screen to the premium sheet or to the share
 * state.
 */
package app.feed.action;

import app.bottomsheet.CoreScreen;

import app.mantra.player.LikePostCoroutine;
import app.mantra.player.MantraPlayer;

import app.minelia.ShareKt;

import app.vip.PremiumSheetsKt;

import app.wallpaper.CloseCallback;

import com.dalriza.sanatan.data.PostWithScore;

import screen.status.FrameParameter;
import screen.status.StatusScreenState;

public final class SwitchTaskRunner implements A9.a_2 {
    /**
     * Selects the branch in b(). Callers must pass objects of the types that branch expects,
     * because each branch casts the fields without checking.
     */
    public final int kind;
    public final Object $context;
    public final Object $postId;
    public final Object $viewModel;

    public SwitchTaskRunner(Object viewModel, Object postId, Object context, int kind) {
        this.kind = kind;
        this.$viewModel = viewModel;
        this.$postId = postId;
        this.$context = context;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                L9.e_2.c(L9.D_2.a(L9.T_2.b), null, new LikeToggleEffect((ReelsPage) this.$viewModel, (String) this.$postId, (N0.l0_2) this.$context, null), 3);
                return m9.v_2.a;
            case 1:
                L9.e_2.c(L9.D_2.a(L9.T_2.b), null, new LikePostCoroutine((MantraPlayer) this.$viewModel, (String) this.$postId, (N0.l0_2) this.$context, null), 3);
                return m9.v_2.a;
            default:
                // A null frame parameter skips storing the post-and-frame pair, but the state
                // change below still happens.
                FrameParameter frameParameter = (FrameParameter) this.$viewModel;
                if (frameParameter != null) {
                    ((StatusScreenState) this.$postId).frameState.setValue(new m9.l_2<>(((PostWithScore) this.$context).getPost(), frameParameter));
                }
                // Non-premium users are sent to the premium sheet first when premium is enabled.
                if (((StatusScreenState) this.$postId).remoteConfig.getPremium_enabled() && !((StatusScreenState) this.$postId).userContext.user.isPremium()) {
                    CoreScreen.onCloseCallback = new CloseCallback(7, (StatusScreenState) this.$postId);
                    ((StatusScreenState) this.$postId).setState(PremiumSheetsKt.vipBottomSheet);
                } else {
                    ((StatusScreenState) this.$postId).setState(ShareKt.logTag);
                }
                return m9.v_2.a;
        }
    }
}
