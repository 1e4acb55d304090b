/*
 * A composable content callback. Variant 0 draws the player's SettingsButton and any other variant
 * draws the premium badge, each with a fresh changed-flags value of 1.
 */
package app.mantra.player;

import app.minelia.UserBadges;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class MantraDismissAction implements Function2 {
    public final int variant;

    /**
     * The first constructor argument is ignored, and only the second selects the variant.
     */
    public MantraDismissAction(int i, int i2) {
        this.variant = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                MantraPlayerKt.SettingsButton(composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                UserBadges.INSTANCE.showPremiumBadge(composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
