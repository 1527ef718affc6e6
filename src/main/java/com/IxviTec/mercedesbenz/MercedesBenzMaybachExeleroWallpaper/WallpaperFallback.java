package com.IxviTec.mercedesbenz.MercedesBenzMaybachExeleroWallpaper;

import android.app.Activity;
import android.content.Intent;

/**
 * The way to set a wallpaper where the ATTACH_DATA chooser can't be used: the system's wallpaper
 * picker (ACTION_SET_WALLPAPER). It stands in only where the platform has no WallpaperManager to
 * stream the photo into; elsewhere the stream is used.
 */
public final class WallpaperFallback {
	private WallpaperFallback() {
	}

	/** Intent.createChooser is on every API level, so the chooser can always be used. */
	public static boolean canUseChooser() {
		return true;
	}

	public static boolean isAvailable() {
		return WallpaperSupport.isDisabled();
	}

	public static void show(Activity activity) {
		activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
				activity.getString(R.string.set_as_chooser_title)));
	}
}
