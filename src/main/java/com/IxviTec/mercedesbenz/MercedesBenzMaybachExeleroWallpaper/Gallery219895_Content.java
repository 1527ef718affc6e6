package com.IxviTec.mercedesbenz.MercedesBenzMaybachExeleroWallpaper;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** Shows one photo of the gallery, full size; its index comes in the extra index_position. */
public class Gallery219895_Content extends AndromoActivity {

	private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();

	@Override
	protected boolean checkActivityType() {
		return activityHelper.matchesType(this, "none");
	}

	@Override
	protected boolean isHomeActivity() {
		return false;
	}

	@Override
	protected String getActivityTitle() {
		return getString(R.string.Gallery219895_activity_title);
	}

	@Override
	protected String getActivityTypeName() {
		return "Photo";
	}

	@Override
	public String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected void setContentLayout() {
		String[] fileNames = getResources().getStringArray(R.array.Gallery219895_photo_files);
		String path = "Gallery219895/gallery_1041496_627311_219895/"
				+ fileNames[getIntent().getIntExtra("index_position", 0)];
		ImageView photo = new ImageView(this);

		try (InputStream inputStream = getAssets().open(path)) {
			photo.setImageBitmap(BitmapFactory.decodeStream(inputStream));
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		setContentView(photo);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initToolbar();
	}
}
