package com.IxviTec.mercedesbenz.MercedesBenzMaybachExeleroWallpaper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.LruCache;

/** The app's one cache of decoded photos, by asset path, holding up to an eighth of the heap. */
public final class ImageCache {
	private static ImageCache instance;

	private final LruCache<String, BitmapDrawable> drawables =
			new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
				@Override
				protected int sizeOf(String assetPath, BitmapDrawable drawable) {
					return drawable.getBitmap().getByteCount() / 1024;
				}
			};

	private ImageCache() {
	}

	public static synchronized ImageCache getInstance(Context context) {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	/** Returns the cached drawable, or starts the task, which fills the cache, and returns null. */
	public BitmapDrawable getDrawable(String assetPath, ImageLoadTask task) {
		BitmapDrawable drawable = drawables.get(assetPath);
		if (drawable == null) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		return drawable;
	}

	void put(String assetPath, BitmapDrawable drawable) {
		drawables.put(assetPath, drawable);
	}
}
