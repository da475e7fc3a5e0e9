package com.alipay.android.phone.lens.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.alipay.android.phone.lens.utils.BitmapInfo;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.service.PhotoInfo;
import com.alipay.mobile.beehive.service.PhotoSelectListener;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;

import java.io.File;
import java.util.List;

public final class PhotoSelectHandler implements PhotoSelectListener {

    public static ChangeQuickRedirect quickRedirect;
    public PicSelector picSelector;
    public PicSelector.OnPictureSelectedResultCallback callback;

    public PhotoSelectHandler(PicSelector picSelector, PicSelector.OnPictureSelectedResultCallback callback) {
        if (quickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0", new Object[]{picSelector, callback});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.picSelector = picSelector;
        this.callback = callback;
    }

    @Override
    public final void onSelectCanceled() {
        if (quickRedirect != null) {
            if (PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
                return;
            }
        }
        if (this.callback != null) {
            this.callback.onCanceled();
        }
    }

    @Override
    public final void onPhotoSelected(List list, Bundle bundle) {
        if (quickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{list, bundle, List.class, Bundle.class, void.class}, this, quickRedirect, "1").isSupported) {
                return;
            }
        }
        // Only the first selected photo is used, matching the one-photo limit PicSelector
        // requests; an empty list makes get(0) throw.
        PhotoInfo photoInfo = (PhotoInfo) list.get(0);
        PicSelector.OnPictureSelectedResultCallback callback = this.callback;
        if (photoInfo == null || TextUtils.isEmpty(photoInfo.getPhotoPath())) {
            if (callback != null) {
                callback.onFailed();
                return;
            }
            return;
        }
        String photoPath = photoInfo.getPhotoPath();
        // 对path进行解码操作
        int exif;
        BitmapInfo photoInfo2 = null;
        int i = 28;
        ParcelFileDescriptor fileDescriptor = null;
        if (TextUtils.isEmpty(photoPath)) {
            if (callback != null) {
                callback.onFailed();
            }
        } else {
            if (Build.VERSION.SDK_INT <= 28 && (Build.VERSION.SDK_INT != 28 || Build.VERSION.PREVIEW_SDK_INT <= 0)) {
                i = 0;
            }
            if (i <= 0 || !photoPath.startsWith("content://")) {
                BitmapFactory.Options options;
                if (photoPath.startsWith("file://")) {
                    photoPath = photoPath.substring(7);
                }
                File file = new File(photoPath);
                // A missing file skips decoding and leaves the result null, which leads to
                // onFailed below.
                if (file.exists() && file.exists()) {
                    try {
                        // EXIF orientations 3, 6 and 8 map to rotations of 180, 90 and 270
                        // degrees; any other value, including the mirrored ones, and any read
                        // error give 0.
                        exif = new ExifInterface(file.getAbsolutePath()).getAttributeInt("Orientation", 0);
                        switch (exif) {
                            case 3:
                                exif = 180;
                                break;
                            case 6:
                                exif = 90;
                                break;
                            case 8:
                                exif = 270;
                                break;
                            default:
                                exif = 0;
                                break;
                        }
                    } catch (Exception e) {
                        exif = 0;
                    }
                    options = new BitmapFactory.Options();
                    // The first pass decodes only the dimensions into options, so
                    // ImageUtils.computeSampleSize can pick a downsampling factor before the real
                    // decode.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getPath(), options);
                    options.inSampleSize = ImageUtils.computeSampleSize(options);
                    options.inJustDecodeBounds = false;
                    options.inInputShareable = true;
                    options.inPurgeable = true;
                    Bitmap bitmap = null;
                    // Catching Throwable also covers OutOfMemoryError; the bitmap then stays null
                    // and the photo counts as failed.
                    try {
                        bitmap = BitmapFactory.decodeFile(file.getPath(), options);
                        if (bitmap == null) {
                            LogCatLog.d("[Lens]ImageUtils", "createThumbBitmapFromFile, resultBitmap is null");
                        } else {
                            LogCatLog.d("[Lens]ImageUtils", "createThumbBitmapFromFile, type=" + bitmap.getConfig().name() + ", width=" + bitmap.getWidth() + ", height=" + bitmap.getHeight());
                        }
                    } catch (Throwable th) {
                        LogCatLog.e("[Lens]ImageUtils", "createThumbBitmapFromFile", th);
                    }
                    if (bitmap != null) {
                        BitmapInfo photoInfo3 = new BitmapInfo();
                        photoInfo3.bitmap = bitmap;
                        photoInfo3.rotation = exif;
                        photoInfo2 = photoInfo3;
                    }
                }
            } else if (!TextUtils.isEmpty(photoPath)) {
                try {
                    LogCatLog.d("PicSelector", "decodeByFd, fdPath=" + photoPath);
                    // Opens the URI read-only through the application's content resolver and
                    // decodes straight from the descriptor, so no file path is needed; any
                    // exception leaves the result null.
                    fileDescriptor = AlipayApplication.getInstance().getContentResolver().openFileDescriptor(Uri.parse(photoPath), "r");
                    if (fileDescriptor != null) {
                        photoInfo2 = ImageUtils.createThumbBitmapFromFd(fileDescriptor.getFileDescriptor());
                    }
                } catch (Exception e3) {
                    // 解码失败时结果保持为空
                } finally {
                    // Closed in finally whether decoding succeeded or threw; a failure to close is
                    // only logged.
                    if (fileDescriptor != null) {
                        try {
                            fileDescriptor.close();
                        } catch (Exception e4) {
                            LogCatLog.e("PicSelector", "decodeByFd, fdPath=" + photoPath, e4);
                        }
                    }
                }
            }
            if (photoInfo2 == null || photoInfo2.bitmap == null) {
                if (callback != null) {
                    callback.onFailed();
                    return;
                }
                return;
            } else if (photoInfo2.bitmap.getWidth() < 200 || photoInfo2.bitmap.getHeight() < 200) {
                // 图片大小检测
                if (callback != null) {
                    callback.onFailed();
                    return;
                }
                return;
            } else {
                // 旋转角度计算
                if (photoInfo2.rotation == 0) {
                    Bitmap bitmap3 = photoInfo2.bitmap;
                    if (callback != null) {
                        callback.onPictureSelected(bitmap3, false);
                        return;
                    } else {
                        bitmap3.recycle();
                        return;
                    }
                } else {
                    Matrix matrix = new Matrix();
                    // Rotating about the centre with createBitmap yields a bitmap sized to the
                    // rotated bounds, e.g. 800x600 at 90 degrees gives 600x800; filter set to true
                    // smooths the resampling.
                    matrix.postRotate((float) photoInfo2.rotation, photoInfo2.bitmap.getWidth() / 2, photoInfo2.bitmap.getHeight() / 2);
                    Bitmap createBitmap = Bitmap.createBitmap(photoInfo2.bitmap, 0, 0, photoInfo2.bitmap.getWidth(), photoInfo2.bitmap.getHeight(), matrix, true);
                    if (createBitmap == null) {
                        createBitmap = photoInfo2.bitmap;
                    } else if (callback != null) {
                        // The unrotated source is recycled once the rotated copy exists, so the
                        // callback receives and owns only the rotated bitmap.
                        photoInfo2.bitmap.recycle();
                        callback.onPictureSelected(createBitmap, false);
                        return;
                    }
                    createBitmap.recycle();
                    return;
                }
            }
        }
    }
}
