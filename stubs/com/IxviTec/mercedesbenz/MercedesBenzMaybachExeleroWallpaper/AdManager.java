/*
 * Stand-in for the app's ad network, which is not rebuilt here: no ads are loaded, and the banner
 * layout is left empty.
 */
package com.IxviTec.mercedesbenz.MercedesBenzMaybachExeleroWallpaper;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdManager {
	private AdManager() {
	}

	public static void loadBanner(Activity activity, LinearLayout bannerLayout) {
	}
}
