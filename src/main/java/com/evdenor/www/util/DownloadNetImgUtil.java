package com.evdenor.www.util;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Fetches the catalogue server's JSON and pictures over HTTP. Callers run it off the main thread.
 */
public class DownloadNetImgUtil {

	/**
	 * Returns the body of a GET on url as UTF-8 text.
	 */
	public static String getNetJsonContent(String url) throws ClientProtocolException, IOException {
		HttpResponse response = new DefaultHttpClient().execute(new HttpGet(url));
		return EntityUtils.toString(response.getEntity(), "UTF-8");
	}

	/**
	 * Downloads the picture at url into a file and returns the file's Uri; an answer that is not OK
	 * throws an IOException. The file lies in java.io.tmpdir, which Android points at the app's cache
	 * folder; one url always maps to the same file.
	 */
	public static Uri getImage(String url) throws IOException {
		HttpResponse response = new DefaultHttpClient().execute(new HttpGet(url));
		if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
			throw new IOException(response.getStatusLine() + " for " + url);
		}
		// Written aside and then renamed, so a reader never sees a half-written picture.
		File part = File.createTempFile("img", null);
		OutputStream out = new FileOutputStream(part);
		try {
			response.getEntity().writeTo(out);
		} finally {
			out.close();
		}
		File file = new File(part.getParentFile(), "img" + Integer.toHexString(url.hashCode()));
		if (!part.renameTo(file)) {
			throw new IOException("cannot store " + file);
		}
		return Uri.fromFile(file);
	}

	/**
	 * The same download for AsyncImageTask, which shows its default bitmap itself when this throws.
	 */
	public static Uri getImage(String url, Bitmap defaultBitmap, ImageView imageView) throws IOException {
		return getImage(url);
	}
}
