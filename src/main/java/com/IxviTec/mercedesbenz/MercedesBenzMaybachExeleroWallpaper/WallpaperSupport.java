package com.IxviTec.mercedesbenz.MercedesBenzMaybachExeleroWallpaper;

import android.os.Build;

public final class WallpaperSupport {
	private WallpaperSupport() {
	}

	/** True where the platform has no WallpaperManager (before API 5). */
	public static boolean isDisabled() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR;
	}
}
