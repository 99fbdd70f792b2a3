// Robolectric 4.18.1's ShadowWallpaperManager names android.app.wallpaper.WallpaperDescription (API 36)
// in its method signatures, and the SDK 35 android-all jar lacks it, so WallpaperManager cannot even be
// loaded on SDK 35. The device has no such gap: this empty class only lets the shadow load in tests.
package android.app.wallpaper

class WallpaperDescription
