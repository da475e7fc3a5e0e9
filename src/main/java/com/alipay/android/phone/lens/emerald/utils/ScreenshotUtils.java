package com.alipay.android.phone.lens.emerald.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.alipay.android.phone.androidannotations.utils.PermissionUtils;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.permission.PermissionHelper;

import java.io.OutputStream;

/** Saves lens pictures to the phone's album, asking for the photo permission first where needed. */
public final class ScreenshotUtils {
    private static final String TAG = "ScreenshotUtils";

    private ScreenshotUtils() {
    }

    /** Runs task once the album may be written (at once when allowed), otherwise onDenied. */
    public static void checkStoragePermission(Activity activity, Runnable task, Runnable onDenied) {
        if (Build.VERSION.SDK_INT >= 29 || PermissionUtils.hasSelfPermissions(activity, PermissionHelper.getPhotoPermission())) {
            task.run();
            return;
        }
        requestPermission(activity, task, onDenied);
    }

    public static void requestPermission(Activity activity, Runnable onGranted, Runnable onDenied) {
        com.alipay.android.phone.lens.utils.PermissionUtils.requestPermission(activity, PermissionHelper.getPhotoPermission(), true, onGranted, onDenied);
    }

    /** Runs the save task once the album may be written. */
    public static void runSaveTask(Activity activity, Runnable task, Runnable onDenied) {
        checkStoragePermission(activity, task, onDenied);
    }

    /** Writes the bitmap as a JPEG into the album; false when it could not be written. */
    public static boolean saveBitmapToAlbum(Activity activity, Bitmap bitmap) {
        if (activity == null || bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "lens_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        } catch (Exception e) {
            LogCatLog.e(TAG, "saveBitmapToAlbum", e);
            return false;
        }
    }

    public static void saveToGallery(Activity activity, Bitmap bitmap) {
        LogCatLog.d(TAG, "saveToGallery, saved=" + saveBitmapToAlbum(activity, bitmap));
    }
}
