package app.mantra.player;

public final class PlayerStateAction implements A9.a_2 {
    public final int variant;

    public PlayerStateAction(int i) {
        this.variant = i;
    }

    @Override
    public final Object b() {
        // Variant 0 stops playback. Any other variant returns true with no side effect.
        switch (this.variant) {
            case 0:
                MantraPlayerViewModel.instance.stopPlayback();
                return m9.v_2.a;
            default:
                return Boolean.TRUE;
        }
    }
}
