package com.IxviTec.mercedesbenz.MercedesBenzMaybachExeleroWallpaper;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows one photo of the gallery, full size, under the app's label (the gallery's title). Its
 * index in Gallery219895_photo_files comes in the extra index_position.
 */
public class Gallery219895_Content extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
}
