/*
 * Binds a string and a SecondaryActionButton so that BottomSheetItem can run as a Compose lambda
 * taking a Composer and an int. Each invoke renders the item from the stored pair and returns
 * Unit.INSTANCE.
 */
package app.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.screens.SecondaryActionButton;

public final class ParamCallback implements Function2 {
    /**
     * Passed to BottomSheetItem as its first argument on every invoke.
     */
    public final String qualifier;
    public final SecondaryActionButton requestCodeSource;

    /**
     * flags is not stored. invoke always passes updateChangedFlags(1) to BottomSheetItem, whatever
     * value is given here.
     */
    public ParamCallback(String qualifier, SecondaryActionButton requestCodeSource, int flags) {
        this.qualifier = qualifier;
        this.requestCodeSource = requestCodeSource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer throws ClassCastException.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        BottomSheetKt2Kt.BottomSheetItem(this.qualifier, this.requestCodeSource, composer, changed);
        return Unit.INSTANCE;
    }
}
