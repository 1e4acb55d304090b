package app.dfile.viewer;

import android.media.MediaPlayer;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final MediaPlayerContext viewModel;

    public VideoSizeListener(MediaPlayerContext viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        // With 1920x1080 the ratio is about 1.778. A size of 0, as for audio only, keeps the ratio.
        if (width > 0 && height > 0) {
            viewModel.getAspectRatio().setFloatValue((float) width / (float) height);
        }
    }
}
