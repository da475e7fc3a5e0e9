package com.alipay.android.phone.mobilecommon.multimedia.api;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.ImageWorkerPlugin;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APCacheBitmapReq;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageLoadRequest;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUpRequest;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions;
import com.alipay.mobile.framework.service.ext.ExternalService;

/**
 * Image loading: a path (URL or local file) into an ImageView or a callback, with a placeholder,
 * a target size and the business name that asked for it.
 */
public abstract class MultimediaImageService extends ExternalService {
    public abstract void loadImage(String path, ImageView view, Drawable defaultDrawable);

    public abstract void loadImage(String path, ImageView view, Drawable defaultDrawable, String business);

    public abstract void loadImage(String path, ImageView view, Drawable defaultDrawable, int width, int height, String business);

    public void loadImage(String path, ImageView view, Drawable defaultDrawable, int width, int height) {
        loadImage(path, view, defaultDrawable, width, height, null);
    }

    public abstract void loadImage(String path, ImageView view, int width, int height, String business);

    public abstract void loadImage(String path, APImageDownLoadCallback callback, int width, int height, String business);

    public abstract void loadImage(String path, ImageView view, DisplayImageOptions options, APImageDownLoadCallback callback, String business);

    /** The same load with no business tag. */
    public void loadImage(String path, ImageView view, DisplayImageOptions options, APImageDownLoadCallback callback) {
        loadImage(path, view, options, callback, null);
    }

    public abstract void loadImage(String path, APImageDownLoadCallback callback);

    /** Loads the image, then lets plugin work on it before the callback (null for none). */
    public void loadImage(String path, APImageDownLoadCallback callback, ImageWorkerPlugin plugin) {
        loadImage(path, callback);
    }

    public abstract void loadImage(String path, APImageDownLoadCallback callback, DisplayImageOptions options, String business);

    public abstract void loadImage(APImageLoadRequest request, String business);

    /** The bitmap of a path already in the memory cache, or null. */
    public abstract Bitmap loadCacheBitmap(APCacheBitmapReq req);

    /** Uploads a file or image bytes; the request's callback hears the steps. Returns the task. */
    public abstract APMultimediaTaskModel uploadImage(APImageUpRequest request, String business);
}
