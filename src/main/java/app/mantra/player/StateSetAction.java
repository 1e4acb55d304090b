package app.mantra.player;

/**
 * Variant 0 stores true, 1 stores "upiapps", any other stores "cards". The caller must pair each
 * variant with a holder of the matching type.
 */
public final class StateSetAction implements A9.a_2 {
    public final int variant;
    public final N0.l0_2 $showLocationDialog$delegate;

    public StateSetAction(N0.l0_2 mutableState, int i) {
        this.variant = i;
        this.$showLocationDialog$delegate = mutableState;
    }

    @Override
    public final Object b() {
        switch (this.variant) {
            case 0:
                N0.l0_2 mutableState = this.$showLocationDialog$delegate;
                Boolean bool = Boolean.TRUE;
                mutableState.setValue(bool);
                return m9.v_2.a;
            case 1:
                this.$showLocationDialog$delegate.setValue("upiapps");
                return m9.v_2.a;
            default:
                this.$showLocationDialog$delegate.setValue("cards");
                return m9.v_2.a;
        }
    }
}
