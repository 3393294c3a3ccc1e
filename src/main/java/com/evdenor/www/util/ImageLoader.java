package com.evdenor.www.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the list pictures off the main thread and sets each on its ImageView on the main thread.
 * List rows are recycled, so a view only takes the picture of the url that it was given last.
 */
public class ImageLoader {

	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		imageViews.put(imageView, url);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					Uri uri = DownloadNetImgUtil.getImage(url);
					bitmap = BitmapFactory.decodeFile(uri.getPath());
				} catch (Exception e) {
					e.printStackTrace();
				}
				final Bitmap loaded = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (loaded != null && url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}
}
