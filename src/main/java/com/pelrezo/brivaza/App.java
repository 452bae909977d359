/*
 * Application class that sets up crash reporting, preferences, a static context and the shared
 * Universal Image Loader when the process starts. The ReportsCrashes annotation lists the fields
 * ACRA attaches to each report, with the contents of /proc/cpuinfo as the application log.
 * onCreate runs the superclass setup first, then ACRA.init, then the preferences and the image
 * loader. getAppContext returns the instance stored in onCreate.
 */
package com.pelrezo.brivaza;

import android.app.ActivityManager;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.mbfg.gallery3d.app.GalleryAppImpl;
import com.pelrezo.brivaza.preferences.AppPreferences;
import com.pelrezo.brivaza.util.StorageUtils;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(
		formKey = "YOUR_FORM_KEY",

		applicationLogFile = "/proc/cpuinfo",

		customReportContent = {
				ReportField.REPORT_ID,
				ReportField.APP_VERSION_CODE,
				ReportField.APP_VERSION_NAME,
				ReportField.PACKAGE_NAME,
				ReportField.FILE_PATH,
				ReportField.PHONE_MODEL,
				ReportField.BRAND,
				ReportField.PRODUCT,
				ReportField.ANDROID_VERSION,
				ReportField.BUILD,
				ReportField.TOTAL_MEM_SIZE,
				ReportField.AVAILABLE_MEM_SIZE,
				ReportField.CUSTOM_DATA,
				ReportField.IS_SILENT,
				ReportField.STACK_TRACE,
				ReportField.INITIAL_CONFIGURATION,
				ReportField.CRASH_CONFIGURATION,
				ReportField.DISPLAY,
				ReportField.USER_COMMENT,
				ReportField.USER_EMAIL,
				ReportField.USER_APP_START_DATE,
				ReportField.USER_CRASH_DATE,
				ReportField.DUMPSYS_MEMINFO,
				ReportField.LOGCAT,
				ReportField.INSTALLATION_ID,
				ReportField.DEVICE_FEATURES,
				ReportField.ENVIRONMENT,
				ReportField.SHARED_PREFERENCES,
				ReportField.SETTINGS_SYSTEM,
				ReportField.SETTINGS_SECURE,
				ReportField.APPLICATION_LOG
				}
		)
public class App extends GalleryAppImpl {
	
	private static App sInstance;
	private static boolean initialized = false;
	
	@Override
	public void onCreate() {
		super.onCreate();
		ACRA.init(this);
		AppPreferences.init(this);
		sInstance = this;
		initImageLoader();

	}
	
	private void initImageLoader() {
		ActivityManager activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
		// getMemoryClass is in megabytes; e.g. a memory class of 64 gives 67108864 bytes and a
		// 16777216-byte memory cache.
		int availableMemory = activityManager.getMemoryClass() * 1024 * 1024; // in bytes
		
		// a quarter of the app's memory class
		int memoryCacheSize = availableMemory / 4;
		
		// Images held in memory are capped at 1260x768 and loaded by four threads in FIFO order.
		// On disk they are kept under hash-code file names in a 16 MB PanoramaFileCache, and
		// denyCacheImageMultipleSizesInMemory keeps one size per image in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
			.memoryCacheExtraOptions(1260, 768)
			.memoryCacheSize(memoryCacheSize) // memory cache size for image.
	        .threadPoolSize(4)
	        .threadPriority(4)
			.discCache(new PanoramaFileCache(StorageUtils.getCacheDirectory(), 1024 * 1024 * 16))
			.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
			.tasksProcessingOrder(QueueProcessingType.FIFO)
			.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
			.denyCacheImageMultipleSizesInMemory()
			.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}
	
	// Returns null until onCreate has run.
	public static Context getAppContext() {
		return sInstance;
	}
}
