/*
 * Looks up the multimedia image service through the framework, starts a load with it, and turns
 * the service's callbacks into ImageWorkerCallback calls keyed by the requested path. A successful
 * load always hands back a BitmapDrawable; any other kind of drawable is first drawn into a new
 * bitmap. If the service is missing, the callback gets onFailure at once and no onStart.
 */
package com.alipay.mobile.commonbiz.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.mobile.framework.LauncherApplicationAgent;

/** Loads an image by path through the multimedia image service and hands back a BitmapDrawable. */
public class ImageWorker {
    /**
     * Used only to get the resources for a converted bitmap.
     */
    private final Context context;
    /**
     * Passed to the service only on sized loads.
     */
    private final String business;

    public ImageWorker(Context context) {
        this(context, null);
    }

    /** business names the caller to the image service (null for none). */
    public ImageWorker(Context context, String business) {
        this.context = context;
        this.business = business;
    }

    public void loadImage(final String path, final ImageWorkerCallback callback) {
        loadImage(path, callback, 0, 0);
    }

    /** Loads the image scaled to width x height; 0 x 0 keeps its own size. */
    public void loadImage(final String path, final ImageWorkerCallback callback, int width, int height) {
        MultimediaImageService service = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(MultimediaImageService.class.getName());
        // The callback must not be null, because every path calls into it.
        if (service == null) {
            // The error code is -1 for every failure this class reports.
            callback.onFailure(path, -1, "no image service");
            return;
        }
        callback.onStart(path);
        APImageDownLoadCallback loadCallback = new APImageDownLoadCallback() {
            @Override
            public void onSucc(APImageDownloadRsp rsp) {
                Drawable drawable = rsp == null ? null : rsp.getDrawable();
                if (drawable instanceof BitmapDrawable) {
                    callback.onSuccess(path, (BitmapDrawable) drawable);
                } else if (drawable != null) {
                    // A drawable with no intrinsic size reports -1; Math.max keeps the bitmap at
                    // least 1x1 so createBitmap does not throw.
                    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
                    drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    drawable.draw(new android.graphics.Canvas(bitmap));
                    callback.onSuccess(path, new BitmapDrawable(context.getResources(), bitmap));
                } else {
                    callback.onFailure(path, -1, "empty image");
                }
            }

            @Override
            public void onError(APImageDownloadRsp rsp, Exception e) {
                // The callback gets the requested path, not anything from the response.
                callback.onFailure(path, -1, e == null ? null : e.getMessage());
            }

            @Override
            public void onProcess(String sourcePath, int progress) {
                // The int progress widens to the callback's double parameter.
                callback.onProgress(path, progress);
            }
        };
        // Both sides must be positive. With one side 0 or negative, such as 200 x 0, the plain
        // call loads the image at its own size and business is not passed.
        if (width > 0 && height > 0) {
            service.loadImage(path, loadCallback, width, height, business);
        } else {
            service.loadImage(path, loadCallback);
        }
    }
}
