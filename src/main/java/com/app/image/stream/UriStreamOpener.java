package com.app.image.stream;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

public abstract class UriStreamOpener {

	/**
	 * Retrieves {@link InputStream} according to {@link URI}<br />
	 * http, https and ftp URIs go to {@link #openNetworkStream(URI)}, file URIs to
	 * {@link #openFileStream(URI)}, all others to {@link #openCustomStream(URI)}.
	 * 
	 * @param uri
	 *            URI to retrieve
	 * @return {@link InputStream} of image
	 * @throws IOException
	 *             if some I/O error occurs reading from the input stream
	 */
	public InputStream openStream(URI uri) throws IOException {
		// A URI without a scheme gives null here; null matches none of the checks below and goes
		// to openCustomStream.
		String scheme = uri.getScheme();
		// Scheme comparison is case-sensitive, so "HTTP" or "File" is not matched here and is
		// routed to openCustomStream.
		if ("http".equals(scheme)
				|| SCHEME_HTTPS.equals(scheme)
				|| SCHEME_FTP.equals(scheme)
				) {
			return openNetworkStream(uri);
		} else if (SCHEME_FILE.equals(scheme)) {
			return openFileStream(uri);
		} else {
			// Unless a subclass overrides openCustomStream, this returns null for every
			// unrecognised scheme, so callers must handle a null stream.
			return openCustomStream(uri);
		}
	}

	/** Can be overriden to define custom {@link InputStream} retrieving for URIs with custom scheme */
	protected InputStream openCustomStream(URI uri) {
		// Does nothing by default
		return null;
	}

	/**
	 * Retrieves {@link InputStream} of image by URI (image is located in the network).
	 * 
	 * @param uri
	 *            Image URI
	 * @return {@link InputStream} of image
	 * @throws IOException
	 *             if some I/O error occurs reading from the input stream
	 */
	protected abstract InputStream openNetworkStream(URI uri) throws IOException;

	/**
	 * Retrieves buffered {@link InputStream} of image by URI (image is on the device's file system).
	 * 
	 * @param uri
	 *            Image URI
	 * @return {@link InputStream} of image
	 * @throws IOException
	 *             if some I/O error occurs
	 */
	protected InputStream openFileStream(URI uri) throws IOException {
		// The URL stream is wrapped with an 8192-byte buffer; the caller owns the returned stream
		// and must close it.
		return new BufferedInputStream(uri.toURL().openStream(), 8192);
	}

	/**
	 * These are compile-time constants, so declaring them after openStream has no effect on their
	 * values there.
	 */
	private static final String SCHEME_FILE = "file";
	private static final String SCHEME_FTP = "ftp";
	private static final String SCHEME_HTTPS = "https";

}
