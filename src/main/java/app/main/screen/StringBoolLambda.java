/*
 * Keeps a title, a checked state, a click action and changed flags. Each invoke draws one
 * LanguageToggleRow with them on the Composer it receives.
 */
package app.main.screen;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;


public final class StringBoolLambda implements Function2 {
    public final boolean checked;
    public final Function0 onClick;
    public final String title;
    public final int changed;

    public StringBoolLambda(String str, boolean z, Function0 voidAction, int i) {
        this.title = str;
        this.checked = z;
        this.onClick = voidAction;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored flags with bit 1 ORed in go through updateChangedFlags. A null Integer in
        // obj2 fails at the unboxing before this call.
        LanguageSelectionKt.LanguageToggleRow(this.title, this.checked, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
