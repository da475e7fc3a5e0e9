package com.alipay.android.phone.mobilecommon.multimedia.graphics;

import android.graphics.Bitmap;
import android.view.View;

/** A displayer that is also handed the decoded bitmap. */
public interface APBitmapDisplayer extends APDisplayer {
    void display(View view, Bitmap bitmap, String sourcePath);
}
