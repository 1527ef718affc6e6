/*
 * Starts the given intent from the given activity; the class holds only that static method.
 */
package com.IxviTec.mercedesbenz.MercedesBenzMaybachExeleroWallpaper;

import android.app.Activity;
import android.content.Intent;

public final class ActivityLauncher {
	private ActivityLauncher() {
	}

	public static void start(Activity activity, Intent intent) {
		activity.startActivity(intent);
	}
}
