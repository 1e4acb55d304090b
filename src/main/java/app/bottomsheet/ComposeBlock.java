/*
 * Lets BottomSheetScrim be handed to the Compose runtime as a two-argument function that takes a
 * Composer and an int. Each invoke renders the scrim again from the stored flag, exit action and
 * owner function, then returns Unit.INSTANCE.
 */
package app.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeBlock implements Function2 {
    /**
     * Passed to BottomSheetScrim as its first argument on every invoke.
     */
    public final boolean booleanParam;
    public final Function0 exitAction;
    public final Function2 owner;

    /**
     * flags is not stored. invoke always passes updateChangedFlags(385) to BottomSheetScrim, whatever
     * value is given here.
     */
    public ComposeBlock(boolean booleanParam, Function0 exitAction, Function2 owner, int flags) {
        this.booleanParam = booleanParam;
        this.exitAction = exitAction;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer, or this cast throws ClassCastException.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(385);
        // The stored values go in constructor order, followed by the composer and the computed
        // changed value.
        BottomSheetKt2Kt.BottomSheetScrim(this.booleanParam, this.exitAction, this.owner, composer, changed);
        return Unit.INSTANCE;
    }
}
