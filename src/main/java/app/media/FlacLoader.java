/*
 * Collects unrelated callback implementations that share no state: error logging, loader creation
 * through a factory, a reflective lookup of an optional FLAC extractor, encoding of reports to
 * bytes, reading the app's minimum SDK level, and a text selection adjuster. resolveSelection is
 * the involved part. It recomputes the dragged handle of an existing selection, decides whether
 * the result is crossed or collapsed, and adjusts that handle again when it collapses.
 */
package app.media;

import compat.KotlinUtils;

import lang.BoolRef;
import lang.Checks;

import analytics.WallpaperHelper;

import tasks.TaskCallback;

import reports.Report;
import reports.ReportCodec;

import versions.LibraryVersions;

import selection.Adjustment;
import selection.Adjustments;
import selection.DefaultBoundary;
import selection.HandleCross;
import selection.HandleSelection;
import selection.LayoutSnapshot;
import selection.SelectableText;

import viewmodel.Extras;

import util.ListenerQueue;

import stats.PlaybackListener;

import transport.PayloadHandler;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.L_2;
import androidx.lifecycle.M_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import extractor.ExtractorCatalog;
import extractor.StreamExtractor;

import encoding.JsonEncoder;

public final class FlacLoader implements TaskCallback, Adjustment, LibraryVersions.Extractor, PayloadHandler, ListenerQueue.Event, ExtractorCatalog.Loader.ConstructorSource {
    public static void logError(String tagPrefix, String tagSuffix, String message, Exception exc) {
        Log.e(new StringBuilder(tagPrefix).append(tagSuffix).toString(), message, exc);
    }

    /**
     * Converts the Kotlin class reference to a Java class before handing it and the extras to the
     * factory; the result is whatever the factory returns.
     */
    public static L_2 createLoader(M_2.c_2 factory, B9.f_2 modelClass, Extras extras) {
        return factory.c(KotlinUtils.toJavaClass(modelClass), extras);
    }

    @Override
    public Constructor getFlacConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method method = Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", new Class[0]);
        if (Boolean.TRUE.equals(method.invoke(null, new Object[0]))) {
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(StreamExtractor.class).getConstructor(Integer.TYPE);
        }
        return null;
    }

    @Override
    public Object encode(Object obj) {
        // The getClass calls only force a NullPointerException for a null report or encoder before
        // any bytes are written.
        Report report = (Report) obj;
        report.getClass();
        JsonEncoder encoder = ReportCodec.encoder;
        encoder.getClass();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            encoder.encode(report, output);
        } catch (IOException e) {
            // a failed encode returns whatever was written so far
        }
        return output.toByteArray();
    }

    @Override
    public String extract(Context context) {
        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices, like a missing
        // ApplicationInfo, give an empty string.
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return (applicationInfo != null && Build.VERSION.SDK_INT >= 24) ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override
    public void handleEvent(Object obj) {
        ((PlaybackListener) obj).getClass();
    }

    @Override
    public HandleSelection resolveSelection(LayoutSnapshot layout) {
        HandleSelection previous = layout.previous;
        if (previous == null) {
            return Adjustments.snapToBoundary(layout, DefaultBoundary.INSTANCE);
        }
        SelectableText info = layout.info;
        boolean isStart = layout.isStartHandle;
        HandleSelection.Anchor oldAnchor = previous.end;
        HandleSelection.Anchor newStart = previous.start;
        HandleSelection.Anchor updated;
        HandleSelection.Anchor newEnd;
        // Only the dragged anchor is recomputed. For a start handle the old start is moved into
        // oldAnchor, so the comparison below checks the anchor that was dragged in both branches;
        // the other anchor keeps its previous value.
        if (isStart) {
            updated = Adjustments.updateAnchor(layout, info, newStart);
            newEnd = oldAnchor;
            oldAnchor = newStart;
            newStart = updated;
        } else {
            updated = Adjustments.updateAnchor(layout, info, oldAnchor);
            newEnd = updated;
        }
        // When the dragged anchor did not move, the earlier selection object itself is returned
        // and no new selection is built.
        if (Checks.same(updated, oldAnchor)) {
            return previous;
        }
        // A collapsed cross status counts as crossed only when the start offset exceeds the end
        // offset: start 7 and end 3 gives crossed, start 3 and end 7 does not.
        boolean crossed = layout.crossStatus() == HandleCross.CROSSED
                || layout.crossStatus() == HandleCross.COLLAPSED && newStart.offset > newEnd.offset;
        HandleSelection selection = new HandleSelection(newStart, newEnd, crossed);
        boolean previousCrossed = false;
        SelectableText text = layout.info;
        HandleSelection.Anchor startAnchor = selection.start;
        long startId = startAnchor.selectableId;
        HandleSelection.Anchor endAnchor = selection.end;
        int collapsed;
        // Within one selectable, collapsed means equal offsets. Across two selectables, one anchor
        // must sit at offset 0 (the start when crossed, the end otherwise) and the other at the
        // length of layout.info's text. Example: uncrossed, start at 12 in a 12-character text and
        // end at 0 gives collapsed.
        if (startId == endAnchor.selectableId) {
            if (startAnchor.offset == endAnchor.offset) {
                collapsed = 1;
            } else {
                collapsed = 0;
            }
        } else {
            boolean selectionCrossed = selection.crossed;
            if ((selectionCrossed ? startAnchor : endAnchor).offset == 0) {
                HandleSelection.Anchor farAnchor = selectionCrossed ? endAnchor : startAnchor;
                if (text.layoutResult.input.text.value.length() == farAnchor.offset) {
                    new BoolRef().value = true;
                    collapsed = 1;
                } else {
                    collapsed = 0;
                }
            } else {
                collapsed = 0;
            }
        }
        // when the selection collapses, the dragged handle moves to the neighbouring break in the text
        if (collapsed != 0) {
            String content = text.layoutResult.input.text.value;
            HandleSelection last = layout.previous;
            if (last != null && !content.isEmpty()) {
                String value = text.layoutResult.input.text.value;
                int length = value.length();
                boolean startHandle = layout.isStartHandle;
                int offset = text.offset;
                // No text lies before offset 0, so the following break is used; the crossed flag
                // is set for a start handle and cleared for an end handle.
                if (offset == 0) {
                    int breakOffset = WallpaperHelper.followingBreak(value, 0);
                    if (startHandle) {
                        selection = HandleSelection.copy(selection, Adjustments.anchorAt(selection.start, text, breakOffset), null, true, 2);
                    } else {
                        selection = HandleSelection.copy(selection, null, Adjustments.anchorAt(selection.end, text, breakOffset), false, 1);
                    }
                } else if (offset == length) {
                    int breakOffset = WallpaperHelper.precedingBreak(value, length);
                    if (startHandle) {
                        selection = HandleSelection.copy(selection, Adjustments.anchorAt(selection.start, text, breakOffset), null, false, 2);
                    } else {
                        selection = HandleSelection.copy(selection, null, Adjustments.anchorAt(selection.end, text, breakOffset), true, 1);
                    }
                } else {
                    if (last != null && last.crossed) {
                        previousCrossed = true;
                    }
                    int breakOffset;
                    // Inside the text, start handle XOR previously crossed picks the direction: an
                    // uncrossed start handle or a crossed end handle takes the preceding break,
                    // and the other two take the following break. Example: uncrossed, a start
                    // handle at offset 4 moves back and an end handle at 4 moves forward.
                    if (startHandle ^ previousCrossed) {
                        breakOffset = WallpaperHelper.precedingBreak(value, offset);
                    } else {
                        breakOffset = WallpaperHelper.followingBreak(value, offset);
                    }
                    if (startHandle) {
                        selection = HandleSelection.copy(selection, Adjustments.anchorAt(selection.start, text, breakOffset), null, previousCrossed, 2);
                    } else {
                        selection = HandleSelection.copy(selection, null, Adjustments.anchorAt(selection.end, text, breakOffset), previousCrossed, 1);
                    }
                }
            }
        }
        return selection;
    }

    @Override
    public void onFetchError(Exception exc) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exc);
    }
}
