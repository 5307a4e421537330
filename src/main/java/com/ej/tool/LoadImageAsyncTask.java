/*
 * Downloads a bitmap from the first URL argument in the background and shows it in the ImageView
 * set beforehand, skipping display when no view was set.
 */
package com.ej.tool;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

public class LoadImageAsyncTask extends AsyncTask<String, Integer, Bitmap> {

    private ImageView imageView;

    @Override
    protected void onPostExecute(Bitmap result) {
        if(imageView != null) {
            imageView.setImageBitmap(result);
        }
    }
    public void setImageView(ImageView imageView){
        this.imageView=imageView;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return ApacheUtility.GetBitmapByUrl(params[0]);
    }
}
