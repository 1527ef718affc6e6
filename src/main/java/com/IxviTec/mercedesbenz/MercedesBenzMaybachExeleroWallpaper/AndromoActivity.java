package com.IxviTec.mercedesbenz.MercedesBenzMaybachExeleroWallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * The base of the app's screens. onCreate lays out the screen through setContentLayout();
 * initToolbar() puts the screen's title on the action bar.
 */
public abstract class AndromoActivity extends AppCompatActivity {

	protected abstract boolean checkActivityType();

	protected abstract boolean isHomeActivity();

	protected abstract String getActivityTitle();

	protected abstract String getActivityTypeName();

	public abstract String[] getActivityClasses();

	protected abstract void setContentLayout();

	/** Called when the screen's ads should load again; a screen with ads overrides it. */
	public void reloadAds() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout();
	}

	protected void initToolbar() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle(getActivityTitle());
		}
	}

	public static class ActivityHelper {
		/** True when the activity is an app screen whose type name is the given type. */
		public boolean matchesType(Activity activity, String type) {
			return activity instanceof AndromoActivity
					&& type.equals(((AndromoActivity) activity).getActivityTypeName());
		}
	}
}
