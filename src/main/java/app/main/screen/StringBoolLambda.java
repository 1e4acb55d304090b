package app.main.screen;

import functions.Function2;
import functions.VoidAction;
import recompose.ComposerUtils;
import runtime.Composer;
import unit.Unit;

/**
 * Restart body that replays LanguageToggleRow with the captured title, checked state and click
 * action. OR-ing changed with 1 keeps the lowest flag bit set.
 */
public final class StringBoolLambda implements Function2 {
    public final boolean checked;
    public final VoidAction onClick;
    public final String title;
    public final int changed;

    public StringBoolLambda(String str, boolean z, VoidAction voidAction, int i) {
        this.title = str;
        this.checked = z;
        this.onClick = voidAction;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        LanguageSelectionKt.LanguageToggleRow(this.title, this.checked, this.onClick, composer, ComposerUtils.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
