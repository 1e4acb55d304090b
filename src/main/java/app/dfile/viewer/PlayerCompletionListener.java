/*
 * When a MediaPlayer finishes, starts a coroutine on the main dispatcher that runs a
 * PlaybackResetJob for the captured GlobalAudioPlayer, so the reset runs on the main thread.
 */
package app.dfile.viewer;

import android.media.MediaPlayer;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final GlobalAudioPlayer viewModel;

    public PlayerCompletionListener(GlobalAudioPlayer viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // A new scope is created for each completion and the launched job is not kept, so nothing
        // here can cancel it.
        BuildersKt.launch(
                CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, continuation) -> new PlaybackResetJob(this.viewModel).run(continuation)
        );
    }
}
