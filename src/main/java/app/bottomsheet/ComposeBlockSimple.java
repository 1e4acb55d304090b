package app.bottomsheet;

import app.compose.ComposerUtils;

public final class ComposeBlockSimple implements A9.p_2 {
    public final boolean booleanParam;
    public final V0.b_2 content;
    public final A9.a_2 simpleAction;
    public final s0.C_2 theme;

    /**
     * flags is not stored. k always passes updateChangedFlags(3073) to AnimatedBottomSheet.
     */
    public ComposeBlockSimple(s0.C_2 theme, boolean booleanParam, A9.a_2 simpleAction, V0.b_2 content, int flags) {
        this.theme = theme;
        this.booleanParam = booleanParam;
        this.simpleAction = simpleAction;
        this.content = content;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        N0.i_2 composer = (N0.i_2) obj;
        ((Number) obj2).intValue();
        int changed = ComposerUtils.updateChangedFlags(3073);
        BottomSheetKt2.AnimatedBottomSheet(this.theme, this.booleanParam, this.simpleAction, this.content, composer, changed);
        return m9.v_2.a;
    }
}
