/*
 * Sets the given ImageDecoder's post-processor to null, clearing any that was set.
 */
package compat.api;

import android.graphics.ImageDecoder;

public final class ImageDecoderHelper {
    public static void clearPostProcessor(ImageDecoder imageDecoder) {
        imageDecoder.setPostProcessor(null);
    }
}
