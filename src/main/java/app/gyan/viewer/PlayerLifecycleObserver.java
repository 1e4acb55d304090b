/*
 * Holds an ExoPlayer and three MutableState holders shared with its creator, and in m switches on
 * the event's ordinal. Both branches work on the same stateHolder: resuming stamps it with the
 * current wall-clock time, and pausing hands it with flag to accumulateWatchTime. Ordinals other
 * than 2 and 3 do nothing.
 */
package app.gyan.viewer;

import androidx.media3.exoplayer.ExoPlayer;

import player.Player;

import runtime.MutableState;

public final class PlayerLifecycleObserver implements androidx.lifecycle.m_2 {
    public final ExoPlayer player;
    public final MutableState stateHolder;
    public final MutableState flag;
    public final MutableState enabled;

    public PlayerLifecycleObserver(ExoPlayer exoPlayer, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.player = exoPlayer;
        this.stateHolder = mutableState;
        this.flag = mutableState2;
        this.enabled = mutableState3;
    }

    @Override // androidx.lifecycle.m_2
    public final void m(androidx.lifecycle.o_2 owner, androidx.lifecycle.k_2.a_2 event) {
        int ordinal = event.ordinal();
        Player player = this.player;
        MutableState mutableState = this.stateHolder;
        // Ordinal 3 pauses playback and records watch time; ordinal 2 resumes it when enabled.
        if (ordinal != 2) {
            if (ordinal != 3) {
                return;
            }
            // The pause branch acts only on a playing player, so a second event while already
            // paused does not call accumulateWatchTime again.
            if (player.isPlaying()) {
                player.pause();
                GyanLandscapeViewerKt.accumulateWatchTime(mutableState, this.flag);
                return;
            }
            return;
        }
        // enabled must hold a non-null Boolean, since its value is cast and unboxed here.
        if (((Boolean) this.enabled.getValue()).booleanValue()) {
            player.play();
            // The start time is stamped only when play is called, so a resume while disabled
            // leaves the earlier value in stateHolder.
            mutableState.setValue(Long.valueOf(System.currentTimeMillis()));
        }
    }
}
