package app.dfile.viewer;

import android.media.MediaPlayer;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final MediaPlayerContext viewModel;

    public VideoSizeListener(MediaPlayerContext viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        // With 1920x1080 the ratio is about 1.778. Float division means a height of 0 gives
        // Infinity, or NaN when the width is also 0, rather than throwing.
        float aspectRatio = (float) width / (float) height;
        viewModel.getAspectRatio().setFloatValue(aspectRatio);
    }
}
