package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class, which SDK 35 lacks; without
 * it WallpaperManager fails with NoClassDefFoundError. Empty, for tests and the start only.
 */
public final class WallpaperDescription {
}
