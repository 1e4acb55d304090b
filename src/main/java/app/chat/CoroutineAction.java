/*
 * Zero-argument action that starts a background coroutine, with kind choosing the job. Kind 0
 * launches a join-loading effect for a group screen in a scope supplied by the caller. Any other
 * kind builds a fresh scope and launches a like-toggle job for a music section.
 */
package app.chat;

import app.music.LikeToggleJob;
import app.music.MusicPlayerSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CoroutineAction implements Function0 {
    public final int kind;
    public final Object p1;
    public final Object p2;
    public final N0.l0_2 state$delegate;

    public CoroutineAction(Object obj, Object obj2, N0.l0_2 mutableState, int i) {
        this.kind = i;
        this.p1 = obj;
        this.p2 = obj2;
        this.state$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The caller's scope in p1 and the GroupHomeScreen in p2 must match these casts
                // for kind 0.
                S9.b_2 dispatcher = L9.T_2.b;
                Object obj = this.p2;
                N0.l0_2 mutableState = this.state$delegate;
                JoinLoadingEffect joinLoadingEffect = new JoinLoadingEffect((GroupHomeScreen) obj, mutableState, null);
                L9.e_2.c((L9.C_2) this.p1, dispatcher, joinLoadingEffect, 2);
                return Unit.INSTANCE;
            default:
                // p1 must be a MusicPlayerSection and p2 a String here. The scope is created anew
                // on each call rather than taken from the caller.
                L9.e_2.c(L9.D_2.a(L9.T_2.b), null, new LikeToggleJob((MusicPlayerSection) this.p1, (String) this.p2, this.state$delegate, null), 3);
                return Unit.INSTANCE;
        }
    }
}
