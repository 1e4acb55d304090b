package app.bottomsheet;

import app.compose.ComposerUtils;

public final class ComposeBlock implements A9.p_2 {
    public final boolean booleanParam;
    public final A9.a_2 exitAction;
    public final V0.b_2 owner;

    /**
     * flags is not stored. k always passes updateChangedFlags(385) to BottomSheetScrim, whatever
     * value is given here.
     */
    public ComposeBlock(boolean booleanParam, A9.a_2 exitAction, V0.b_2 owner, int flags) {
        this.booleanParam = booleanParam;
        this.exitAction = exitAction;
        this.owner = owner;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        N0.i_2 composer = (N0.i_2) obj;
        ((Number) obj2).intValue();
        int changed = ComposerUtils.updateChangedFlags(385);
        BottomSheetKt2.BottomSheetScrim(this.booleanParam, this.exitAction, this.owner, composer, changed);
        return m9.v_2.a;
    }
}
