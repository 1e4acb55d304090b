package app.feed.action;

import app.bottomsheet.UserContext;

import app.minelia.MineLiaKt;

/**
 * kind is fixed by the constructor used. For 0 the two Object fields hold a ReelsPageCompanion and
 * a UserContext; for 1 they hold a painter and a click handler.
 */
public final class ComposableWrapper implements A9.p_2 {
    public final int kind;
    public final Object $colorScheme;
    public final Object $context;
    public final String $icon;
    public final int $snapshotSize;

    public ComposableWrapper(ReelsPage.ReelsPageCompanion reelsPageCompanion, UserContext userContext, String icon, int snapshotSize) {
        this.kind = 0;
        this.$colorScheme = reelsPageCompanion;
        this.$context = userContext;
        this.$icon = icon;
        this.$snapshotSize = snapshotSize;
    }

    public ComposableWrapper(m1.c_2 painter, String icon, A9.a_2 onClick, int snapshotSize) {
        this.kind = 1;
        this.$colorScheme = painter;
        this.$icon = icon;
        this.$context = onClick;
        this.$snapshotSize = snapshotSize;
    }

    @Override
    public final Object k(Object composerArg, Object changedArg) {
        int i = this.kind;
        N0.i_2 composer = (N0.i_2) composerArg;
        Integer num = (Integer) changedArg;
        switch (i) {
            case 0:
                num.intValue();
                ((ReelsPage.ReelsPageCompanion) this.$colorScheme).show((UserContext) this.$context, this.$icon, composer, J7.d_2.z(this.$snapshotSize | 1));
                return m9.v_2.a;
            // Any kind other than 0 takes this path. snapshotSize | 1 sets the lowest bit, so 6
            // becomes 7.
            default:
                num.intValue();
                MineLiaKt.IconTitleRow((m1.c_2) this.$colorScheme, this.$icon, (A9.a_2) this.$context, composer, J7.d_2.z(this.$snapshotSize | 1));
                return m9.v_2.a;
        }
    }
}
