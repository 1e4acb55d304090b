package app.bottomsheet;

import app.compose.ComposerUtils;
import app.ui.screens.SecondaryActionButton;

public final class ParamCallback implements A9.p_2 {
    public final String qualifier;
    public final SecondaryActionButton requestCodeSource;

    /**
     * flags is not stored. k always passes updateChangedFlags(1) to BottomSheetItem, whatever
     * value is given here.
     */
    public ParamCallback(String qualifier, SecondaryActionButton requestCodeSource, int flags) {
        this.qualifier = qualifier;
        this.requestCodeSource = requestCodeSource;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        N0.i_2 composer = (N0.i_2) obj;
        ((Number) obj2).intValue();
        int changed = ComposerUtils.updateChangedFlags(1);
        BottomSheetKt2.BottomSheetItem(this.qualifier, this.requestCodeSource, composer, changed);
        return m9.v_2.a;
    }
}
