/*
 * A recomposition callback for one mantra list row. It re-invokes renderItem with the same screen,
 * index, post and screen name that were captured when the row was first composed.
 */
package app.mantra.player;

import app.bottomsheet.UserScreen;

import com.dalriza.sanatan.data.Post;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class MantraLoadAction implements Function2 {
    public final UserScreen parent;
    public final int $index;
    public final Post $post;
    public final String $screen;
    public final int $$changed;

    public MantraLoadAction(UserScreen userScreen, int i, Post post, String str, int i2) {
        this.parent = userScreen;
        this.$index = i;
        this.$post = post;
        this.$screen = str;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        ((Integer) arg1).intValue();
        // The callback ORs 1 into the stored $$changed mask before calling updateChangedFlags. The
        // other callbacks here pass 1 on its own instead.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        MantraListItemKt.renderItem(this.parent, this.$index, this.$post, this.$screen, (Composer) arg0, changed);
        return Unit.INSTANCE;
    }
}
