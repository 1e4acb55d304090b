/*
 * Gathers small string and map helpers plus one implementation for each interface it declares; the
 * kind field, fixed by the constructor, is read only by handleEvent. getCodecPriority ranks codec
 * descriptors by name, extract reports the app's target SDK level, apply casts to IndexEntry, and
 * resolveSelection snaps a text selection to block boundaries.
 */
package app.media;

import versions.LibraryVersions;

import selection.Adjustment;
import selection.Adjustments;
import selection.BlockBoundary;
import selection.HandleSelection;
import selection.LayoutSnapshot;

import app.media.index.IndexEntry;

import N0.j_2;

import common.Transform;

import playback.TrackState;

import util.ListenerQueue;
import util.Platform;

import codec.CodecDescriptor;
import codec.CodecSelector;

import stats.PlaybackListener;

import ui.ModifierEmitter;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.HashMap;

public final class CodecUtils implements Adjustment, Transform, LibraryVersions.Extractor, ListenerQueue.Event, CodecSelector.Scorer {
    public final int kind;

    public CodecUtils(int i) {
        this.kind = i;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendIntAndString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    /**
     * Both ints are autoboxed into the raw map; if the two keys are equal, the second put replaces
     * the first, so only secondValue remains.
     */
    public static void putPair(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    public static void applyModifierPadding(androidx.compose.ui.d_2.a_2 modifier, float size, j_2 composer, boolean flag) {
        ModifierEmitter.emit(composer, androidx.compose.foundation.layout.f_2.g(modifier, size));
        composer.T(flag);
    }

    @Override
    public int getCodecPriority(Object obj) {
        String name = ((CodecDescriptor) obj).name;
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            return 1;
        }
        return (Platform.sdkInt < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
    }

    @Override
    public Object apply(Object obj) {
        return (IndexEntry) obj;
    }

    @Override
    public String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public void handleEvent(Object obj) {
        int kind = this.kind;
        PlaybackListener listener = (PlaybackListener) obj;
        switch (kind) {
            case 7:
                listener.getClass();
                break;
            default:
                listener.getClass();
                break;
        }
    }

    @Override
    public HandleSelection resolveSelection(LayoutSnapshot layout) {
        return Adjustments.snapToBoundary(layout, BlockBoundary.INSTANCE);
    }

    /**
     * Neither argument is stored; this constructor keeps only the kind value 8, and the next one
     * keeps only 7.
     */
    public CodecUtils(PlaybackListener.EventStamp eventTime, int i) {
        this.kind = 8;
    }

    public CodecUtils(PlaybackListener.EventStamp eventTime, TrackState tracks) {
        this.kind = 7;
    }
}
