/*
 * On MediaPlayer completion, launches a ResetCoroutine for the captured player and
 * MediaPlayerContext through L9.e_2.c, in a scope built by L9.D_2.a from Q9.r_2.a.
 */
package app.dfile.viewer;

import android.media.MediaPlayer;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlayer player;
    public final MediaPlayerContext viewModel;

    public VideoCompletionListener(MediaPlayer player, MediaPlayerContext viewModel) {
        this.player = player;
        this.viewModel = viewModel;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Loads the dispatchers holder before the main dispatcher is used
        S9.c_2 defaultDispatcher = L9.T_2.a;
        // The listener's own mediaPlayer argument is not used; the reset always targets the player
        // captured at construction.
        L9.e_2.c(
                L9.D_2.a(Q9.r_2.a),
                null,
                new ResetCoroutine(player, viewModel, null),
                3
        );
    }
}
