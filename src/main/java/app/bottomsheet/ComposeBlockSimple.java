/*
 * Captures an AnimatedVisibilityScope, a flag, an action and a content function so that
 * AnimatedBottomSheet can run as a Compose lambda. invoke casts its first argument to Composer,
 * calls AnimatedBottomSheet with the captured values and returns Unit.INSTANCE.
 */
package app.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeBlockSimple implements Function2 {
    public final boolean booleanParam;
    public final Function2 content;
    public final Function0 simpleAction;
    /**
     * The scope that AnimatedBottomSheet receives as its first argument.
     */
    public final AnimatedVisibilityScope theme;

    /**
     * flags is not stored. invoke always passes updateChangedFlags(3073) to AnimatedBottomSheet.
     */
    public ComposeBlockSimple(AnimatedVisibilityScope theme, boolean booleanParam, Function0 simpleAction, Function2 content, int flags) {
        this.theme = theme;
        this.booleanParam = booleanParam;
        this.simpleAction = simpleAction;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer throws ClassCastException here.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(3073);
        // The second invoke argument must be a Number or the cast above throws, and its value does
        // not reach AnimatedBottomSheet.
        BottomSheetKt2Kt.AnimatedBottomSheet(this.theme, this.booleanParam, this.simpleAction, this.content, composer, changed);
        return Unit.INSTANCE;
    }
}
