/*
 * Runs one of five deferred side effects chosen by kind, using the stored owner and value, and
 * returns m9.v_2.a in every case. Kinds 1 and 2 start their work through L9.e_2.c with a
 * BuyParamBhaktAction or SharePostCoroutine object rather than doing it inline. Kinds 0, 3 and the
 * default act directly.
 */
package app.book;

import com.dalriza.sanatan.data.Post;

import app.bottomsheet.BottomSheetComponentType;

import app.wallpaper.BuyParamBhaktAction;
import app.wallpaper.ParamBhaktScreen;

import app.mantra.player.MantraPlayer;
import app.mantra.player.SharePostCoroutine;

import profile.PayoutStep;
import app.profile.ReferralPayoutSheet;

import app.repo.PostActionRepo;

public final class DeferredAction implements A9.a_2 {
    public final int kind;
    public final Object owner;
    public final Object value;

    public DeferredAction(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override // A9.a_2
    public final Object b() {
        Object unit = m9.v_2.a;
        switch (this.kind) {
            case 0:
                // Shares the post as the user held in the ReaderContext owner's context, through
                // the PostActionRepo singleton.
                PostActionRepo.instance.sharePost(((ReaderContext) this.owner).context.user, (Post) this.value);
                return unit;
            case 1:
                L9.e_2.c(L9.D_2.a(L9.T_2.b), null, new BuyParamBhaktAction((ParamBhaktScreen) this.owner, (N0.l0_2) this.value, null), 3);
                return unit;
            case 2:
                BottomSheetComponentType bottomSheetComponentType = BottomSheetComponentType.NONE;
                MantraPlayer mantraPlayer = (MantraPlayer) this.owner;
                // The display mode is reset to NONE before the share job is started, so the bottom
                // sheet is dismissed first.
                mantraPlayer.setDisplayMode(bottomSheetComponentType);
                L9.e_2.c(L9.D_2.a(L9.T_2.b), null, new SharePostCoroutine(mantraPlayer, (String) this.value, null), 3);
                return unit;
            case 3:
                boolean isEmpty = ((ReferralPayoutSheet) this.owner).state.payout.getAddress().isEmpty();
                N0.l0_2 mutableState = (N0.l0_2) this.value;
                // An empty payout address sends the flow to the ADDRESS step; a non-empty one goes
                // straight to PAYOUT.
                if (isEmpty) {
                    mutableState.setValue(PayoutStep.ADDRESS);
                } else {
                    mutableState.setValue(PayoutStep.PAYOUT);
                }
                return unit;
            default:
                ((g4.n_2) this.owner).e((f4.e_2) this.value, false);
                return unit;
        }
    }
}
