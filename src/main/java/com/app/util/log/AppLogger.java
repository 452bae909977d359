/*
 * Static level methods all hand off to writeLog, which builds the message text, appends a stack
 * trace when an exception is given, and writes it at the chosen priority under ImageLoader.TAG.
 */
package com.app.util.log;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Wrap android logger to unify the log style
 * 
 */
public final class AppLogger {

	
	public static void debug(String format, Object... params) {
		writeLog(Log.DEBUG, null, format, params);
	}

	public static void info(String format, Object... params) {
		writeLog(Log.INFO, null, format, params);
	}

	public static void warn(String format, Object... params) {
		writeLog(Log.WARN, null, format, params);
	}

	public static void error(Throwable ex) {
		writeLog(Log.ERROR, ex, null);
	}

	public static void error(Throwable ex, String format, Object... params) {
		writeLog(Log.ERROR, ex, format, params);
	}
	
	private static void writeLog(int priority, Throwable exception, String format, Object... params) {
		// With no params, format is used as is, so a literal "%" is not parsed; error(Throwable)
		// reaches here with a null format and no params, giving a null msg.
		String msg = params.length > 0 ? String.format(format, params) : format;
		if (exception != null) {
			// Falls back to the exception's own message, which may itself be null.
			if (msg == null) {
				msg = exception.getMessage();
			}
			msg = String.format("%1$s\n%2$s", msg, Log.getStackTraceString(exception));
		}
		Log.println(priority, ImageLoader.TAG, msg);
	}
}
