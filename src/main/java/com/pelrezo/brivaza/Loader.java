/*
 * ClassLoader that defines classes through native code in the "lda" library, using a handle
 * (cookie) that open returns for the given context. Lookups go to the parent loader first through
 * super.loadClass, and only classes it cannot find reach findClass, which asks the native
 * defineClass. release closes the handle once and also runs from finalize; after that findClass
 * fails.
 */
package com.pelrezo.brivaza;

import android.content.Context;

import java.lang.reflect.Method;

public class Loader extends ClassLoader {

	static {
		System.loadLibrary("lda");
	}

	private int cookie;
	private ClassLoader parentLoader;

	public Loader(Context context) {
		super(context.getClassLoader());
		parentLoader = context.getClassLoader();
		try {
			// A failure in open is swallowed and leaves cookie at 0, so every later findClass
			// throws IllegalStateException.
			cookie = open(context);
		} catch (Exception e) {
		}
	}

	@Override
	public Class loadClass(String className)
			throws ClassNotFoundException {
		return super.loadClass(className);
	}

	@Override
	protected Class findClass(String className)
			throws ClassNotFoundException {
		Class c = null;
		if (cookie == 0) {
			throw new IllegalStateException("cookie can't be null");
		} else {
			// Dotted names are converted to slash form before the native call, e.g. "a.b.C"
			// becomes "a/b/C".
			c = defineClass(className.replace('.', '/'), this, cookie);
		}
		// A null from the native side becomes ClassNotFoundException, which keeps the usual lookup
		// contract.
		if (c == null) {
			throw new ClassNotFoundException();
		} else {
			return c;
		}
	}

	@Override
	protected String findLibrary(String libname) {
		String path = super.findLibrary(libname);
		if (path == null) {
			// fall back to the parent loader's own findLibrary
			try {
				// ClassLoader.findLibrary is protected, so reflection is used to call it on the
				// parent; any reflection failure leaves path null.
				Method mtd = ClassLoader.class.getDeclaredMethod("findLibrary", String.class);
				mtd.setAccessible(true);
				path = (String) mtd.invoke(parentLoader, libname);
				 
			} catch (Exception e) {
			}
		}		
		return path;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		release();
	}

	protected void release() {
		if (cookie != 0) {
			close(cookie);
		}
		// Resetting cookie to 0 means repeated release calls close the handle only once.
		cookie = 0;
	}

	private static native int open(Context context);

	private static native void close(int cookie);

	private static native Class defineClass(String className,
			ClassLoader loader, int cookie);

}
