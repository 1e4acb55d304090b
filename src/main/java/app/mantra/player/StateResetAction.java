package app.mantra.player;

/**
 * Each variant writes a fixed value into the same holder: false for 0, "m" for 1, "py" otherwise.
 * The holder must accept that type.
 */
public final class StateResetAction implements A9.a_2 {
    public final int variant;
    public final N0.l0_2 $selectedTabIndex$delegate;

    public StateResetAction(N0.l0_2 mutableState, int i) {
        this.variant = i;
        this.$selectedTabIndex$delegate = mutableState;
    }

    @Override
    public final Object b() {
        switch (this.variant) {
            case 0:
                this.$selectedTabIndex$delegate.setValue(Boolean.FALSE);
                return m9.v_2.a;
            case 1:
                this.$selectedTabIndex$delegate.setValue("m");
                return m9.v_2.a;
            default:
                this.$selectedTabIndex$delegate.setValue("py");
                return m9.v_2.a;
        }
    }
}
