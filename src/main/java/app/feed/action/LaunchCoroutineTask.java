/*
 * When b() runs, a new FeedKt.ToggleLikeAction built from the captured screen, icon string and
 * liked-ids holder is passed to L9.e_2.c with a scope from L9.D_2.a, and m9.v_2.a is returned at
 * once.
 */
package app.feed.action;

import app.bottomsheet.UserScreen;

public final class LaunchCoroutineTask implements A9.a_2 {
    public final UserScreen $context;
    public final String $icon;
    public final N0.l0_2 $likedIds;

    public LaunchCoroutineTask(UserScreen userScreen, String icon, N0.l0_2 likedIds) {
        this.$context = userScreen;
        this.$icon = icon;
        this.$likedIds = likedIds;
    }

    @Override
    public final Object b() {
        L9.e_2.c(L9.D_2.a(L9.T_2.b), null, new FeedKt.ToggleLikeAction(this.$context, this.$icon, this.$likedIds, null), 3);
        return m9.v_2.a;
    }
}
