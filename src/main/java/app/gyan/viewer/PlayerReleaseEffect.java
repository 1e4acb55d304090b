/*
 * Each invoke builds a new PlayerEventListener from the ExoPlayer and four MutableState holders
 * and adds it to the player. It then returns a PlayerDisposable holding the player, that listener,
 * $seekBarRef, $watchStartRef and $onDispose. The argument to invoke is ignored.
 */
package app.gyan.viewer;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class PlayerReleaseEffect implements Function1 {
    public final ExoPlayer $exoPlayer;
    public final MutableState $onDispose;
    public final MutableState $playerView$delegate;
    public final MutableState $seekBarRef;
    public final MutableState $speedState;
    public final MutableState $watchStartRef;

    public PlayerReleaseEffect(ExoPlayer exoPlayer, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.$exoPlayer = exoPlayer;
        this.$playerView$delegate = mutableState;
        this.$speedState = mutableState2;
        this.$seekBarRef = mutableState3;
        this.$watchStartRef = mutableState4;
        this.$onDispose = mutableState5;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        ExoPlayer exoPlayer = this.$exoPlayer;
        MutableState mutableState = this.$playerView$delegate;
        MutableState mutableState2 = this.$speedState;
        MutableState mutableState3 = this.$seekBarRef;
        MutableState mutableState4 = this.$watchStartRef;
        // The listener receives $playerView$delegate, $speedState, $seekBarRef and $watchStartRef
        // in that order; $onDispose goes only to the disposable.
        PlayerEventListener playerEventListener = new PlayerEventListener(exoPlayer, mutableState, mutableState2, mutableState3, mutableState4);
        exoPlayer.addListener(playerEventListener);
        // The disposable gets the exact listener instance added above and two of the same state
        // holders, so both work on shared objects.
        return new PlayerDisposable(exoPlayer, playerEventListener, mutableState3, mutableState4, this.$onDispose);
    }
}
