package app.mantra.player;

public final class PlayerControlAction implements A9.a_2 {
    public final int variant;

    public PlayerControlAction(int i) {
        this.variant = i;
    }

    @Override
    public final Object b() {
        // 0 plays the previous mantra, 1 does nothing, any other resumes playback.
        switch (this.variant) {
            case 0:
                MantraPlayerViewModel.instance.playPrevious();
                return m9.v_2.a;
            case 1:
                return m9.v_2.a;
            default:
                MantraPlayerViewModel.instance.resume();
                return m9.v_2.a;
        }
    }
}
