/*
 * One-argument click callback. With id 0 it navigates the captured UserScreen to a route built
 * from "wallpaper/live/" and the post id. Any other id ignores the argument and sets a captured
 * boolean state to true.
 */
package app.wallpaper;

import A9.Function1;

import app.bottomsheet.UserScreen;

import B9.Intrinsics;

import N0.MutableState;

import com.dalriza.sanatan.data.Post;

import m9.Unit;

public final class PostClickLambda implements Function1 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ PostClickLambda(int i, Object captured) {
        this.$r8$classId = i;
        this.f$0 = captured;
    }

    @Override // A9.Function1
    public final Object invoke(Object p1) {
        switch (this.$r8$classId) {
            case 0:
                Post post = (Post) p1;
                // f$0 must be a UserScreen here and a MutableState in the other branch, matching
                // the id given at construction.
                Intrinsics.f("post", post);
                UserScreen.navigateToScreen((UserScreen) this.f$0, C8.j_2.l("wallpaper/live/", post.get_id()));
                return Unit.a;
            default:
                Intrinsics.f("it", (N4.a_2.b_2.d_2) p1);
                ((MutableState) this.f$0).setValue(Boolean.TRUE);
                return Unit.a;
        }
    }
}
