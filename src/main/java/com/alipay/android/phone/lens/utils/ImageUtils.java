/*
 * Static image helpers: picking a downsample factor from decoded bounds, decoding a thumbnail plus
 * its EXIF rotation from a file descriptor, finding the newest gallery image not yet reported, and
 * loading remote images into views. createThumbBitmapFromFd calls computeSampleSize between a
 * bounds-only decode and the real decode. getProbableImagePath stores the last path it returned in
 * shared preferences, so the same newest image is offered only once in a row. Each public method
 * first checks changeQuickRedirect and returns the patched result when PatchProxy reports the call
 * as supported.
 */
package com.alipay.android.phone.lens.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alipay.android.phone.lens.emerald.utils.SP;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;
import java.io.FileDescriptor;
import java.io.InputStream;

@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public abstract class ImageUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 根据大图的宽高设置缩略图的缩放比例
     */
    public static int computeSampleSize(final BitmapFactory.Options options) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(options, null, changeQuickRedirect, "0", BitmapFactory.Options.class, int.class);
            if (patchResult.isSupported) {
                return (Integer) patchResult.result;
            }
        }
        
        // Only outWidth and outHeight are read, so options must come from a decode with
        // inJustDecodeBounds set. The shorter side decides the factor.
        double w = options.outWidth;
        double h = options.outHeight;
        LogCatLog.d("[Lens]ImageUtils", "computeSampleSize, w=" + w + ", h=" + h);
        
        double side = (w < h ? w : h);
        int hysteresis = 1500;
        // Example: a 1200x4000 image has a shorter side of 1200, below 1500, so the factor is 1
        // and the image is decoded at full size.
        if ((int) side < hysteresis) {
            return 1;
        }
        // When the width is exactly 1500, the raw factor is forced to 1 even though the shorter
        // side reached 1500. For example, 1500x2000 gives 1 here and 2 after the rounding below.
        int sampleSize = (w <= hysteresis ? 1 : (int) side / hysteresis);
        
        if (sampleSize <= 8) {
            int tmp = 1;
            // This returns the smallest power of two strictly above the raw factor, not the
            // nearest one. For 4000x3000 the raw factor is 3000/1500 = 2; the loop goes 1, 2, 4,
            // so 4 is returned.
            while (tmp <= sampleSize) {
                tmp = tmp << 1;
            }
            return tmp;
        }
        // Raw factors above 8 round up to a multiple of 8. A shorter side of 15000 gives 10, and
        // (10 + 7) / 8 * 8 = 16.
        return (sampleSize + 7) / 8 * 8;
    }

    /**
     * 根据文件描述符创建缩略图
     *
     * @return nullable
     */
    public static BitmapInfo createThumbBitmapFromFd(final FileDescriptor targetFd) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(targetFd, null, changeQuickRedirect, "1", FileDescriptor.class, BitmapInfo.class);
            if (patchResult.isSupported) {
                return (BitmapInfo) patchResult.result;
            }
        }
        
        if (null != targetFd) {

            // The EXIF orientation becomes an angle of 0, 90, 180 or 270 for the result. Mirrored
            // or undefined orientations, and any EXIF read failure, leave it at 0.
            int angle = 0;
            try {
                // determine the orientation for this image
                ExifInterface exif = new ExifInterface(targetFd);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
                
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    angle = 90;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    angle = 180;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    angle = 270;
                }
            } catch (Exception ex) {
                // ignore: default angle is 0
            }
            
            Bitmap bitmap = null;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first decode fills only outWidth and outHeight without allocating pixels,
                // which computeSampleSize needs before the real decode.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFileDescriptor(targetFd, null, options);
                
                options.inSampleSize = ImageUtils.computeSampleSize(options);
                options.inJustDecodeBounds = false;
                options.inInputShareable = true;
                options.inPurgeable = true;
                
                // The second decode reads the same descriptor using the chosen sample size; a null
                // bitmap returns null at once.
                bitmap = BitmapFactory.decodeFileDescriptor(targetFd, null, options);
                if (bitmap != null) {
                    LogCatLog.d("[Lens]ImageUtils", "createThumbBitmapFromFd, type=" + bitmap.getConfig().name()
                        + ", width=" + bitmap.getWidth() + ", height=" + bitmap.getHeight());
                } else {
                    LogCatLog.d("[Lens]ImageUtils", "createThumbBitmapFromFd, resultBitmap is null");
                    return null;
                }
            } catch (Throwable t) {
                // Any decode error, including OutOfMemoryError since Throwable is caught, is only
                // logged and ends in the null return below.
                LogCatLog.e("[Lens]ImageUtils", "createThumbBitmapFromFd", t);
            }
            if (bitmap == null) {
                return null;
            }
            
            // The bitmap is returned without being rotated; rotation tells the caller how far it
            // should be turned.
            BitmapInfo resultInfo = new BitmapInfo();
            resultInfo.bitmap = bitmap;
            resultInfo.rotation = angle;
            return resultInfo;

        }
        
        return null;
    }

    /**
     * Get latest image in the system, and check its path valid
     *
     * @param recentSeconds the maximum age in seconds of the image
     *
     * @return the path (or content uri) of the latest image, nullable
     */
    public static String getProbableImagePath(final Context context, final double recentSeconds) throws Throwable {
        if (changeQuickRedirect != null) {
            Object[] args = new Object[] {context, recentSeconds, Context.class, double.class, String.class};
            PatchProxyResult patchResult = PatchProxy.proxy(args, null, changeQuickRedirect, "2");
            if (patchResult.isSupported) {
                return (String) patchResult.result;
            }
        }
        
        if (context == null) {
            LogCatLog.w("[Lens]ImageUtils", "getProbableImagePath, context is null");
            return null;
        }
        
        ContentResolver contentResolver = DexAOPEntry.android_content_Context_getContentResolver_proxy(context);
        
        // The query keeps four MIME types and sorts by _ID descending, so the first row is the
        // image with the highest id, taken as the newest.
        Cursor cursor = DexAOPEntry.android_content_ContentResolver_query_proxy(contentResolver,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            // Return all columns
            null,
            MediaStore.Images.Media.MIME_TYPE
                + "=? OR " + MediaStore.Images.Media.MIME_TYPE
                + "=? OR " + MediaStore.Images.Media.MIME_TYPE
                + "=? OR " + MediaStore.Images.Media.MIME_TYPE
                + "=?",
            new String[] {
                "image/jpeg",
                "image/png",
                "image/jpg",
                "image/gif" }, MediaStore.Images.ImageColumns._ID + " DESC");

        if (cursor == null) {
            LogCatLog.w("[Lens]ImageUtils", "getProbableImagePath, cursor is null");
            return null;
        } else if (cursor.getCount() <= 0) {
            LogCatLog.w("[Lens]ImageUtils", "getProbableImagePath, cursor count is 0");
            cursor.close();
            return null;
        }
        
        cursor.moveToFirst();
        long dateAdded = 0;
        String path = null;
        int id = 0;
        String displayName = null;
        // Each column is read only when present. A missing date_added leaves 0, which makes
        // duration the full epoch time in seconds and fails the recency check below.
        int columnIndex = cursor.getColumnIndex("date_added");
        if (columnIndex >= 0) {
            dateAdded = cursor.getLong(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("_data");
        if (columnIndex >= 0) {
            path = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
        if (columnIndex >= 0) {
            id = cursor.getInt(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME);
        if (columnIndex >= 0) {
            displayName = cursor.getString(columnIndex);
        }
        // The cursor is closed here because only the first row's values are used.
        cursor.close();
        
        // Images whose display name starts with alipay_ are never reported.
        if (!TextUtils.isEmpty(displayName) && displayName.startsWith("alipay_")) {
            LogCatLog.d("[Lens]ImageUtils", "getProbableImagePath, file name is alipay_");
            return null;
        }
        
        // After API level P, and on P preview builds, the _data path is replaced by a content URI
        // built from the row id. For example, id 42 gives EXTERNAL_CONTENT_URI followed by /42.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P
            || (Build.VERSION.SDK_INT == Build.VERSION_CODES.P && Build.VERSION.PREVIEW_SDK_INT > 0)) {
            //for android Q
            Uri queryUri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + File.separator + id);
            path = queryUri.toString();
        }
        
        // date_added is in seconds, so the current time is converted to seconds as well; duration
        // is the image's age.
        long now = System.currentTimeMillis() / 1000l;
        long duration = now - dateAdded;
        
        // check whether the photo still exists
        boolean exists = false;
        if (!TextUtils.isEmpty(path)) {
            if (TextUtils.isEmpty(path) || !path.startsWith("content://")) {
                // the real path
                File file = new File(path);
                exists = (file.isFile() && file.exists());
            } else {
                ContentResolver cr = DexAOPEntry.android_content_Context_getContentResolver_proxy(context);
                if (cr != null) {
                    try {
                        InputStream is = cr.openInputStream(Uri.parse(path));
                        exists = (is != null ? true : false);
                        if (is != null) {
                            is.close();
                        }
                    } catch (Throwable t) {
                        LogCatLog.e("[Lens]ImageUtils", "checkFileExists", t);
                    }
                }
            }
        }
        LogCatLog.d("[Lens]ImageUtils", "getProbableImagePath, path=" + path +
            ", recentSeconds=" + recentSeconds + ", duration=" + duration +
            ", exists=" + exists);
        // Example: with recentSeconds 30, an existing image added 10 seconds ago has duration 10
        // and passes. A future date_added gives a negative duration and fails.
        if (exists && 0 <= duration && duration <= recentSeconds) {
            SP sp = SP.INSTANCE;
            SharedPreferences latestPreferences = sp.prefs;
            String latestPath = latestPreferences != null
                ? latestPreferences.getString("key_latest_probable_image_path", null) : null;
            // The path is returned only when it differs from the value stored under
            // key_latest_probable_image_path, and it is then stored, so later calls for the same
            // image return null. If SP.INSTANCE.prefs is null, nothing is stored and the path is
            // returned on every call.
            if (!TextUtils.equals(latestPath, path)) {
                LogCatLog.d("emerald_eyes_sp", "setLatestProbableImagePath, path=" + path);
                SharedPreferences preferences = sp.prefs;
                if (preferences != null) {
                    preferences.edit().putString("key_latest_probable_image_path", path).apply();
                }
                return path;
            } else {
                LogCatLog.d("[Lens]ImageUtils", "getProbableImagePath, path is same as latest");
            }
        }
        
        return null;
    }

    public static void logRotateAngleOfCamera(final int orientation, final int facing) {
        if (changeQuickRedirect != null) {
            Object[] args = new Object[] {orientation, facing, int.class, int.class, void.class};
            if (PatchProxy.proxy(args, null, changeQuickRedirect, "3").isSupported) {
                return;
            }
        }
        
        // Only logs the two values; nothing is computed or returned.
        LogCatLog.d("[Lens]ImageUtils", "getRotateAngleOfCamera, orientation=" + orientation + ", facing=" + facing);
    }

    public static void loadImage(final String url, final Drawable defaultDrawable, final ImageView imageView,
                                 final APImageDownLoadCallback callback) {
        if (changeQuickRedirect != null) {
            Object[] args = new Object[] { url, defaultDrawable, imageView, callback, String.class, Drawable.class, ImageView.class, APImageDownLoadCallback.class, void.class };
            if (PatchProxy.proxy(args, null, changeQuickRedirect, "4").isSupported) {
                return;
            }
        }
        
        // Delegates with CutScaleType.NONE and progressive display turned off.
        ImageUtils.loadImageWithOptions(url, defaultDrawable, imageView, callback, CutScaleType.NONE, false);
    }

    public static void loadImageWithOptions(final String url, final Drawable defaultDrawable, final ImageView imageView,
                                            final APImageDownLoadCallback callback, final CutScaleType cutScaleType, final boolean progressive) {
        if (changeQuickRedirect != null) {
            Object[] args = new Object[] { url, defaultDrawable, imageView, callback, cutScaleType, progressive, String.class, Drawable.class, ImageView.class, APImageDownLoadCallback.class, CutScaleType.class, boolean.class, void.class };
            if (PatchProxy.proxy(args, null, changeQuickRedirect, "5").isSupported) {
                return;
            }
        }
        
        // An empty url returns before any options are built, so the view never gets the
        // placeholder and keeps whatever it already shows.
        if (TextUtils.isEmpty(url)) {
            LogCatLog.w("[Lens]ImageUtils", "loadImage, picUrl is empty");
            return;
        }
        // defaultDrawable is shown while the image loads.
        DisplayImageOptions displayOpt = new DisplayImageOptions.Builder().imageScaleType(cutScaleType).progressive(progressive).showImageOnLoading(defaultDrawable).build();
        MultimediaImageService imageService = MicroServiceUtil.getExtServiceByInterface(MultimediaImageService.class);
        // When no MultimediaImageService is registered, the call is a logged no-op.
        if (imageService == null) {
            LogCatLog.w("[Lens]ImageUtils", "loadImage, service is null");
            return;
        }
        // Loading and display are left to the service, which receives the callback as given.
        imageService.loadImage(url, imageView, displayOpt, callback, "Scan");
    }

}
