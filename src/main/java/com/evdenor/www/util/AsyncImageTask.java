/*
 * Loads a network image off the UI thread and shows it in an ImageView, with a bundled default
 * bitmap as the fallback. The constructor decodes the default drawable before the task runs.
 * doInBackground hands the first URL, the default bitmap and the view to
 * DownloadNetImgUtil.getImage. onPostExecute then runs on the UI thread and shows either the
 * downloaded file or the default.
 */
package com.evdenor.www.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.evdenor.www.activity.R;

public class AsyncImageTask extends AsyncTask<String,Integer,Uri>{

    private ImageView imageView;
    private Bitmap bitmap;
    public AsyncImageTask(ImageView imageView, Context context){
        this.imageView = imageView;
        mContext = context;
        bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.default_download);
    }

    private Context mContext;

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Uri doInBackground(String... params) {

        Uri uri = null;
        try {
            // Only params[0] is used. Any exception leaves uri null, so the default bitmap is
            // shown.
            uri = DownloadNetImgUtil.getImage(params[0],bitmap,imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
        return uri;
    }

    @Override
    protected void onPostExecute(Uri result) {

        if (result != null && imageView != null) {
            System.out.println("imageView");
            // The Uri is read as a local file path, so getImage must return a file-based Uri.
            Bitmap pngBM = BitmapFactory.decodeFile(result.getPath());
            imageView.setImageBitmap(pngBM);
        }else {
            System.out.println("default");
            imageView.setImageBitmap(this.bitmap);
        }

    }
}
