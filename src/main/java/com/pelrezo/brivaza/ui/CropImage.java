/*
 * Activity that loads the picture of the intent's data uri on a ThreadPool, shows it in CropView
 * so the user can drag a rectangle, and on Save submits a CropResultBuilder with that rectangle.
 * Loading tries a BitmapRegionDecoder first, which gives a downsampled preview while the decoder
 * is kept for full-resolution crops. If no decoder is available, it decodes the whole bitmap
 * instead. The crop rectangle is kept in source-image pixels, so decodeCroppedRegion can use it
 * directly.
 */
package com.pelrezo.brivaza.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brivaza.gallery3d.ui.GLRoot;
import com.mbfg.gallery3d.data.MediaItem;
import com.mbfg.gallery3d.data.Path;
import com.mbfg.gallery3d.util.Future;
import com.mbfg.gallery3d.util.JobContext;
import com.mbfg.gallery3d.util.ThreadPool;
import com.pelrezo.brivaza.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Crops the picture of the data uri to a rectangle the user drags, and saves it to the "output"
 * uri, as "data", as the wallpaper, or as a new picture; "redirect-intent" is started on leaving.
 */
public class CropImage extends Activity implements View.OnClickListener {
	/**
	 * Package-private, so other classes of this package can reach the tasks, handler, dialog and
	 * source item.
	 */
	Future loadBitmapTask;
	Future loadLargeBitmapTask;
	Future saveTask;
	CropMessageHandler handler;
	ProgressDialog progressDialog;
	MediaItem sourceItem;

	private final ThreadPool threadPool = new ThreadPool();
	/**
	 * Set only when the source can be region-decoded; decodeCroppedRegion prefers it over bitmap.
	 */
	private BitmapRegionDecoder regionDecoder;
	/**
	 * Set only on the fallback path, and holds the whole decoded picture.
	 */
	private Bitmap bitmap;
	private CropView cropView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new CropMessageHandler(this, new GLRoot());
		cropView = new CropView(this);
		Button save = new Button(this);
		save.setText(R.string.crop_save);
		save.setOnClickListener(this);
		Button cancel = new Button(this);
		cancel.setText(R.string.crop_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		LinearLayout buttons = new LinearLayout(this);
		buttons.addView(cancel);
		buttons.addView(save);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(buttons);
		// Height 0 with weight 1 lets the crop view fill the space left under the buttons.
		root.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		Uri uri = getIntent().getData();
		sourceItem = new MediaItem(this, new Path(String.valueOf(uri)), uri, MediaItem.MEDIA_TYPE_IMAGE);
		progressDialog = ProgressDialog.show(this, null, getString(R.string.loading_image), true, false);
		// onBitmapRegionDecoderAvailable falls back to a full decode when it is handed null.
		loadLargeBitmapTask = threadPool.submit(new RegionDecoderLoader(this, sourceItem), new CropDecodeCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending loads are cancelled with the activity; cancel skips a task that was never
		// started.
		cancel(loadBitmapTask);
		cancel(loadLargeBitmapTask);
	}

	private static void cancel(Future task) {
		if (task != null) task.cancel();
	}

	@Override
	public void finish() {
		// Every way out through finish, including Cancel and a failed load, first starts the
		// redirect-intent extra when one was given.
		Intent redirect = getIntent().getParcelableExtra("redirect-intent");
		if (redirect != null) startActivity(redirect);
		super.finish();
	}

	void onBitmapRegionDecoderAvailable(BitmapRegionDecoder decoder) {
		if (decoder == null) {
			// Not a format the region decoder reads: decode the whole picture instead.
			progressDialog.show();
			loadBitmapTask = threadPool.submit(new CropBitmapLoader(this, sourceItem), new CropBitmapCallback(this));
			return;
		}
		regionDecoder = decoder;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = previewSample(decoder.getWidth(), decoder.getHeight());
		// The preview is sampled, but the full width and height are passed, so CropView maps
		// touches and the crop rectangle in source pixels.
		cropView.show(decoder.decodeRegion(new Rect(0, 0, decoder.getWidth(), decoder.getHeight()), options),
				decoder.getWidth(), decoder.getHeight());
	}

	void onBitmapAvailable(Bitmap loaded) {
		// A failed full decode ends the activity as cancelled.
		if (loaded == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		bitmap = loaded;
		cropView.show(loaded, loaded.getWidth(), loaded.getHeight());
	}

	@Override
	public void onClick(View v) {
		// Ignored while a save task is set or before any image is shown.
		if (saveTask != null || !cropView.hasImage()) return;
		progressDialog.setMessage(getString(R.string.crop_save));
		progressDialog.show();
		// A copy of the crop is passed, so later drags don't change the rectangle being saved.
		saveTask = threadPool.submit(new CropResultBuilder(this, new RectF(cropView.crop)), new CropSaveCallback(this));
	}

	/** The chosen region at full resolution. */
	Bitmap decodeCroppedRegion(Rect bounds) {
		// Both paths take bounds in source pixels; the fallback copies the region out of the fully
		// decoded bitmap.
		if (regionDecoder != null) return regionDecoder.decodeRegion(bounds, null);
		return Bitmap.createBitmap(bitmap, bounds.left, bounds.top, bounds.width(), bounds.height());
	}

	/** Writes the region of the source picture to the output uri as a JPEG; 0 on success. */
	static int writeCroppedRegion(ContentResolver resolver, MediaItem source, Uri output, Rect bounds)
			throws FileNotFoundException {
		// Opens its own decoder from the item rather than the activity's, and recycles it once the
		// region is decoded.
		BitmapRegionDecoder decoder = source.requestLargeImage().run(null);
		if (decoder == null) return -1;
		Bitmap region = decoder.decodeRegion(bounds, null);
		decoder.recycle();
		if (region == null) return -1;
		// "wt" opens for writing and truncates, so a longer earlier file leaves no tail.
		OutputStream out = resolver.openOutputStream(output, "wt");
		try {
			try {
				// Returns -1 when compression fails or when writing or closing throws IOException;
				// a FileNotFoundException from opening the output propagates.
				return region.compress(Bitmap.CompressFormat.JPEG, 90, out) ? 0 : -1;
			} finally {
				out.close();
			}
		} catch (IOException e) {
			return -1;
		}
	}

	boolean setAsWallpaper(JobContext jc, Bitmap wallpaper) {
		try {
			// Returns false only on an IOException from the wallpaper manager.
			WallpaperManager.getInstance(this).setBitmap(wallpaper);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** Saves the crop as a new picture beside the panoramas; null when it can't be written. */
	Uri saveBitmap(JobContext jc, Bitmap cropped) {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
				getString(R.string.appname));
		// The name carries the current time in milliseconds.
		File file = new File(dir, "IMG_crop_" + System.currentTimeMillis() + ".jpg");
		try {
			// If the directory can't be made, opening the stream throws FileNotFoundException, an
			// IOException, and the method returns null.
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			try {
				cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
			return Uri.fromFile(file);
		} catch (IOException e) {
			return null;
		}
	}

	/** The sample size that keeps a preview within 1024 pixels a side. */
	private static int previewSample(int width, int height) {
		// Doubles until the longer side divided by the sample is at most 1024; for 4000 by 3000
		// the longer side goes 4000, 2000, then 1000, giving 4.
		int sample = 1;
		while (Math.max(width, height) / sample > 1024) sample *= 2;
		return sample;
	}

	/** Shows the picture and the crop rectangle, which a drag sets from corner to corner. */
	static final class CropView extends View {
		/**
		 * In source-image pixels; show resets it to the whole image.
		 */
		final RectF crop = new RectF();
		private final Paint paint = new Paint();
		/**
		 * May be smaller than imageWidth by imageHeight when sampled; onDraw stretches it to the
		 * scaled image size.
		 */
		private Bitmap preview;
		private int imageWidth;
		private int imageHeight;
		private float startX;
		private float startY;

		CropView(Context context) {
			super(context);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(3);
			paint.setColor(Color.YELLOW);
		}

		void show(Bitmap preview, int width, int height) {
			this.preview = preview;
			imageWidth = width;
			imageHeight = height;
			crop.set(0, 0, width, height);
			invalidate();
		}

		boolean hasImage() {
			// imageWidth stays 0 until show is called.
			return imageWidth > 0;
		}

		private float scale() {
			// Fits the whole image in the view while keeping its aspect ratio: a 1080 by 1200 view
			// and a 4000 by 3000 image give min(0.27, 0.4) = 0.27.
			return Math.min((float) getWidth() / imageWidth, (float) getHeight() / imageHeight);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if (preview == null) return;
			float scale = scale();
			canvas.drawBitmap(preview, null, new RectF(0, 0, imageWidth * scale, imageHeight * scale), null);
			// The crop corners scale by the same factor as the image, both drawn from the view's
			// top-left corner.
			canvas.drawRect(crop.left * scale, crop.top * scale, crop.right * scale, crop.bottom * scale, paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (!hasImage()) return false;
			// Touch points are mapped to image pixels and clamped to the image, so the crop never
			// leaves it.
			float x = Math.max(0, Math.min(imageWidth, event.getX() / scale()));
			float y = Math.max(0, Math.min(imageHeight, event.getY() / scale()));
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				startX = x;
				startY = y;
			} else {
				// Every later event of the gesture, move and up included, sets the rectangle
				// between the down point and this one; min and max keep it ordered for a drag in
				// any direction.
				crop.set(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
				invalidate();
			}
			return true;
		}
	}
}
