/*
 * One callback class carries five different actions, picked by the variant index given at
 * construction. Owner and item are untyped and are cast inside each case, so the caller must pair
 * each variant with matching object types or a ClassCastException follows.
 */
package app.mantra.player;

import app.content.ClickAction;
import app.music.MusicScreen;
import app.music.MusicScreen2;
import app.music.SectionClickSuspend;
import app.repo.PostActionRepo;
import app.profile.PayoutMethod;
import app.profile.ReferralPayoutSheet;

import com.dalriza.sanatan.data.Post;

public final class MantraActionRunner implements A9.a_2 {
    public final int variant;
    public final Object owner;
    public final Object item;

    public MantraActionRunner(int i, Object obj, Object obj2) {
        this.variant = i;
        this.owner = obj;
        this.item = obj2;
    }

    @Override
    public final Object b() {
        switch (this.variant) {
            case 0:
                // Variant 0 shares the Post through PostActionRepo, using the owning
                // MantraPlayer's current user.
                PostActionRepo.instance.sharePost(((MantraPlayer) this.owner).userState.user, (Post) this.item);
                return m9.v_2.a;
            case 1:
                // Variant 1 first submits a SectionClickSuspend job for the post, then asks the
                // MusicScreen to run a variant 2 ClickAction behind requirePremium.
                L9.e_2.c(L9.D_2.a(L9.T_2.b), null, new SectionClickSuspend((Post) this.item, null), 3);
                ((MusicScreen) this.owner).requirePremium(new ClickAction(2, (MusicScreen) this.owner, (Post) this.item));
                return m9.v_2.a;
            case 2:
                ((MusicScreen2) this.owner).requirePremium(new ClickAction(3, (MusicScreen2) this.owner, (Post) this.item));
                return m9.v_2.a;
            case 3:
                // Variant 3 resolves the payout method from the sheet and writes it into the state
                // holder passed as item.
                PayoutMethod acc = ((ReferralPayoutSheet) this.owner).resolvePayoutMethod();
                ((N0.l0_2) this.item).setValue(acc);
                return m9.v_2.a;
            default:
                // Any variant from 4 up delegates to the owner's b method with the item cast to
                // String, and returns whatever that call returns.
                return ((r4.a_2.a_3) this.owner).b((String) this.item);
        }
    }
}
