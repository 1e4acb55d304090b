/*
 * Implements four unrelated callback interfaces in one class, with the type field picking the
 * branch where behaviour varies. It maps entries or items to strings, turns a layout's raw offsets
 * into a selection, null-checks playback listeners, and parses a JSON module description into a
 * ModuleInfo. Static helpers check an offset bound, close a session and log with an appended
 * number.
 */
package analytics;

import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;
import java.util.Objects;

/** Bundles several small callbacks and helpers; {@link #type} selects the behaviour. */
public final class MultiTypeAdapter implements
    selection.Adjustment,
    functions.Mapper,
    common.ListenerRegistry.Event,
    report.JsonTransform.ObjectReader {
    public final int type;

    public MultiTypeAdapter(int type) {
        this.type = type;
    }

    @Override
    public Object apply(Object i) {
        return switch (type) {
            // Type 2 formats an entry as key, colon, space, value, so key "a" with value 1 gives
            // "a: 1"; every other type returns an item's label.
            case 2 -> ((format.Entry) i).key + ": " + ((format.Entry) i).value;
            default -> ((model.Item) i).label;
        };
    }

    @Override
    public selection.Selection convert(selection.LayoutState layout) {
        selection.SelectableInfo info = layout.info;
        var c = info.anchorAt(info.rawStartOffset);
        var c2 = info.anchorAt(info.rawEndOffset);
        boolean crossed = layout.crossStatus() == selection.CrossStatus.CROSSED;
        return new selection.Selection(c, c2, crossed);
    }

    @Override
    public void invoke(Object i) {
        playback.PlaybackListener listener = (playback.PlaybackListener) i;
        // Both events only require a listener to be present.
        switch (type) {
            case 4 -> Objects.requireNonNull(listener);
            default -> Objects.requireNonNull(listener);
        }
    }

    @Override
    public Object read(JsonReader reader)
            throws IOException {
        long baseAddress = 0;
        long size = 0;
        String name = null;
        String buildId = null;

        // Bit 0b01 records baseAddress and 0b10 records size, because both default to 0 and their
        // absence could not be told from the values.
        byte flags = 0;
        reader.beginObject();
        while (reader.hasNext()) {

            switch (reader.nextName()) {

                case "baseAddress" -> {
                    baseAddress = reader.nextLong();
                    flags |= 0b01;
                }
                case "size" -> {
                    size = reader.nextLong();
                    flags |= 0b10;
                }
                case "name" -> {
                    name = reader.nextString();
                    if (name == null) {
                        throw new java.lang.NullPointerException("Null name");
                    }
                }
                case "uuid" -> {
                    String s = reader.nextString();
                    // The optional uuid arrives Base64 encoded and is decoded into text using the
                    // module charset.
                    byte[] arr = Base64.decode(s, Base64.NO_WRAP);
                    buildId = new String(arr, crash.Encodings.CHARSET);
                }
                default -> reader.skipValue();
            }
        }

        reader.endObject();
        // For example, {"baseAddress":4096,"name":"lib"} leaves flags at 0b01, so only " size"
        // goes into the missing list and an IllegalStateException is thrown.
        if (flags != 3 || name == null) {
            StringBuilder missing = new StringBuilder();
            if ((flags & 0b01) == 0) {
                missing.append(" baseAddress");
            }
            if ((flags & 0b10) == 0) {
                missing.append(" size");
            }
            if (name == null) {
                missing.append(" name");
            }
            throw new java.lang.IllegalStateException(
                text.Strings.concat("Missing required properties:", missing));
        }
        return new crash.ModuleInfo(
                baseAddress,
                size,
                name,
                buildId);
    }

    public static boolean isOffsetReached(
            stream.Segment segment, long newOffset) {
        // Reached once the new offset equals or passes the segment end, so an end of 100 with
        // offset 100 gives true.
        return
            newOffset >= segment.endOffset();
    }

    /**
     * Only fixes the type to 4; the arguments are not stored.
     */
    public MultiTypeAdapter(playback.PlaybackListener.EventInfo eventInfo, String type) { this(4); }
    public MultiTypeAdapter(playback.PlaybackListener.EventInfo eventInfo, media.LoadInfo customizations, media.MediaData responseBody) {
        this(5);
    }
    public static void finishSession(Session session) {
        // Finishes the handle while the session is still open, then closes the session.
        session.getHandle().finish();
        session.close();
    }
    public MultiTypeAdapter(core.Response response) {
        this(6);
    }

    public static void log(String msg, int argument1, String ID) {
        // Appends the number's decimal text to the message, so "retry " and 3 give "retry 3", and
        // logs it under ID.
        common.Logger.print(
            ID, msg.concat(String.valueOf(argument1)));
    }
}
