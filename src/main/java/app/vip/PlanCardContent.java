/*
 * Captures two ints, five strings, a click callback and two flag words. When invoked with a
 * Composer, it calls VipScreenKtKt.PlanCard again with exactly those values.
 */
package app.vip;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PlanCardContent implements Function2 {
    public final int primaryValue;
    public final int secondaryValue;
    public final String title;
    public final String subtitle;
    public final String description;
    public final String caption;
    public final String footnote;
    public final Function0 onClick;
    public final int flags;
    public final int flags2;

    public PlanCardContent(int primaryValue, int secondaryValue, String title, String subtitle, String description, String caption, String footnote, Function0 onClick, int flags, int flags2) {
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.caption = caption;
        this.footnote = footnote;
        this.onClick = onClick;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only flags gets its lowest bit forced on and passed through updateChangedFlags, so 8
        // becomes 9. flags2 is handed to PlanCard untouched as its final argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // Argument order matters: primaryValue and secondaryValue come first, then title,
        // subtitle, description, caption and footnote. onClick comes last and is forwarded rather
        // than called.
        VipScreenKtKt.PlanCard(this.primaryValue, this.secondaryValue, this.title, this.subtitle, this.description, this.caption, this.footnote, this.onClick, composer, updateChangedFlags, this.flags2);
        return Unit.INSTANCE;
    }
}
