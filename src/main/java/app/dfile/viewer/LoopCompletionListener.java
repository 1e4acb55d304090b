/*
 * Counts completions of a MediaPlayer in shared Compose state and restarts the captured player
 * until the count reaches repeatCount, calling onDone after every completion.
 */
package app.dfile.viewer;

import android.media.MediaPlayer;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Function0<Unit> onDone;
    public final int repeatCount;
    public final MediaPlayer player;
    public final MutableState<Integer> count;

    public LoopCompletionListener(Function0<Unit> onDone, int repeatCount, MediaPlayer player, MutableState<Integer> count) {
        this.onDone = onDone;
        this.repeatCount = repeatCount;
        this.player = player;
        this.count = count;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        MutableState<Integer> state = this.count;
        // The count is raised before onDone runs, so the callback already sees the new value.
        state.setValue(((Number) state.getValue()).intValue() + 1);
        this.onDone.invoke();

        // If the count starts at 0 and repeatCount is 3, the player restarts after the first two
        // completions and stays stopped after the third; a repeatCount of 0 or less never
        // restarts.
        if (((Number) count.getValue()).intValue() < this.repeatCount) {
            this.player.start();
        }
    }
}
