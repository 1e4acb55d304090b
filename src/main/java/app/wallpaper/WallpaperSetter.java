/*
 * Applies a bitmap as wallpaper for the given target flag, with no crop hint and with backup
 * allowed, rethrowing any failure unchanged so callers see the original exception.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

public final class WallpaperSetter {
    public static void applyBitmap(WallpaperManager manager, Bitmap bitmap, int target) {
        try {
            manager.setBitmap(bitmap, null, true, target);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
