/*
 * One-argument callback that writes into a shared state. Selector 0 stores a copy of the P1.E_2
 * made by P1.E_2.a rather than the argument itself, and any other selector stores the Post exactly
 * as given.
 */
package ads.screen;

import com.dalriza.sanatan.data.Post;

public final class PostStateUpdater implements A9.l_2 {
    public final N0.l0_2 state;
    public final int selector;

    public PostStateUpdater(N0.l0_2 state, int tag) {
        selector = tag;
        this.state = state;
    }

    @Override
    public final Object c(Object obj) {
        switch(selector) {
            case 0:
                P1.E_2 update = (P1.E_2) obj;
                B9.o_2.f("it", update);
                P1.E_2 copy = P1.E_2.a(update, null, 0L, 7);
                state.setValue(copy);
                return m9.v_2.a;
            default:
                Post post = (Post) obj;
                B9.o_2.f("it", post);
                state.setValue(post);
                return m9.v_2.a;
        }
    }
}
