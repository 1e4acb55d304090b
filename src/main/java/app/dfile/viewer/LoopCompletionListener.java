package app.dfile.viewer;

import android.media.MediaPlayer;

public final class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
    public final A9.a_2 onDone;
    public final int repeatCount;
    public final MediaPlayer player;
    public final N0.l0_2 count;

    public LoopCompletionListener(A9.a_2 onDone, int repeatCount, MediaPlayer player, N0.l0_2 count) {
        this.onDone = onDone;
        this.repeatCount = repeatCount;
        this.player = player;
        this.count = count;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        N0.l0_2 state = this.count;
        // The count is raised before onDone runs, so onDone already sees the new value.
        state.setValue(((Number) state.getValue()).intValue() + 1);
        this.onDone.b();

        // If count starts at 0, a repeatCount of 3 gives three plays in total. A repeatCount of 1
        // or less never restarts playback.
        if (((Number) count.getValue()).intValue() < this.repeatCount) {
            this.player.start();
        }
    }
}
