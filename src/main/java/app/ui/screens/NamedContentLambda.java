/*
 * Renders one of two labelled composables chosen by kind. Kind 0 draws an icon-and-title row from
 * a Painter, and any other kind draws a search text field bound to a UserScreen. The label goes to
 * either one, while target and callback are cast to the types that kind needs.
 */
package app.ui.screens;

import app.bottomsheet.UserScreen;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.runtime.Composer;

public final class NamedContentLambda implements Function2 {
    public final int kind;
    public final Object target;
    public final String label;
    public final Function callback;

    public NamedContentLambda(Object target, String label, Function callback, int reserved, int kind) {
        this.kind = kind;
        this.target = target;
        this.label = label;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (kind) {
            // The callback must be a Function0 here and a Function1 in the default case, or the
            // cast throws ClassCastException.
            case 0:
                SearchIconsKt.IconTitleRow((Painter) this.target, this.label, (Function0) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                // Uses the fixed mask 49 here, while the row branch uses 1.
                VoiceTextComponentsKt.SearchTextField((UserScreen) this.target, this.label, (Function1) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
        }
    }
}
