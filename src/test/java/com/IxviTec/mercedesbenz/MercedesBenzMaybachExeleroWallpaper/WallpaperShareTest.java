/*
 * Tests the grid's long-press menu under Robolectric, using a fresh gallery launched before each
 * test. A test long-presses a cell, picks the wallpaper or share item, and then checks the
 * results. These include the chooser intents started, byte-exact copies in a folder under the
 * public Pictures directory, MediaStore lookups, toasts, the write-permission request and resume,
 * and the system wallpaper when no app can take the photo. The helpers share the gallery and
 * pictures fields that launch() sets.
 */
package com.IxviTec.mercedesbenz.MercedesBenzMaybachExeleroWallpaper;

import static com.IxviTec.mercedesbenz.MercedesBenzMaybachExeleroWallpaper.GalleryStart.PHOTOS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ListView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperShareTest {
	private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
	private Activity gallery;
	private File pictures;

	@Before
	public void launch() throws Exception {
		gallery = GalleryStart.launch();
		// The folder under public Pictures where the wallpaper copies are expected.
		pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Mercedes-Benz Maybach Exelero");
	}

	/** Long-presses a grid cell and returns the menu that opens. */
	private ListView longPress(int cell) {
		RecyclerView grid = gallery.findViewById(R.id.recycler);
		grid.getChildAt(cell).performLongClick();
		// Idling lets the long-press handler show its dialog before the dialog is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
	}

	private void choose(int cell, int item) {
		// Passes the item's position as both position and id. Items are picked by position: 0 is
		// wallpaper, 1 is share.
		longPress(cell).performItemClick(null, item, item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent startedChoice(String action) {
		// Both actions go through a chooser, so the started intent is ACTION_CHOOSER with the real
		// intent in EXTRA_INTENT.
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent choice = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(action, choice.getAction());
		return choice;
	}

	private void assertCopy(String name, String photo) throws Exception {
		// Compares byte for byte with the asset, so the copy must be the raw file, not a
		// re-encoded bitmap.
		assertArrayEquals(GalleryStart.photoBytes(photo), Files.readAllBytes(new File(pictures, name).toPath()));
	}

	@Test
	public void longPressMenuHoldsWallpaperAndShareForThePressedCell() {
		ListView menu = longPress(2);

		assertEquals(2, menu.getCount());
		MenuItem wallpaper = (MenuItem) menu.getItemAtPosition(0);
		MenuItem share = (MenuItem) menu.getItemAtPosition(1);
		assertEquals("Set as wallpaper", wallpaper.getTitle());
		assertEquals("Share", share.getTitle());
		// Both items carry the pressed cell's index, 2, as their id, not their own position.
		assertEquals(2, wallpaper.getItemId());
		assertEquals(2, share.getItemId());
	}

	@Test
	public void setAsWallpaperCopiesThePhotoAndOffersItToTheSetAsChooser() throws Exception {
		// With the permission already granted, the copy goes ahead without a prompt.
		shadowOf(gallery.getApplication()).grantPermissions(WRITE);
		choose(1, 0);

		assertCopy("wallpaper.jpg", "green.jpg");
		Intent attach = startedChoice(Intent.ACTION_ATTACH_DATA);
		// The photo is offered by its MediaStore row URI, not by a file path.
		assertTrue(attach.getDataString().startsWith("content://media/external/images/media/"));

		choose(3, 0);
		// wallpaper.jpg already exists, so the second copy takes the next name, wallpaper1.jpg,
		// and the first is not overwritten.
		assertCopy("wallpaper1.jpg", "yellow.jpg");
	}

	@Test
	public void aPhotoAlreadyInTheMediaStoreIsOfferedByItsRowAndTheCursorClosed() {
		shadowOf(gallery.getApplication()).grantPermissions(WRITE);
		RoboCursor row = new RoboCursor();
		row.setColumnNames(Arrays.asList(MediaStore.Images.ImageColumns._ID));
		row.setResults(new Object[][] {{7}});
		// A lookup of external images now returns one row with _ID 7, so the photo counts as
		// already stored.
		shadowOf(gallery.getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
		choose(1, 0);

		assertEquals("content://media/external/images/media/7", startedChoice(Intent.ACTION_ATTACH_DATA).getDataString());
		// The row's own URI is offered, and the lookup cursor must be closed afterwards.
		assertTrue(row.getCloseWasCalled());
	}

	@Test
	public void aCopyThatFailsIsOfferedToNoAppAndToastedAsAFailure() throws Exception {
		shadowOf(gallery.getApplication()).grantPermissions(WRITE);
		pictures.getParentFile().mkdirs();
		assertTrue(pictures.createNewFile()); // a file stands where the copy's folder goes
		choose(1, 0);

		// The failed copy starts no chooser at all, only the failure toast.
		assertNull(shadowOf(gallery).getNextStartedActivity());
		assertEquals("Failed to set wallpaper", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutPermissionItIsAskedForAndAGrantResumesTheSamePhoto() throws Exception {
		// With a rationale to show, the app first explains itself in a dialog, and its positive
		// button sends the request with code 2.
		shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
		choose(3, 0);
		((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
				.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertArrayEquals(new String[] {WRITE}, shadowOf(gallery).getLastRequestedPermission().requestedPermissions);
		assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);

		gallery.onRequestPermissionsResult(2, new String[] {WRITE}, new int[] {PackageManager.PERMISSION_DENIED});
		// After a denial nothing is copied: the folder is absent or empty.
		assertFalse(pictures.exists() && pictures.list().length > 0);

		shadowOf(gallery.getApplication()).grantPermissions(WRITE);
		// The grant resumes with the photo pressed before the prompt, cell 3 (yellow.jpg), with no
		// new long press.
		gallery.onRequestPermissionsResult(2, new String[] {WRITE}, new int[] {PackageManager.PERMISSION_GRANTED});
		assertCopy("wallpaper.jpg", "yellow.jpg");
	}

	@Test
	public void withNoAppForSetAsTheWallpaperIsSetAndTheChangeToastedOnce() throws Exception {
		shadowOf(gallery.getApplication()).grantPermissions(WRITE);
		// checkActivities makes startActivity fail when nothing resolves the intent, so the app
		// must set the wallpaper itself through WallpaperManager.
		shadowOf(gallery.getApplication()).checkActivities(true);
		choose(0, 0);

		assertTrue(shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM)
				.sameAs(GalleryStart.photoBitmap("red.jpg")));
		// Setting the wallpaper shows no toast by itself; the toast waits for the change
		// broadcast.
		assertEquals(0, ShadowToast.shownToastCount());

		// Two ACTION_WALLPAPER_CHANGED broadcasts give only one toast, so only the first change is
		// announced.
		for (int i = 0; i < 2; i++) {
			gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOffersTheProvidersUriAndTheUriReadsAsThePhoto() throws Exception {
		// No permission is granted here, since sharing reads straight from FileAssetProvider and
		// needs no copy.
		choose(0, 1);

		Intent send = startedChoice(Intent.ACTION_SEND);
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("image/jpeg", send.getType());
		// The URI is the provider's authority followed by the asset path, which openAssetFile
		// turns back into an asset name.
		assertEquals("content://com.IxviTec.mercedesbenz.MercedesBenzMaybachExeleroWallpaper.provider.FileAssetProvider/"
				+ PHOTOS + "red.jpg", uri.toString());
		assertEquals("image/jpeg", gallery.getContentResolver().getType(uri));
		// Reads the photo through the provider's openAssetFile; its bytes must equal the asset's.
		try (InputStream inputStream = gallery.getContentResolver().openInputStream(uri)) {
			assertArrayEquals(GalleryStart.photoBytes("red.jpg"), inputStream.readAllBytes());
		}
	}
}
