/*
 * Carries the arguments of one image load as a single object whose public fields are set directly.
 */
package com.alipay.android.phone.mobilecommon.multimedia.graphics.data;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDisplayer;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions;

/** One image load described field by field. */
public class APImageLoadRequest {
    public String path;
    public ImageView imageView;
    public Drawable defaultDrawable;
    /**
     * Zero or less means no size: the options' size is used if given, otherwise the image's
     * original size.
     */
    public int width;
    public int height;
    public CutScaleType cutScaleType = CutScaleType.NONE;
    /**
     * When set, this displayer wins over the one inside options.
     */
    public APDisplayer displayer;
    public APImageDownLoadCallback callback;
    public DisplayImageOptions options;
}
