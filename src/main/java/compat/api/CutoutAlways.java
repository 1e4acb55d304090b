/*
 * Writes the cutout mode value 3 into the given window layout params, replacing any mode they
 * held.
 */
package compat.api;

import android.view.WindowManager;

public final class CutoutAlways {
    public static void setAlwaysCutout(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 3;
    }
}
