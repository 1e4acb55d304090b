package app.mantra.player;

/**
 * Variant 0 stores true; any other variant stores the string "cards" into the same holder.
 */
public final class EliteStateAction implements A9.a_2 {
    public final int variant;
    public final N0.l0_2 $showPermissionDialog$delegate;

    public EliteStateAction(N0.l0_2 mutableState, int i) {
        this.variant = i;
        this.$showPermissionDialog$delegate = mutableState;
    }

    @Override
    public final Object b() {
        switch (this.variant) {
            case 0:
                this.$showPermissionDialog$delegate.setValue(Boolean.TRUE);
                return m9.v_2.a;
            default:
                this.$showPermissionDialog$delegate.setValue("cards");
                return m9.v_2.a;
        }
    }
}
