/*
 * Static setters for platform media metrics builders: one sets a playback's network transfer
 * duration in milliseconds, the other sets a track change event's state to the constant 1.
 */
package compat.api;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class MediaMetricsHelper {
    public static void setNetworkTransferDuration(PlaybackMetrics.Builder builder, long j) {
        builder.setNetworkTransferDurationMillis(j);
    }

    public static void setTrackStateOn(TrackChangeEvent.Builder builder) {
        builder.setTrackState(1);
    }
}
