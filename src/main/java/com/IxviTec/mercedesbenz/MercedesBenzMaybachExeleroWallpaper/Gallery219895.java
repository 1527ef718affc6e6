/*
 * Activity that shows the gallery's asset images as thumbnails in a RecyclerView, using a grid by
 * default. Tapping a thumbnail opens a content activity at that index. A long-press context menu
 * offers two actions, set as wallpaper and share, each behind its own static switch. Setting a
 * wallpaper first checks the storage permission, then copies the asset into a public Pictures
 * subfolder and resolves or inserts a MediaStore row. It then launches an "attach data" chooser,
 * and if no chooser app exists it streams the asset to WallpaperManager. A receiver registered in
 * onCreate and unregistered in onDestroy shows a success toast only while wallpaperPending is set.
 */
package com.IxviTec.mercedesbenz.MercedesBenzMaybachExeleroWallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The grid is built in onCreate, and the context-menu and permission callbacks all feed into
 * setWallpaper, using pendingWallpaperIndex as the hand-off between them.
 */
public class Gallery219895 extends AndromoActivity implements PhotoClickListener {
	
	/**
	 * Shared by every instance; used only to check this activity's type in checkActivityType.
	 */
	private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();
	
    /* switches for sharing and setting as wallpaper */
    private static boolean shareEnabled = true;
    /**
     * Evaluated once when the class loads, so the static nested ThumbnailHolder and every instance
     * see the same value.
     */
    private static boolean wallpaperEnabled = !WallpaperSupport.isDisabled();
    /**
     * -1 means no theme resolved yet; onCreate fills it once.
     */
    int themeId = -1;


	
	ThumbnailAdapter adapter;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	/**
	 * Holds the request code that the rationale dialog passes to requestPermissions; it is set to
	 * 2 before the dialog can fire, which matches the only case in onRequestPermissionsResult.
	 */
	int permissionRequestCode;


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
		return "Photo Index";
	}

	@Override
	public void onPhotoClick(int index) {
		Intent intent;

		// If the content activity class cannot be loaded, the exception is swallowed and the tap
		// does nothing.
		try {
			intent = new Intent(this, Class.forName("com.IxviTec.mercedesbenz.MercedesBenzMaybachExeleroWallpaper.Gallery219895_Content"));
			// CLEAR_TOP reuses an existing content activity in the back stack instead of stacking
			// another copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			/* photo index */
			intent.putExtra("index_position", index);

			ActivityLauncher.start(this, intent);
		} catch (ClassNotFoundException ignore) {
		}
	}

	@Override
	public String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.photo_index_main);
	}


	@Override
	public void reloadAds() {
		super.reloadAds();
		AdManager.loadBanner(this, findViewById(R.id.contentAdLayout));
	}
	
	@Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
    	// The item id is not a menu constant; onCreateContextMenu stores the adapter position in
    	// it, so it serves as the row index.
    	int rowPosition = item.getItemId();
        // RecyclerView.NO_POSITION is a holder with no bound position, so no action is taken.
        if (rowPosition != RecyclerView.NO_POSITION) {
            // The group id selects the action: 1 for wallpaper and 3 for share, matching the
            // groups added in onCreateContextMenu.
            switch (item.getGroupId()) {
                default:
                    return super.onContextItemSelected(item);

                case 1: // set as wallpaper
                    if (wallpaperEnabled) {
                        permissionRequestCode = 2;
                        // Saved so that setWallpaper can run later from onRequestPermissionsResult
                        // once the user grants access.
                        pendingWallpaperIndex = rowPosition;
                        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // Show an expanation to the user *asynchronously* -- don't block
                                // this thread waiting for the user's response! After the user
                                // sees the explanation, try again to request the permission.
                    	    	String message = getString(R.string.file_save_permission_request);
                    	    	
                    	        DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
                    	            public void onClick(DialogInterface dialog, int which) {
                    	                switch (which) {
                    	                case DialogInterface.BUTTON_POSITIVE:
                    	                	// Runs only after the user accepts the rationale; the
                    	                	// grant result then arrives in
                    	                	// onRequestPermissionsResult with code 2.
                    	                	ActivityCompat.requestPermissions(Gallery219895.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                    	                    break;

                    	                // Declining leaves the wallpaper unset, and no request is
                    	                // made.
                    	                case DialogInterface.BUTTON_NEGATIVE:
                    	                	
                    	                    break;
                    	                }
                    	            }
                    	        };

                    			android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                    	        builder.setMessage(message).setPositiveButton(android.R.string.ok, dialogOnClickListener).setNegativeButton(android.R.string.cancel, dialogOnClickListener).create().show();
                            } else {

                                // No explanation needed, we can request the permission.

                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                            }
                        } else {
                        	// permission has been granted, set the wallpaper
                            setWallpaper(pendingWallpaperIndex);
                        }
                    }
                    // Returns true even when wallpaper is disabled, so the event is treated as
                    // consumed.
                    return true;

                // Group 2 is never added by onCreateContextMenu, so it is only consumed here.
                case 2:
                    return true;

                case 3: // share photo
                    String url = null;
                    Intent shareIntent = null;

                    if (shareEnabled) {
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");

                        // The asset path is appended to a content URI under the app's file asset
                        // provider authority, letting the receiving app read the image without a
                        // copy on disk.
                        url = assetPath(rowPosition);
                        if (url != "") {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.IxviTec.mercedesbenz.MercedesBenzMaybachExeleroWallpaper.provider.FileAssetProvider/" + url));
                            shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        } else {
                            // An empty asset path means there is no file, so no share chooser
                            // starts.
                            shareIntent = null;
                        }
                    }

                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }

                    return true;
            }
        }

        // Reached for NO_POSITION rows as well as for unmatched groups.
        return super.onContextItemSelected(item);
    }

    /**
     * Maps a row index into the photo_files array; an empty entry yields "", which callers treat
     * as no file. Because the index comes from the adapter, which reads photo_index_files, the two
     * arrays must line up entry for entry.
     */
    private String assetPath(int fileNumber) {
    	String[] fileNames = getResources().getStringArray(R.array.Gallery219895_photo_files);
    	String path;
    	
    	if (!"".equals(fileNames[fileNumber])) {
    		path =  "Gallery219895/gallery_1041496_627311_219895/" + fileNames[fileNumber];
    	} else {
    		path = "";
    	}

		return path;
    }

    private int pendingWallpaperIndex;
	private int lastIndex = -1;

	/**
	 * Two routes: below Gingerbread without a usable chooser, the asset is streamed straight into
	 * WallpaperManager; otherwise the image is copied to Pictures, a MediaStore content URI is
	 * found or created, and a "set as" chooser is shown.
	 */
	private void setWallpaper(int fileNumber) {
		
		if (!wallpaperEnabled)
			return;
		
		String assetFilePath;
		
		// without a usable chooser, set the wallpaper directly from the asset
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperFallback.canUseChooser()) {
			assetFilePath = assetPath(fileNumber);
			if (assetFilePath != "") {
				try (InputStream inputStream = getResources().getAssets().open(assetFilePath)) {
					// Set before setStream so that the WALLPAPER_CHANGED broadcast it triggers
					// finds the flag set and shows the success toast.
					wallpaperPending = true;
					WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
					wallpaperManager.setStream(inputStream);
				} catch (IOException e) {
					wallpaperPending = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
			return;
		}

		if (!wallpaperEnabled)
			return;

		assetFilePath = assetPath(fileNumber);
		if (assetFilePath != "") {
			Uri copyUri;
			File copyFile;

			// generateName is true here, so the copy is named "wallpaper" plus the original
			// extension.
			copyUri = copyImageToPictures(fileNumber, wallpaperEnabled);
			if (copyUri == null) {
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				return;
			}
			copyFile = new File(copyUri.getPath());

			String filePath = copyFile.getAbsolutePath();
			String selectionArgument = "_data=? ";
			// Looks for an existing MediaStore image whose _data column equals the copy's absolute
			// path, to reuse its row id.
			Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.ImageColumns._ID }, selectionArgument,
					new String[] { filePath }, null);
			Uri uri = null;

			// first try to get content URI of the file
			if (cursor != null && cursor.moveToFirst()) {
				int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
				// Builds a content URI such as .../images/media/42 from the found row id.
				uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
			} else if (copyFile.exists()) {
				// add to media store
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, filePath);
				// No row exists yet, so one is inserted pointing at the copy, and the returned
				// content URI is used instead.
				uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			}
			if (cursor != null) {
				cursor.close();
			}

			// If neither lookup nor insert produced a URI, the method ends with no chooser and no
			// message.
			if (uri != null) {
				Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
				intent.setDataAndType(uri, "image/*");
				intent.putExtra("mimeType", "image/*");
				// Read and write grants let the chosen app open the MediaStore item.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
				// NEW_TASK makes the chooser start in its own task.
				chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				try {
					startActivity(chooser);
				} catch (ActivityNotFoundException ex) {
					// When no app can handle ATTACH_DATA, the fallback helper is preferred; only
					// without it is the asset streamed to WallpaperManager directly.
					if (WallpaperFallback.isAvailable()) {
						WallpaperFallback.show(this);
					} else {
						try {
							if (assetFilePath != "") {
								try (InputStream inputStream = getResources().getAssets().open(assetFilePath)) {
									wallpaperPending = true;
									WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
									wallpaperManager.setStream(inputStream);
								} catch (IOException e) {
									wallpaperPending = false;
									Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
								}
							}
						} catch (NullPointerException ignore) {
						}
					}
				}
			}
		}
	}

	
    /**
     * True only between a setStream call made here and the next WALLPAPER_CHANGED broadcast, or
     * until that call fails.
     */
    private boolean wallpaperPending = false;

    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    private final class WallpaperReceiver extends BroadcastReceiver {
        private WallpaperReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Wallpaper changes made by other apps arrive while the flag is false, so they produce
            // no toast.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered for the activity's whole lifetime; onDestroy unregisters it.
        registerReceiver(wallpaperReceiver, intentFilter);

        if (themeId == -1) {
            themeId = ThemeResolver.resolve(this);
        }
        
    	initToolbar();
        
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Cells are sized so that at least three fit across the shorter side. For example, on
            // a 1000x1500 display: min(333, 500) = 333, and 1000/333 = 3 columns.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / columnWidth;
            // Integer division truncates, so a remainder adds a column. In the example, 3 <
            // 1000/333.0 ≈ 3.003, so columnCount becomes 4; on 1080 wide, 1080/360 = 3 exactly and
            // stays 3.
            if (columnCount < (double) display.getWidth() / columnWidth) {
                columnCount++;
            }

            // Width is recomputed from the final count so the columns fill the screen: 1000/4 =
            // 250.
            columnWidth = display.getWidth() / columnCount;

            recyclerView.setHasFixedSize(true);

            // layoutMode 1 gives a grid with columnCount columns; any other value falls back to a
            // single-column list.
            switch (layoutMode) {
                case 0: layoutManager = new LinearLayoutManager(this); break;
                case 1: layoutManager = new GridLayoutManager(this, columnCount); break;
                default: layoutManager = new LinearLayoutManager(this); break;
            }

            recyclerView.setLayoutManager(layoutManager);

            adapter = new ThumbnailAdapter(this, columnWidth, this);

            if (layoutMode == 1) {
                // Spacing is added only between grid cells.
                recyclerView.addItemDecoration(new SpacingDecoration(this, 4.0f));
            }


            recyclerView.setAdapter(adapter);
        }
         

		 AdManager.loadBanner(this, findViewById(R.id.contentAdLayout));
	 }


    private Uri copyImageToPictures(int fileNumber, boolean generateName) {
        String path = assetPath(fileNumber);
        String newName = null;
        String ext = null;

        if (path == "") return null;

        Uri src = Uri.parse(path);
        Uri dst = null;
        File file = null;

		if (src != null) {
			String filename = src.getLastPathSegment();
			// The extension keeps its leading dot, e.g. ".jpg".
			ext = filename.substring(filename.lastIndexOf("."));

			if (generateName) {
				if (filename != null && !"".equals(filename)) {
					ext = filename.substring(filename.lastIndexOf("."));
					filename = "wallpaper";
				} else {
					filename = "wallpaper";
					ext = ".jpg";
				}
				newName = filename;
			} else {
				if (filename == null || "".equals(filename)) {
					filename = "image";
					ext = ".jpg";
				}
				newName = filename;
			}
        
			File pictures;

			// From Froyo on, the platform's public Pictures directory is used; older versions
			// build the same path by hand under external storage.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) , File.separator + "Mercedes-Benz Maybach Exelero");
			} else {
				pictures = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Mercedes-Benz Maybach Exelero");
			}

			if (!pictures.exists()) {
				// The mkdirs result is not checked; a failure surfaces later as an IOException
				// during the copy.
				pictures.mkdirs();
			}
			
			String newPath = pictures.getAbsolutePath();

	        if (newPath != null) {
	        	// Picks a name that does not yet exist in the folder, so earlier copies are never
	        	// overwritten.
	        	newPath = uniqueFileUri(newPath, newName, ext);
	        }
	        
	        if (newPath != null) {
	        	dst = Uri.parse(newPath);
	        	if (dst != null) {
	        		file = new File(dst.getPath());
	        	}
	        }

	        
	        if (file != null) {
	            try {
	    			AssetFileDescriptor afd = getResources().getAssets().openFd(path);
	
	    			copyAsset(afd, file);
	
	    			// Asks the media scanner to index the new file so that gallery apps can see
	    			// it.
	    			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE , dst));
				} catch (IOException ex) {
					ex.printStackTrace();
					// A failed copy returns null, which setWallpaper reports with a toast.
					dst = null;
				}
	        }

		}

        return dst;
	}
	
    private static String uniqueFileUri(String dstFolder, String name, String ext) {
        String result = name;

        File f = new File(dstFolder, result + ext);

        // append 1, 2, ... until the name is free
        for (int i = 1; f.exists(); i++) {
            result = name + i;
            f = new File(dstFolder, result + ext);
        }

        result = dstFolder + File.separator + result + ext;
        // Prefixed so that callers can parse it with Uri.parse and read it back with getPath.
        result = "file://" + result;
        
        return result;
    }

	
	/**
	 * Streams the asset's bytes into dstFile in 8 KB chunks and creates or truncates the file.
	 * Errors are printed and then rethrown, so the caller sees them.
	 */
	private static void copyAsset(AssetFileDescriptor afd, File dstFile) throws IOException {
		InputStream inputStream = null;
		OutputStream outputStream = null;

		try {
			final int BUFFER_SIZE = 8192;
			byte[] buffer = new byte[BUFFER_SIZE];

			inputStream = new BufferedInputStream(afd.createInputStream());
			outputStream = new BufferedOutputStream(new FileOutputStream(dstFile));

			// read data
			int read;

			// read returns -1 at the end of the asset; only the bytes actually read are written,
			// so the last partial buffer is handled.
			while ((read = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, read);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			// Streams are closed in finally on both success and error; closing the buffered output
			// also flushes it.
			try {
				if (inputStream != null)
					inputStream.close();
				if (outputStream != null)
					outputStream.close();
			} catch (IOException ex) {
				ex.printStackTrace();
				throw ex;
			}
		}
	}


    /**
     * Set in onCreate before the adapter is built; the adapter takes this value as its thumbnail
     * edge length.
     */
    private int columnWidth = 0;
    private int columnCount = 0;
    // 0 = list, 1 = grid
    private int layoutMode = 1;

    /**
     * Binds one square thumbnail per entry of the photo_index_files array; positions are forwarded
     * to the activity as photo indexes.
     */
    public static final class ThumbnailAdapter extends RecyclerView.Adapter {
		int fileArrayRes = R.array.Gallery219895_photo_index_files;

        private final LayoutInflater inflater;
        private PhotoClickListener clickListener;
        private ImageCache imageCache = null;
        Resources resources;
        String[] fileNames;

        private int thumbSize;
        
		public static final class ThumbnailHolder extends RecyclerView.ViewHolder
				implements View.OnClickListener, View.OnCreateContextMenuListener {
			private PhotoClickListener listener;
            ImageView thumbnail = null;

			public ThumbnailHolder(View itemView, int thumbSize, PhotoClickListener listener) {
				super(itemView);

                this.listener = listener;

				itemView.setOnClickListener(this);

				// The long-press menu is attached only when at least one of its two actions is
				// enabled; otherwise only taps work.
				if (wallpaperEnabled || shareEnabled)
                    itemView.setOnCreateContextMenuListener(this);
				
                thumbnail = itemView.findViewById(R.id.thumbnail);

                if (thumbnail != null) {
                    // Forces a square cell, with each side equal to the computed column width.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
                }
			}

            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    // The adapter position is passed as the photo index that onPhotoClick puts
                    // into the content intent.
                    int position = getAdapterPosition();
                    listener.onPhotoClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes each item's id, and onContextItemSelected reads it back as
                // the row index.
                int position = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (wallpaperEnabled) {
                    // Group 1 means wallpaper and group 3 means share; the group id chooses the
                    // action in onContextItemSelected.
                    menu.add(1, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
                }

                if (shareEnabled) {
                    menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
                }
            }

        }

        public ThumbnailAdapter(Context context, int cellWidth, PhotoClickListener clickListener) {
            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);
            resources = context.getResources();
            fileNames = resources.getStringArray(fileArrayRes);
            thumbSize = cellWidth;
            this.clickListener = clickListener;
        }

        @Override
        public final int getItemCount() {
            return fileNames.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailHolder thumbnailHolder = (ThumbnailHolder)holder;

            if (thumbnailHolder != null && thumbnailHolder.thumbnail != null) {
                // Thumbnails are read from the same asset folder that assetPath uses.
                String fileName = "Gallery219895/gallery_1041496_627311_219895/" + fileNames[position];

                ImageLoadTask loadTask = new ImageLoadTask(thumbnailHolder.thumbnail, fileName);
                // The tag records which asset this view should show. It is cleared when the cache
                // returns a drawable at once; otherwise it stays set, and the load task passed to
                // the cache remains pending.
                thumbnailHolder.thumbnail.setTag(fileName);

                BitmapDrawable cachedDrawable = imageCache.getDrawable(fileName, loadTask);
                if (cachedDrawable != null) {
                    thumbnailHolder.thumbnail.setImageDrawable(cachedDrawable);
                    thumbnailHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater
                    .from(parent.getContext());
            // Inflated with attachToRoot false because RecyclerView attaches the view itself.
            View v = inflater.inflate(R.layout.index_grid_entry, parent, false);

            return new ThumbnailHolder(v, thumbSize, clickListener);
        }

	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Only code 2, the wallpaper permission request, is handled; the wallpaper is set at
            // the index saved before the request.
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                	setWallpaper(pendingWallpaperIndex);
                }
                return;
            }

            default:
                // Other request codes are passed on to the base activity.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
