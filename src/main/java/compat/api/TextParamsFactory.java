/*
 * Creates a PrecomputedText.Params.Builder for the given TextPaint and returns it unbuilt, so
 * callers can still configure it.
 */
package compat.api;

import android.text.PrecomputedText;
import android.text.TextPaint;

public final class TextParamsFactory {
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }
}
