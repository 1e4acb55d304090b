/*
 * Holds static helpers for privacy labels, capture configuration and string building, plus
 * message, hook and capture callbacks whose event handlers do no work.
 */
package app.ui;

import capture.ConfigBuilder;
import capture.SurfaceSpec;

import bus.Message;
import bus.MessageBus;

import camera.CaptureStates;

import extractor.TrackSink;

import playback.Flags;
import playback.StreamFormat;

import stats.PlaybackListener;

import util.ListenerQueue;

import android.hardware.camera2.TotalCaptureResult;

import hooks.Hook;

import java.util.ArrayList;

public final class PrivacyHelper implements MessageBus.Subscriber, Hook, ListenerQueue.FinishedEvent, CaptureStates.Waiter.Check {
    /**
     * Maps 2, 3 and 4 to fixed labels and 1 to null; any other value reaches throw null, which
     * raises NullPointerException.
     */
    public static String privacyLabel(int i) {
        if (i == 1) {
            return null;
        }
        if (i == 2) {
            return "only_me";
        }
        if (i == 3) {
            return "friends";
        }
        if (i == 4) {
            return "everyone";
        }
        throw null;
    }

    /**
     * Adds a surface spec built from kind and size to builder and records finished in list, then
     * returns a fresh builder for the caller to continue with.
     */
    public static ConfigBuilder appendResult(SurfaceSpec.Kind kind, SurfaceSpec.Size size, ConfigBuilder builder, ArrayList list, ConfigBuilder finished) {
        builder.add(SurfaceSpec.of(kind, size));
        list.add(finished);
        return new ConfigBuilder();
    }

    public static String concatWithBuilder(String prefix, StringBuilder sb) {
        return new StringBuilder(prefix).append((Object) sb).toString();
    }

    public static String appendIndexAndChar(StringBuilder builder, int i, char c) {
        builder.append(i);
        builder.append(c);
        return builder.toString();
    }

    public static void registerCallback(StreamFormat.Builder formatBuilder, TrackSink sink) {
        sink.setFormat(new StreamFormat(formatBuilder));
    }

    @Override
    public boolean isFlashFired(TotalCaptureResult totalCaptureResult) {
        return CaptureStates.checkFlash(totalCaptureResult, false);
    }

    @Override
    public void onEvent(Message message) {
    }

    @Override
    public void onFrameResult(Object obj, Flags flags) {
        PlaybackListener listener = (PlaybackListener) obj;
    }
}
