package app.ui.screens;

import app.bottomsheet.UserScreen;
import composeutil.ComposerUtils;
import core.LambdaFunction;
import core.Unit;
import functions.Function1;
import functions.Function2;
import functions.VoidAction;
import icons.IconPainter;
import runtime.Composer;

/**
 * Renders an icon row for kind 0 and user content otherwise. The fourth constructor argument is
 * not stored.
 */
public final class NamedContentLambda implements Function2 {
    public final int kind;
    public final Object target;
    public final String label;
    public final LambdaFunction callback;

    public NamedContentLambda(Object target, String label, LambdaFunction callback, int reserved, int kind) {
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
            // The callback must be a VoidAction here and a Function1 in the default case, or the
            // cast throws ClassCastException.
            case 0:
                SearchIconsKt.IconTitleRow((IconPainter) this.target, this.label, (VoidAction) this.callback, composer, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                VoiceTextComponents.UserContent((UserScreen) this.target, this.label, (Function1) this.callback, composer, ComposerUtils.updateChangedFlags(49));
                return Unit.INSTANCE;
        }
    }
}
