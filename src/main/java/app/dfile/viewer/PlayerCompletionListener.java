package app.dfile.viewer;

import android.media.MediaPlayer;

/**
 * Runs no reset work on the completion callback itself. Only the GlobalAudioPlayer is handed to
 * PlaybackResetJob, not the finished player.
 */
public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final GlobalAudioPlayer viewModel;

    public PlayerCompletionListener(GlobalAudioPlayer viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Loads the dispatchers holder before the main dispatcher is used
        S9.c_2 defaultDispatcher = L9.T_2.a;
        L9.e_2.c(
                L9.D_2.a(Q9.r_2.a),
                null,
                new PlaybackResetJob(this.viewModel, null),
                3
        );
    }
}
