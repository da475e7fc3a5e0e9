package com.alipay.android.phone.mobilecommon.multimedia.graphics;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Puts a loaded image on its target view instead of the service's default ImageView handling. */
public interface APDisplayer {
    void display(View view, Drawable drawable, String sourcePath);
}
