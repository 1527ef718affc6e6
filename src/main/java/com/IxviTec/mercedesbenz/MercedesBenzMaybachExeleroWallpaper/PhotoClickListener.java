/*
 * Callback that receives the index of a photo that was clicked.
 */
package com.IxviTec.mercedesbenz.MercedesBenzMaybachExeleroWallpaper;

public interface PhotoClickListener {
	void onPhotoClick(int index);
}
