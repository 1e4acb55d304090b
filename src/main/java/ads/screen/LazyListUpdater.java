/*
 * One-argument callback that branches on selector. 0 stores a P1.E_2 unconditionally, and 1 adds
 * items to the C0.G_2 receiver from the follower list held in the state. 2 stores a Double, and
 * any other selector stores a P1.E_2 only if value.a.x is at most 200 characters long.
 */
package ads.screen;

import app.wallpaper.FollowerItemLambda;
import app.wallpaper.FollowerKeyLambda;

import java.util.List;

public final class LazyListUpdater implements A9.l_2 {
    public final N0.l0_2 state;
    public final int selector;

    public LazyListUpdater(N0.l0_2 state, int tag) {
        selector = tag;
        this.state = state;
    }

    @Override
    public final Object c(final Object p0) {
        if (selector != 0) {
            if (selector != 1) {
                if (selector != 2) {
                    P1.E_2 value = (P1.E_2) p0;
                    B9.o_2.f("it", value);
                    // At 201 characters or more, the state is left as it was.
                    if (value.a.x.length() <= 200) {
                        state.setValue(value);
                    }

                    return m9.v_2.a;
                } else {
                    Double amount = (Double) p0;
                    amount.doubleValue();
                    state.setValue(amount);
                }

                return m9.v_2.a;
            } else {
                C0.G_2 $this$LazyColumn = (C0.G_2) p0;
                B9.o_2.f("$this$LazyColumn", $this$LazyColumn);
                // The list is read once per call, and that same instance feeds the item count, the
                // key lambda and the content lambda, so all three agree.
                List followers = (List) state.getValue();
                int size = followers.size();
                FollowerKeyLambda keys = new FollowerKeyLambda(followers);
                FollowerItemLambda content = new FollowerItemLambda(followers);
                $this$LazyColumn.a(size, null, keys, new V0.b_2(-632812321, true, content));
                return m9.v_2.a;
            }
        } else {
            P1.E_2 value = (P1.E_2) p0;
            B9.o_2.f("it", value);

            state.setValue(value);
        }

        return m9.v_2.a;
    }
}
