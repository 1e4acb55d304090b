/*
 * Renders one post card: on each invocation it casts the first argument to a Compose Composer and
 * calls BookComposablesKt.postCard with the stored navigator, post and locked flag.
 */
package app.book;

import app.bottomsheet.UserScreen;

import com.dalriza.sanatan.data.Post;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class PostNavigationAction implements Function2 {
    public final UserScreen navigator;
    public final Post post;
    public final boolean locked;

    public PostNavigationAction(UserScreen navigator, Post post, boolean locked, int flags) {
        this.navigator = navigator;
        this.post = post;
        this.locked = locked;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The incoming changed value is unboxed but not used; the flags passed on always come from
        // updateChangedFlags(1).
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        Post post = this.post;
        BookComposablesKt.postCard(this.navigator, post, this.locked, composer, changed);
        return Unit.INSTANCE;
    }
}
