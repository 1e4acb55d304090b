package app.mantra.player;

public final class MantraStopAction implements A9.a_2 {
    public final int variant;

    public MantraStopAction(int i) {
        this.variant = i;
    }

    @Override
    public final Object b() {
        // Variant 0 advances to the next mantra; any other variant does nothing.
        switch (this.variant) {
            case 0:
                MantraPlayerViewModel.instance.playNext();
                return m9.v_2.a;
            default:
                return m9.v_2.a;
        }
    }
}
