/*
 * Shows a loaded image on an ImageView, routing any bitmap-backed drawable through the bitmap
 * overload. Views that are not ImageViews are left untouched.
 */
package com.alipay.android.phone.mobilecommon.multimedia.graphics;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/** Displayer working on bitmaps: a loaded drawable is handed on as its bitmap. */
public class APDefaultDisplayer implements APBitmapDisplayer {
    @Override
    public void display(View view, Drawable drawable, String sourcePath) {
        // A BitmapDrawable is unwrapped so that an override of the bitmap overload sees every
        // bitmap image. Other drawables go straight to the ImageView.
        if (drawable instanceof BitmapDrawable) {
            display(view, ((BitmapDrawable) drawable).getBitmap(), sourcePath);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        }
    }

    @Override
    public void display(View view, Bitmap bitmap, String sourcePath) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        }
    }
}
