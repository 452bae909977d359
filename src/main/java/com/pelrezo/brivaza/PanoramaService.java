/*
 * Service that stitches images into a panorama and stores the result as a PanoramaRecord,
 * reporting progress and results to clients through a RemoteCallbackList. onStartCommand loads a
 * Stitcher through Loader on first use. It then runs either createProjectFromImages, which builds
 * a project from EXTRA_STREAM images and chains into stitchExistingProject, or
 * stitchExistingProject directly for a stored record. The busy and bound flags decide through
 * updateForegroundState whether the ongoing notification with id 99 is shown: only while busy with
 * no bound client. Every failure path releases the wake lock, broadcasts a false result and ends
 * the process through stopAndExit.
 */
package com.pelrezo.brivaza;

import android.accounts.OperationCanceledException;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.pelrezo.brivaza.provider.PanoramaRecord;
import com.pelrezo.brivaza.stitch.StatusListener;
import com.pelrezo.brivaza.stitch.StitchException;
import com.pelrezo.brivaza.stitch.Stitcher;
import com.pelrezo.brivaza.ui.CropImage;
import com.pelrezo.brivaza.ui.DialogActivity;
import com.pelrezo.brivaza.ui.MainActivity_;
import com.pelrezo.brivaza.util.BitmapUtils;
import com.pelrezo.brivaza.util.WakeLocker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.acra.ACRA;

public class PanoramaService extends Service implements StatusListener {
	private final String tag = getClass().getSimpleName();
	
	/**
	 * Nothing in this class assigns it; the subclass sets it in its onCreate.
	 */
	protected NotificationManager notificationManager;
	private Stitcher stitcher;
	private WakeLocker wakeLockHelper;
	private Loader classLoader;

	/**
	 * Entries are cast to ServiceListener in each broadcast method.
	 */
	RemoteCallbackList callbacks = new RemoteCallbackList();
	private final long startTime = System.currentTimeMillis();
	
	private volatile boolean foreground = false;
	private volatile boolean bound = false;
	protected volatile boolean busy = false;
	
	/**
	 * Both feed the progress notification and the error dialog text, and broadcastResult clears
	 * them.
	 */
	String currentProjectName;
	String errorDetail;
	
	/**
	 * Registered in onCreate and unregistered in onDestroy and in stopAndExit.
	 */
	LicenseReceiver licenseReceiver = new LicenseFailureReceiver(this);

	private PanoramaServiceStub binder = new PanoramaServiceBinder(this);
	
	@Override
	public IBinder onBind(Intent intent) {
		bound = true;
		updateForegroundState();
		return binder;
	}
	
	@Override public void onRebind(Intent intent) {
		bound = true;
		updateForegroundState();
	}
	
	@Override public boolean onUnbind(Intent intent) {
		bound = false;
		updateForegroundState();
		// Returning true makes the system call onRebind when a client binds again, which sets
		// bound and updates the foreground state.
		return true;
	}
	
	@Override public void onCreate() {
		wakeLockHelper = new WakeLocker(this, PowerManager.PARTIAL_WAKE_LOCK);
		classLoader = new Loader(this);
		licenseReceiver.registerReceiver(this);
	}
	
	@Override public int onStartCommand(Intent intent, int flags, int startId) {
		if(stitcher == null) {
			try {
				// The stitcher is loaded by name through Loader on the first start command. Any
				// failure is logged and leaves it null, and the command does nothing.
				String name = this.getClass().getPackage().getName() + ".lib.Panorama";
				Class<? extends Stitcher> stitcherClass = (Class<? extends Stitcher>) classLoader.loadClass(name);
			    Constructor<? extends Stitcher> constructor = stitcherClass.getConstructor(Context.class);
			    stitcher = constructor.newInstance(App.getAppContext());
				stitcher.setListener(this);
			} catch (Exception e) {
				Log.e(tag, "loading the stitcher", e);
			}
		}
		if(stitcher != null) {
			// busy is set before the work starts, so a start arriving while a job runs only shows
			// the busy dialog and its intent is dropped.
			if(!busy) {
				if(intent != null && "ACTION_NEW".equals(intent.getAction())) {
					busy = true;
					createProjectFromImages(intent);
				}
				if(intent != null && "ACTION_STITCH".equals(intent.getAction())) {
					busy = true;
					stitchExistingProject(intent);
				}
			} else {
				showBusyDialog();
			}
		}
		// START_NOT_STICKY: the system does not recreate the service after it is killed.
		return Service.START_NOT_STICKY;
	}
	
	@Override public void onDestroy() {
		classLoader.release();
		stopForegroundService();
		licenseReceiver.unregisterReceiver(this);
		wakeLockHelper.release();
	}
	
	protected void createProjectFromImages(Intent intent) {
		ArrayList<Uri> inputFileUris;
		ArrayList<File> inputFiles;
		final Bundle extras = intent.getExtras();		
		File tempPrj = null;
		wakeLockHelper.acquire();
		try {
			inputFiles = new ArrayList<File>();
			// Each EXTRA_STREAM uri is turned into a file through BitmapUtils.getPath; if the
			// extra is absent the loop throws NullPointerException, which the catch below handles.
			inputFileUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
			
			tempPrj = File.createTempFile("pano", ".prj", this.getCacheDir());
			for(Uri uri : inputFileUris) {
				File inputFile = new File(BitmapUtils.getPath(this, uri));
				inputFiles.add(inputFile);
			}
			
			if(extras != null) {
				// EXTRA_MAX_FEATURES, default 3000, is passed to setProgress.
				stitcher.setProgress(extras.getInt("EXTRA_MAX_FEATURES", 3000));
			}
			stitcher.stitchTo(inputFiles, tempPrj);
			PanoramaRecord record = new PanoramaRecord();
			// The record is saved once to get its uri, then titled "Pano #" plus the row id from
			// that uri and saved again; e.g. row 12 gives "Pano #12".
			record.setProject(tempPrj).save(getContentResolver())
				.setTitle("Pano #" + ContentUris.parseId(record.getUri())).save(getContentResolver());
			tempPrj.delete();
			
			// The new record's uri becomes the intent's data so stitchExistingProject can load it;
			// that method acquires the wake lock again.
			intent.setData(record.getUri());
			stitchExistingProject(intent);
		} catch (Throwable e) {
			Log.e(this.getClass().getSimpleName(), e.getMessage(), e);
			// A cancelled stitch ends with no dialog. A StitchException shows the overlap hint;
			// any other error is sent to ACRA as a silent report and shown as is, each with the
			// last errorDetail from onError.
			if(!(e instanceof OperationCanceledException)) {
				if(e instanceof StitchException) {
					showErrorDialog("Panorama failed. Are your pictures overlapping? (" + errorDetail + ")");
				} else {
					ACRA.getErrorReporter().handleSilentException(e);
					showErrorDialog("error:" + e + " (" + errorDetail + ")");
				}
			}
			wakeLockHelper.release();
			broadcastResult(false);
			stopAndExit(0);
			return;
		} finally {
			// Deleting here as well removes the temporary project on both success and failure.
			if(tempPrj != null && tempPrj.exists()) {
				tempPrj.delete();
			}
		}
	}
	
	protected void stitchExistingProject(Intent intent) {
		PanoramaRecord record = null;
		final Bundle extras = intent.getExtras();
		final File outputFile = getOutputFile();
		final Uri recordUri = intent.getData();
		File tempPrj = null;
		wakeLockHelper.acquire();
		try {	
			// Only the project bytes and the display name columns are loaded.
			record = PanoramaRecord.load(getContentResolver(), recordUri, new String[]{"project", "_display_name"});
			
			tempPrj = File.createTempFile("pano", ".prj", this.getCacheDir());
			FileOutputStream fos = new FileOutputStream(tempPrj);
			fos.write(record.getProject());
			fos.close();
			
			// Creates the appname folder under DCIM on first use.
			if(!outputFile.getParentFile().exists()) {
				outputFile.getParentFile().mkdirs();
			}
			boolean autoCrop = false;
			if(extras != null) {
				// EXTRA_RESOLUTION (default 3000000) goes to setMode and EXTRA_AUTO_CROP (default
				// false) to setEnabled; with no extras the stitcher keeps its own settings and
				// autoCrop stays false.
				stitcher.setMode(extras.getInt("EXTRA_RESOLUTION", 3000000));
				autoCrop = extras.getBoolean("EXTRA_AUTO_CROP", false);
				stitcher.setEnabled(autoCrop);
			}
			stitcher.stitch(tempPrj, outputFile);

			// The record's width and height come from the stitcher's getProgress and getMode after
			// stitching.
			record
				.setDescription(getString(R.string.description))
				.setDateModified(System.currentTimeMillis())
				.setMimeType("image/jpeg")
				.setOrientation(0)
				.setWidth(stitcher.getProgress())
				.setHeight(stitcher.getMode())
				.setSize(outputFile.length())
				.setFile(outputFile)
				.save(getContentResolver());
			
			// With auto-crop off, the notification opens the crop screen. The notification id is
			// the current time cast to int, so each completion gets its own notification.
			Notification notification = buildCompletionNotification(outputFile.getName(), recordUri, !autoCrop);
			notificationManager.notify((int)System.currentTimeMillis(), notification);
			showToast(R.string.toast_panorama_success, Toast.LENGTH_LONG);
		} catch (OperationCanceledException e) {
			wakeLockHelper.release();
			broadcastResult(false);
			if(tempPrj != null && tempPrj.exists()) {
				tempPrj.delete();
			}
			stopAndExit(0);
			return;
		} catch (Throwable e) {
			// The inner finally runs the cleanup and stopAndExit even if showing the dialog
			// throws.
			try {
				if(e instanceof StitchException) {
					showErrorDialog("Panorama failed. Are your pictures overlapping? (" + errorDetail + ")");
				} else {
					ACRA.getErrorReporter().handleSilentException(e);
					showErrorDialog("error:" + e + " (" + errorDetail + ")");
				}
			} finally {
				wakeLockHelper.release();
				broadcastResult(false);
				if(tempPrj != null && tempPrj.exists()) {
					tempPrj.delete();
				}
				stopAndExit(0);
			}
			return;
		}

		wakeLockHelper.release();
		broadcastResult(true);
		if(tempPrj != null && tempPrj.exists()) {
			tempPrj.delete();
		}
		
		// On success the output goes to the media scanner with a listener that carries the record
		// uri; if the output file is missing, the service exits instead.
		if(outputFile.exists()) {
			MediaScannerConnection.scanFile(this,
		        	new String[] { outputFile.getAbsolutePath() }, new String[] { "image/jpeg" },
		        	new MediaScanCompletionListener(this, recordUri)
		        );
		} else {
			stopAndExit(0);
		}
	}
	
	/**
	 * Ends the whole process with System.exit after releasing the loader, the foreground state,
	 * notification 99, the wake lock and the receiver.
	 */
	protected void stopAndExit(int code) {
		classLoader.release();
		stopForeground(true);
		notificationManager.cancel(99);
		wakeLockHelper.release();
		licenseReceiver.unregisterReceiver(this);
		System.exit(code);
	}
	
	protected void showToast(int msgResource, int duration) {
		Toast.makeText(this, msgResource, duration).show();
	}

	private File getOutputFile() {
		File img = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		
		// The quoted IMG is literal, so names take the form IMG_<yyyyMMdd>_<HHmmss>.jpg inside the
		// appname folder under DCIM.
		String timeStamp = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss").format(new Date());		
		return new File(img, String.format("%s/%s.jpg", getString(R.string.appname), timeStamp));
	}
	
	/**
	 * Idle removes the notification, busy with no bound client shows the ongoing progress
	 * notification, and busy with a bound client removes it.
	 */
	protected void updateForegroundState() {
		if (!busy) {
			stopForegroundService();
		}
		else if (!bound) {
			Notification notification = buildProgressNotification(currentProjectName, errorDetail);
			showNotification(notification);
		}
		else {
			stopForegroundService();
		}
	}
	
	/**
	 * The first call promotes the service with startForeground; later calls only update
	 * notification 99.
	 */
	protected void showNotification(Notification notification) {
		if(!foreground) {
			startForeground(99, notification);
			foreground = true;
		} else {
			notificationManager.notify(99, notification);
		}
	}
	
	protected void stopForegroundService() {
		if (foreground) {
			stopForeground(true);
		} else {
			notificationManager.cancel(99);
		}
		// Cleared in both branches, so the next showNotification calls startForeground again.
		foreground = false;
	}

	private Notification buildCompletionNotification(String projectName, Uri outputUri, boolean crop) throws FileNotFoundException {
		android.content.Intent destinationIntent = MainActivity_.builder(this).getIntent();
		destinationIntent.putExtra("extra_page", 1);
		android.content.Intent contentIntent;
		if(crop) {
			contentIntent = new android.content.Intent(this, CropImage.class);
			contentIntent.putExtra("noFaceDetection", true);
			contentIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
			contentIntent.putExtra("redirect-intent", destinationIntent);
		} else {
			contentIntent = destinationIntent;
		}
		contentIntent.setDataAndType(outputUri, "image/*");
		
		PendingIntent pending = PendingIntent.getActivity(this, 0, contentIntent, 0);
		Notification.Builder notificationBuilder = new Notification.Builder(this)
			.setContentIntent(pending).setContentTitle(projectName)
			.setContentText(getString(R.string.notification_completion))
			.setSmallIcon(R.drawable.ic_launcher).setAutoCancel(true);
		// BigPictureStyle needs API 16; the preview is decoded to fit 256 dp in pixels, e.g. 512
		// px at density 2.0.
		if(Build.VERSION.SDK_INT >= 16) {
			Notification.BigPictureStyle style = new Notification.BigPictureStyle();
			Resources r = getResources();
			float px = 256 * r.getDisplayMetrics().density;
			style.bigPicture(BitmapUtils.decodeSampled(this, outputUri,(int)px, 960000));
			notificationBuilder = notificationBuilder.setStyle(style);
		}
		return notificationBuilder.build();
	}
	
	private Notification buildProgressNotification(String title, String message) {
		Intent destinationIntent = MainActivity_.builder(PanoramaService.this).getIntent();
		
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, destinationIntent, 0);
		// setProgress(0, 0, true) shows an indeterminate bar, and setWhen uses the time the
		// service object was created.
		return new Notification.Builder(this)
			.setContentIntent(contentIntent)
			.setWhen(startTime)
			.setContentTitle(title)
			.setContentText(message)
			.setProgress(0, 0, true)
			.setSmallIcon(R.drawable.ic_launcher)
			.setOngoing(true)
			.build();
	}

	@Override
	public void onProgress(String filePath) {
		broadcastProgress(filePath);
	}

	@Override
	public void onError(String errorDetail) {
		broadcastError(errorDetail);
	}
	
	private void showBusyDialog() {
		DialogActivity.show(this, getString(R.string.appname), getString(R.string.dialog_message_busy), getString(R.string.button_continue));
	}

	private void showErrorDialog(String error) {
		DialogActivity.show(this, getString(R.string.dialog_title_error), error, getString(android.R.string.ok), android.R.drawable.ic_dialog_alert);
	}

	protected void broadcastResult(boolean ok) {
		// Callbacks are walked from last to first between beginBroadcast and finishBroadcast, and
		// a dead client's RemoteException is skipped. Afterwards the job state is cleared and busy
		// reset, so the next start command is accepted.
		final int n = callbacks.beginBroadcast();
		for (int i=n-1 ; i>=0 ; i--) {
			try {
				((ServiceListener) callbacks.getBroadcastItem(i)).onRunningChanged(ok);
			} catch (RemoteException e) {
				// dead callback, skip it
			};
		}
		callbacks.finishBroadcast();
		errorDetail = null;
		currentProjectName = null;
		busy = false;
		updateForegroundState();
	}	
	
	protected void broadcastProgress(String filePath) {
		// A non-null path marks the service busy and becomes the notification title before clients
		// are told; null is ignored.
		if(filePath != null) {
			busy = true;
			currentProjectName = filePath;
			updateForegroundState();
			
			final int n = callbacks.beginBroadcast();
			for (int i=n-1 ; i>=0 ; i--) {
				try {
					((ServiceListener) callbacks.getBroadcastItem(i)).onProgress(filePath);
				} catch (RemoteException e) {
					// dead callback, skip it
				};
			}
			callbacks.finishBroadcast();
		}
	}	
	
	protected void broadcastError(String errorDetail) {
		// Works like broadcastProgress but stores errorDetail, which is used for the notification
		// text and later dialogs.
		if(errorDetail != null) {
			busy = true;
			this.errorDetail = errorDetail;
			updateForegroundState();
			
			final int n = callbacks.beginBroadcast();
			for (int i=n-1 ; i>=0 ; i--) {
				try {
					((ServiceListener) callbacks.getBroadcastItem(i)).onError(errorDetail);
				} catch (RemoteException e) {
					// dead callback, skip it
				};
			}
			callbacks.finishBroadcast();
		}
	}	

}
