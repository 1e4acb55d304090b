/*
 * Writes the cutout mode value 1 into the given window layout params, replacing any mode they
 * held.
 */
package compat.api;

import android.view.WindowManager;

public final class CutoutShortEdges {
    public static void setShortEdgesCutout(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 1;
    }
}
