/*
 * A two-variant callback keyed on a UserScreen owner. Variant 0 opens the mantra player route for
 * a post, and any other variant submits a LikeEventSender job for a status screen.
 */
package app.mantra.player;

import app.bottomsheet.UserScreen;
import screen.status.LikeEventSender;
import screen.status.StatusScreenState;

import com.dalriza.sanatan.data.Post;

public final class MantraPlayerAction implements A9.a_2 {
    public final int variant;
    public final Object $post;
    public final UserScreen owner;
    public final String $screen;

    /**
     * The third argument must be a Post for variant 0 and a state holder for the other variants,
     * and for those the owner must also be a StatusScreenState.
     */
    public MantraPlayerAction(UserScreen userScreen, String str, Object obj, int i) {
        this.variant = i;
        this.owner = userScreen;
        this.$screen = str;
        this.$post = obj;
    }

    @Override
    public final Object b() {
        switch (this.variant) {
            case 0:
                String id = ((Post) this.$post).get_id();
                // With screen home and _id 42, the route becomes mantra/player/home/42.
                String route = "mantra/player/" + this.$screen + "/" + id;
                UserScreen.navigateToScreen(this.owner, route);
                return m9.v_2.a;
            default:
                L9.e_2.c(L9.D_2.a(L9.T_2.b), null, new LikeEventSender((StatusScreenState) this.owner, this.$screen, (N0.l0_2) this.$post, null), 3);
                return m9.v_2.a;
        }
    }
}
