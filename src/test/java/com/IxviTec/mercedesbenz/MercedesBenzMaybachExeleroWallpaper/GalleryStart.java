package com.IxviTec.mercedesbenz.MercedesBenzMaybachExeleroWallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: opens the launcher activity that the manifest names, as a phone's launcher
 * does, lays the screen out, waits for the thumbnails and prints what the screen shows. Its name
 * is no test's, so the normal test run leaves it out: `mvn -q test -Dtest=GalleryStart` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryStart {
	static final String PHOTOS = "Gallery219895/gallery_1041496_627311_219895/";

	@Test
	public void start() throws Exception {
		AppCompatActivity activity = (AppCompatActivity) launch();
		RecyclerView grid = activity.findViewById(R.id.recycler);
		String[] files = activity.getResources().getStringArray(R.array.Gallery219895_photo_index_files);
		awaitThumbnails(grid);

		System.out.println("Title: " + activity.getSupportActionBar().getTitle());
		System.out.println("Grid: " + ((GridLayoutManager) grid.getLayoutManager()).getSpanCount()
				+ " columns, " + grid.getChildCount() + " thumbnails");
		for (int i = 0; i < grid.getChildCount(); i++) {
			ImageView cell = (ImageView) grid.getChildAt(i);
			BitmapDrawable drawable = (BitmapDrawable) cell.getDrawable();
			String shown = "not loaded";
			if (drawable != null) {
				Bitmap bitmap = drawable.getBitmap();
				shown = String.format("%dx%d photo, colour #%06X", bitmap.getWidth(), bitmap.getHeight(),
						bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xFFFFFF);
			}
			System.out.println("  " + files[grid.getChildAdapterPosition(cell)] + " in a " + cell.getWidth()
					+ "x" + cell.getHeight() + " cell: " + shown);
		}
	}

	/** Starts the activity that the launcher intent names and lays its screen out. */
	static Activity launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Runs the main looper until every cell of the grid shows a photo, for five seconds at most. */
	static void awaitThumbnails(RecyclerView grid) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean loaded = true;
			for (int i = 0; i < grid.getChildCount(); i++) {
				loaded &= ((ImageView) grid.getChildAt(i)).getDrawable() != null;
			}
			if (loaded) {
				return;
			}
		}
	}

	static byte[] photoBytes(String name) throws IOException {
		try (InputStream inputStream = RuntimeEnvironment.getApplication().getAssets().open(PHOTOS + name)) {
			return inputStream.readAllBytes();
		}
	}

	static Bitmap photoBitmap(String name) throws IOException {
		byte[] bytes = photoBytes(name);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}
}
