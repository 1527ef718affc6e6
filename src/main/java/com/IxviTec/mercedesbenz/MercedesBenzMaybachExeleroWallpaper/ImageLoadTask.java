package com.IxviTec.mercedesbenz.MercedesBenzMaybachExeleroWallpaper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an asset off the main thread and puts it into the ImageCache. The view shows it only
 * while its tag still names that file, so a recycled cell shows no stale photo.
 */
public class ImageLoadTask extends AsyncTask<Void, Void, BitmapDrawable> {
	private final ImageView imageView;
	private final String assetPath;

	public ImageLoadTask(ImageView imageView, String assetPath) {
		this.imageView = imageView;
		this.assetPath = assetPath;
	}

	@Override
	protected BitmapDrawable doInBackground(Void... params) {
		Resources resources = imageView.getResources();
		try (InputStream inputStream = resources.getAssets().open(assetPath)) {
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
			return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(BitmapDrawable drawable) {
		if (drawable == null) {
			return;
		}
		ImageCache.getInstance(imageView.getContext()).put(assetPath, drawable);
		if (assetPath.equals(imageView.getTag())) {
			imageView.setImageDrawable(drawable);
		}
	}
}
