package android.app.wallpaper;

/**
 * Test class path only: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class in
 * its method signatures, which the SDK 35 android-all jar lacks; without it WallpaperManager
 * cannot be initialised in the sandbox.
 */
public final class WallpaperDescription {
}
