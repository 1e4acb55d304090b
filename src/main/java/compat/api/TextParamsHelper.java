/*
 * Calls build on the given PrecomputedText.Params builder and does not return the resulting
 * Params.
 */
package compat.api;

import android.text.PrecomputedText;

public final class TextParamsHelper {
    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
