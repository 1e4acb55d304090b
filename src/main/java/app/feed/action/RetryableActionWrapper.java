/*
 * A compose lambda that calls FeedKt.IconChip with the icon, the int text value, the brush and the
 * click callback it captured, so the chip can recompose on its own.
 */
package app.feed.action;

import androidx.compose.ui.graphics.Brush;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class RetryableActionWrapper implements Function2 {
    public final String $icon;
    public final int $iconMode;
    public final Brush $modifier;
    public final Function0 $onClick;
    public final int $snapshotSize;
    public final int $text;

    public RetryableActionWrapper(String icon, int text, Brush modifier, Function0 onClick, int iconMode, int snapshotSize) {
        this.$icon = icon;
        this.$text = text;
        this.$modifier = modifier;
        this.$onClick = onClick;
        this.$iconMode = iconMode;
        this.$snapshotSize = snapshotSize;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only iconMode gets bit 1 ORed in and goes through updateChangedFlags. snapshotSize is
        // passed unchanged as the last argument, so the two int fields must not be swapped.
        FeedKt.IconChip(this.$icon, this.$text, this.$modifier, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$iconMode | 1), this.$snapshotSize);
        return Unit.INSTANCE;
    }
}
