/*
 * A compose lambda with two modes, fixed by the constructor that was used. Kind 0 calls the
 * reels-page companion's show with a user context and an icon string. Kind 1 calls
 * MineLiaKt.IconTitleRow with a painter, the string and a click callback. The two untyped fields
 * hold whichever objects that constructor stored, and invoke casts them back by kind, so they must
 * never be read under the other kind's types.
 */
package app.feed.action;

import app.bottomsheet.UserContext;

import app.minelia.MineLiaKt;
import androidx.compose.ui.graphics.painter.Painter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class ComposableWrapper implements Function2 {
    /**
     * 0 for the companion and user-context form, 1 for the painter and click form; any value other
     * than 0 takes the icon-row branch.
     */
    public final int kind;
    public final Object $colorScheme;
    public final Object $context;
    public final String $icon;
    public final int $snapshotSize;

    public ComposableWrapper(ReelsPage.Companion reelsPageCompanion, UserContext userContext, String icon, int snapshotSize) {
        this.kind = 0;
        this.$colorScheme = reelsPageCompanion;
        this.$context = userContext;
        this.$icon = icon;
        this.$snapshotSize = snapshotSize;
    }

    public ComposableWrapper(Painter painter, String icon, Function0 onClick, int snapshotSize) {
        this.kind = 1;
        this.$colorScheme = painter;
        this.$icon = icon;
        this.$context = onClick;
        this.$snapshotSize = snapshotSize;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changedArg;
        switch (i) {
            case 0:
                // ORing 1 into the stored flags sets the lowest bit before
                // RecomposeScopeImplKt.updateChangedFlags adjusts them for the nested call; the
                // icon-row branch below does the same.
                num.intValue();
                ((ReelsPage.Companion) this.$colorScheme).show((UserContext) this.$context, this.$icon, composer, RecomposeScopeImplKt.updateChangedFlags(this.$snapshotSize | 1));
                return Unit.INSTANCE;
            default:
                num.intValue();
                MineLiaKt.IconTitleRow((Painter) this.$colorScheme, this.$icon, (Function0) this.$context, composer, RecomposeScopeImplKt.updateChangedFlags(this.$snapshotSize | 1));
                return Unit.INSTANCE;
        }
    }
}
