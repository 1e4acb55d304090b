/*
 * Re-invokes ProfileScreenKt2Kt.LegalLink with a captured page, event string, int and bottom-sheet
 * component type, as a callback that can be called again with a Composer to redraw that link with
 * the same inputs.
 */
package app.profile;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.bottomsheet.BottomSheetComponentType;
import kotlin.Unit;

public final class ScreenStateRenderer implements Function2 {
    public final ProfilePage $viewModel;
    public final String $event;
    public final int $$changed;
    public final BottomSheetComponentType $config;

    /**
     * The trailing int parameter is accepted but not stored.
     */
    public ScreenStateRenderer(ProfilePage profilePage, String str, int i, BottomSheetComponentType config, int i2) {
        this.$viewModel = profilePage;
        this.$event = str;
        this.$$changed = i;
        this.$config = config;
    }

    @Override // A9.p_2
    public final Object invoke(Object composer, Object num) {
        Composer currentComposer = (Composer) composer;
        ((Integer) num).getClass();
        // A fixed flag value is normalized here instead of one derived from $$changed; $$changed
        // is passed to LegalLink as its third argument.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(3457);
        int value = this.$$changed;
        BottomSheetComponentType config = this.$config;
        ProfileScreenKt2Kt.LegalLink(this.$viewModel, this.$event, value, config, currentComposer, changedFlags);
        return Unit.INSTANCE;
    }
}
