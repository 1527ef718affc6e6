/*
 * Checks the launcher's gallery screen under Robolectric. The tests cover its title and
 * four-column grid, thumbnails loading through ImageLoadTask into ImageCache and coming back from
 * the cache on a rebind, and the tag check that keeps a finished load off a view that now names
 * another file. They also check that a tap opens Gallery219895_Content at the tapped index. Each
 * test launches a fresh screen with GalleryStart.launch. A photo is identified by comparing pixels
 * with its decoded asset.
 */
package com.IxviTec.mercedesbenz.MercedesBenzMaybachExeleroWallpaper;

import static com.IxviTec.mercedesbenz.MercedesBenzMaybachExeleroWallpaper.GalleryStart.PHOTOS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
	/**
	 * The grid's files in cell order: cell i must show PHOTO_FILES[i].
	 */
	private static final String[] PHOTO_FILES = {"red.jpg", "green.jpg", "blue.jpg", "yellow.jpg"};

	private static boolean shows(ImageView view, String file) throws Exception {
		// sameAs compares size, config and pixels, so the cell must hold exactly the decoded
		// asset, not a scaled copy.
		return ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(GalleryStart.photoBitmap(file));
	}

	@Test
	public void launcherScreenShowsTitleAndGridOfFourPhotos() throws Exception {
		AppCompatActivity activity = (AppCompatActivity) GalleryStart.launch();
		RecyclerView grid = activity.findViewById(R.id.recycler);

		assertTrue(activity instanceof Gallery219895);
		assertEquals("Gallery", activity.getSupportActionBar().getTitle());
		// 320x470 screen: cells of min(106, 156) = 106 give 3.02 columns, rounded up to 4 of 80.
		assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
		assertEquals(4, grid.getChildCount());
		assertEquals(80, grid.getChildAt(3).getWidth());
	}

	@Test
	public void thumbnailsLoadAndARebindComesFromTheCache() throws Exception {
		RecyclerView grid = GalleryStart.launch().findViewById(R.id.recycler);
		// Thumbnails load on a thread pool, so the test waits until every cell has a drawable
		// before it checks them.
		GalleryStart.awaitThumbnails(grid);
		for (int i = 0; i < PHOTO_FILES.length; i++) {
			assertTrue(PHOTO_FILES[i], shows((ImageView) grid.getChildAt(i), PHOTO_FILES[i]));
		}

		ImageView cell = (ImageView) grid.getChildAt(2);
		// The drawable is cleared so that a photo shown after the rebind must come from binding
		// again.
		cell.setImageDrawable(null);
		grid.getAdapter().bindViewHolder(grid.getChildViewHolder(cell), 2);
		// blue.jpg is already cached by now, so the bind sets it at once, without starting a task
		// or idling the looper.
		assertTrue(shows(cell, "blue.jpg"));
		// A null tag is what this test requires after a bind that is served from the cache.
		assertNull(cell.getTag());
	}

	@Test
	public void aLoadForAFileTheViewNoLongerShowsLeavesTheViewAlone() throws Exception {
		ImageView view = new ImageView(GalleryStart.launch());
		// The view names red.jpg while the task loads green.jpg, as a recycled cell would after a
		// rebind.
		view.setTag(PHOTOS + "red.jpg");
		ImageLoadTask task = new ImageLoadTask(view, PHOTOS + "green.jpg");
		// get() waits for doInBackground. idle() then runs onPostExecute on the main looper, where
		// the tag check happens.
		task.execute().get();
		shadowOf(Looper.getMainLooper()).idle();

		// The tags differ, so the view keeps no drawable. The decoded photo still goes into the
		// cache.
		assertNull(view.getDrawable());
	}

	@Test
	public void tapOnTheSecondCellOpensThatPhoto() throws Exception {
		AppCompatActivity gallery = (AppCompatActivity) GalleryStart.launch();
		RecyclerView grid = gallery.findViewById(R.id.recycler);
		// The second cell is index 1, so the started intent must carry index_position 1.
		grid.getChildAt(1).performClick();

		Intent opened = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Gallery219895_Content.class.getName(), opened.getComponent().getClassName());
		assertEquals(1, opened.getIntExtra("index_position", -1));

		AppCompatActivity photo = Robolectric.buildActivity(Gallery219895_Content.class, opened).setup().get();
		ViewGroup content = photo.findViewById(android.R.id.content);
		assertEquals("Gallery", photo.getSupportActionBar().getTitle());
		// Index 1 in the full-size file list is green.jpg. The Content screen builds its single
		// ImageView and shows it as the first child of the content frame.
		assertTrue(shows((ImageView) content.getChildAt(0), "green.jpg"));
	}
}
