/*
 * Bundles two static helpers (a tag builder and a content placement call) with the interface
 * callbacks. The callbacks are a reflective lookup of the media MIDI extractor's no-argument
 * constructor, a wrapper that builds an f3.g_2 from a Z2.c_2, a device form-factor probe and a
 * decoder hook. The methods share no state besides kind, which the two extra constructors fix to 3
 * or 4.
 */
package app.bottomsheet;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Constructor;

/**
 * Shared implementation of several small library callbacks; {@link #kind} selects the behaviour
 * where it differs.
 */
public final class PlatformHelper
        implements K8.f_2.a_2,
                Q7.d_2,
                Z2.o_2.a_2,
                s3.j_2.a_2.a_3 {
    public final int kind;

    public PlatformHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Returns the builder rather than a string so callers can keep appending; prefix "item_",
     * index 3 and suffix "_x" give "item_3_x".
     */
    public static StringBuilder buildTag(String prefix, int index, String suffix) {
        return new StringBuilder(prefix).append(index).append(suffix);
    }

    public static void setCenteredContent(
            N0.j_2 composer,
            boolean reverseLayout,
            androidx.compose.ui.d_2.a_2 alignment,
            float paddings,
            N0.j_2 content) {
        // composer.T receives reverseLayout before the content call is made with the alignment and
        // paddings.
        composer.T(reverseLayout);
        J7.d_2.c(
                content, androidx.compose.foundation.layout.f_2.g(alignment, paddings));
    }

    @Override
    public Constructor a() throws ClassNotFoundException, NoSuchMethodException {
        // Loading by name means the MIDI decoder class is needed only at runtime. If it is absent,
        // ClassNotFoundException propagates; if it is not assignable to s3.m_2, asSubclass throws
        // ClassCastException; without a public no-argument constructor, NoSuchMethodException
        // follows.
        Class extractorClass = Class.forName("androidx.media3.decoder.midi.MidiExtractor");
        return extractorClass.asSubclass(s3.m_2.class).getConstructor();
    }

    @Override
    public Object apply(Object context) {
        return new f3.g_2((Z2.c_2) context);
    }

    /** Reports the device form factor from the system features, or "" if none matches. */
    @Override
    public String b(Context context) {
        // Features are checked in order, so a device reporting both television and watch yields
        // "tv". Automotive is queried only from API 23 and embedded only from API 26; below those
        // levels they fall through to "".
        int sdkInt = Build.VERSION.SDK_INT;
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        } else if (sdkInt >= 23
                && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        } else if (sdkInt >= 26
                && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        } else {
            return "";
        }
    }

    @Override
    public void c(Object receiver) {
        int kind = this.kind;
        f3.b_2 decoder = (f3.b_2) receiver;
        switch (kind) {
            case 3: {
                // Both branches only dereference decoder, so a null receiver throws
                // NullPointerException and anything else returns at once.
                decoder.getClass();
                return;
            }
            default: {
                decoder.getClass();
                return;
            }
        }
    }

    public PlatformHelper(f3.b_2.a_2 source, int index, int offset, boolean flag) {
        // kind is fixed at 3 whatever arguments are passed.
        this.kind = 3;
    }

    public PlatformHelper(f3.b_2.a_2 source, W2.q_2 format, e3.f_2 buffer) {
        // kind is fixed at 4 whatever arguments are passed.
        this.kind = 4;
    }
}
