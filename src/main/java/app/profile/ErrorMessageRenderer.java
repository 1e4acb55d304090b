/*
 * Re-invokes ProfileScreenKt2Kt.NavigationRow with a captured page, key, label and int, as a
 * callback that can be called again with a Composer to redraw that row with the same inputs.
 */
package app.profile;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class ErrorMessageRenderer implements Function2 {
    public final ProfilePage $viewModel;
    public final String $itemKey;
    public final String $itemLabel;
    public final int $$changed;

    /**
     * The last int parameter is accepted but not stored.
     */
    public ErrorMessageRenderer(ProfilePage profilePage, String str, String str2, int i, int i2) {
        this.$viewModel = profilePage;
        this.$itemKey = str;
        this.$itemLabel = str2;
        this.$$changed = i;
    }

    @Override // A9.p_2
    public final Object invoke(Object composer, Object num) {
        Composer currentComposer = (Composer) composer;
        ((Integer) num).getClass();
        // A fixed flag value is normalized here instead of one derived from $$changed; $$changed
        // goes to NavigationRow as its fourth argument instead.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(3457);
        String label = this.$itemLabel;
        int value = this.$$changed;
        ProfileScreenKt2Kt.NavigationRow(this.$viewModel, this.$itemKey, label, value, currentComposer, changedFlags);
        return Unit.INSTANCE;
    }
}
