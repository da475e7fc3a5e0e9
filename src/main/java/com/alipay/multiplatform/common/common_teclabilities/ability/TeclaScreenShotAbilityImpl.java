/*
 * Takes a screenshot of the top activity and either saves it to the public gallery or writes it to
 * an app temp directory, reporting the result through a ScreenShotEvent. screenShot captures the
 * window, applies the size, format and quality defaults, then optionally scales and compresses the
 * bitmap. The gallery path goes through saveToGallery. That method asks for storage permission at
 * most once per instance, then calls saveImage, which leaves the written path in the imagePath
 * field for saveToGallery to read back. The temp path runs on a background executor through the
 * Runnable. Both paths finish in toSuccess, which turns a file path into a local id.
 */
package com.alipay.multiplatform.common.common_teclabilities.ability;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.common.common_teclabilities.utils.CommonUtils;
import com.alipay.mobile.wallet.xiaomiservice.util.ExecutorUtils;
import com.alipay.multiplatform.common.common_teclabilities.utils.FileUtils;
import com.alipay.multiplatform.common.tecla.base.TeclaContext;
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult;
import com.alipay.multiplatform.common.tecla_interface.callee.ScreenShotAbility;
import com.alipay.multiplatform.common.tecla_interface.callee.ScreenShotEvent;
import com.alipay.multiplatform.common.tecla_interface.callee.ScreenShotParams;
import com.alipay.multiplatform.common.tecla_interface.callee.ScreenShotRsp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截屏
 */
@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":multiplatform-common-mpaas_common_teclabilities", BundleName="multiplatform-common-mpaas_common_teclabilities")
public class TeclaScreenShotAbilityImpl extends ScreenShotAbility {
    /**
     * When this is non-null, every method first offers its call to PatchProxy with an index
     * string. A supported result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int REQUEST_CODE = 1012;
    private static final String SNAP_SHOT_JPG = "jpg";
    private static final String TAG = "TeclaScreenShotAbilityImpl";
    /**
     * Set to true just before the first permission request and never reset in the shown code. A
     * later call that still lacks permission fails with 602 instead of asking again.
     */
    private boolean mAlreadyRequestPermission;

    /**
     * Written by saveImage and read by saveToGallery after saveImage returns 0. The value is held
     * on the instance rather than passed back.
     */
    private String imagePath;

    /**
     * 截屏函数，返回当前屏的Bitmap
     */
    private static Bitmap captureScreen(Activity activity) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(activity, null, changeQuickRedirect, "2", Activity.class, Bitmap.class);
            if (proxyResult.isSupported) {
                return (Bitmap) proxyResult.result;
            }
        }
        try {
            View rootView = activity.getWindow().getDecorView();
            // 得到缓存  并让程序重新绘图
            rootView.buildDrawingCache();
            Rect rectFrame = new Rect();
            rootView.getWindowVisibleDisplayFrame(rectFrame);
            // The top of the visible frame is taken as the status bar height. For example, a
            // 1080x2340 cache with top 80 gives a 1080x2260 crop starting at y 80.
            int statusBarHeight = rectFrame.top;
            rootView.setDrawingCacheEnabled(true);
            Bitmap bitmap = rootView.getDrawingCache();
            bitmap = Bitmap.createBitmap(bitmap, 0, statusBarHeight, bitmap.getWidth(),
                    bitmap.getHeight() - statusBarHeight);
            // The cropped copy is returned after the drawing cache is released.
            rootView.destroyDrawingCache();
            return bitmap;

        } catch (Exception ignored) {
            LoggerFactory.getTraceLogger().error(TAG, "captureScreenException", ignored);
            return null;
        }
    }

    /**
     * Canonicalizes both paths so that "..", "." and symlinks resolve before the prefix test. It
     * returns false when canonicalization throws.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The trailing separator stops a sibling such as "/a/bc/x" from matching base "/a/b".
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public TeclaScreenShotAbilityImpl() {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Returns 0 on success, 1 when external storage is not mounted, 10 when compress reports
     * failure, and 3 for an escaped path or any exception.
     */
    private int saveImage(Bitmap image, String imageFormat, Activity activity, int quality) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{image, imageFormat, activity, quality, Bitmap.class, String.class, Activity.class, int.class, int.class}, this, changeQuickRedirect, "4");
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        String sdStatus = Environment.getExternalStorageState();
        // 判断是否安装有sdcard，并且可以进行读写
        if (!TextUtils.equals(sdStatus, Environment.MEDIA_MOUNTED)) {
            LoggerFactory.getTraceLogger().info(TAG, "snapshot MEDIA_MOUNTED=1");
            return 1;
        }
        try {
            String galleryDir = Environment.getExternalStorageDirectory() + "/DCIM/Alipay/";
            // The file name is the current millis plus the caller's format, e.g. "<millis>.png".
            // Because the format is caller supplied, it can contain path segments.
            imagePath = galleryDir + System.currentTimeMillis() + "." + imageFormat;
            // A format such as "x/../../y" resolves outside the gallery directory and is rejected
            // with 3.
            if (!isInsideDir(galleryDir, imagePath)) {
                LoggerFactory.getTraceLogger().info(TAG, "invalid image format");
                return 3;
            }
            FileUtils.create(imagePath);
            FileOutputStream fileOutputStream = new FileOutputStream(imagePath);
            // Only the exact string "jpg" selects JPEG; any other value, including "JPG", is
            // encoded as PNG.
            Bitmap.CompressFormat imgType = SNAP_SHOT_JPG.equals(imageFormat)
                    ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
            // quality 为0-100，100是高质量
            boolean isSuccess;
            try {
                isSuccess = image.compress(imgType, quality, fileOutputStream);
            } finally {
                // The stream is closed even if compress throws; that exception is then caught
                // below and becomes 3.
                fileOutputStream.close();
            }
            if (!isSuccess) {
                LoggerFactory.getTraceLogger().info(TAG, "compress failed");
                return 10;
            }
            // Asks the media scanner to index the new file so the gallery can show it. No
            // completion listener is passed.
            MediaScannerConnection.scanFile(activity, new String[]{imagePath},
                new String[]{"image/*"}, null);
            return 0;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, "saveImage exception.", e);
            return 3;
        }
    }

    /**
     * The last parameter is the compression quality. Without permission, the first call requests
     * it and re-enters through the callback. A second call still lacking permission recycles the
     * image and reports 602.
     */
    final void saveToGallery(Activity activity, String imageFormat, Bitmap image, ScreenShotEvent callback, int i) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{activity, imageFormat, image, callback, i, Activity.class, String.class, Bitmap.class, ScreenShotEvent.class, int.class, void.class}, this, changeQuickRedirect, "5").isSupported) {
                return;
            }
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            LoggerFactory.getTraceLogger().debug(TAG, "snapshot trySaveToGallery no permission, already checked: " + mAlreadyRequestPermission);
            if (mAlreadyRequestPermission) {
                if(image != null && !image.isRecycled()){
                    image.recycle();
                }
                callback.onError(new TeclaErrorResult(602,"图片保存相册失败,请检查存储文件权限是否通过"));
                return;
            }
            mAlreadyRequestPermission = true;
            MicroApplicationContext microApplicationContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
            if (microApplicationContext != null) {
                // The callback re-enters regardless of the grant result. The flag set above makes
                // that re-entry end in either a save or a 602 error, never another request.
                microApplicationContext.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_CODE, (requestCode, permissions, grantResults) ->
                                // 再次检查权限，第二次拒绝时回调错误
                                saveToGallery(activity, imageFormat, image, callback, i));
            } else {
                // Without an application context no request is made, though the flag stays set.
                callback.onError(new TeclaErrorResult(606, "请求权限异常"));
            }
        } else {
            LoggerFactory.getTraceLogger().debug(TAG, "snapshot trySaveToGallery have permission!");
            int code = saveImage(image, imageFormat, activity, i);
            // A non-zero code from saveImage only triggers onSaveToGallery(false); onError is not
            // called.
            if (code == 0) {
                LoggerFactory.getTraceLogger().debug(TAG, "snapshot save path=" + imagePath);
                toSuccess(imagePath, callback);
                callback.onSaveToGallery(true);
            } else {
                callback.onSaveToGallery(false);
            }
        }
    }

    private void toSuccess(String imagePath, ScreenShotEvent event) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{imagePath, event, String.class, ScreenShotEvent.class, void.class}, this, changeQuickRedirect, "7").isSupported) {
                return;
            }
        }
        // An empty local id from CommonUtils is reported as 601; otherwise the id goes back to the
        // event in a ScreenShotRsp.
        String localId = CommonUtils.pathToLocal(imagePath);
        if (TextUtils.isEmpty(localId)) {
            event.onError(new TeclaErrorResult(601, "APMToolService为空或者获取异常"));
        } else {
            ScreenShotRsp rsp = new ScreenShotRsp();
            rsp.setLocalId(localId);
            event.onSuccess(rsp);
        }
    }

    @Override
    public void screenShot(TeclaContext context, ScreenShotParams params, ScreenShotEvent callback) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{context, params, callback, TeclaContext.class, ScreenShotParams.class, ScreenShotEvent.class, void.class}, this, changeQuickRedirect, "6").isSupported) {
                return;
            }
        }
        // With no foreground activity there is no window to capture, so the call fails with 604.
        Activity activity = LauncherApplicationAgent.getTopActivity();
        if (activity == null) {
            callback.onError(new TeclaErrorResult(604, "TopActivity为空，不能获取视图，查看是否打开应用页面"));
            return;
        }
        // 截图代码
        Bitmap bitmap = captureScreen(activity);
        if (bitmap != null && !bitmap.isRecycled()) {
            int maxHeight;
            int maxWidth;
            // A null or 0 limit means "keep the captured size"; the same rule applies to width and
            // quality.
            if (params.getMaxHeight() != null && params.getMaxHeight() != 0) {
                maxHeight = params.getMaxHeight();
            } else {
                maxHeight = bitmap.getHeight();
            }
            if (params.getMaxWidth() != null && params.getMaxWidth() != 0) {
                maxWidth = params.getMaxWidth();
            } else {
                maxWidth = bitmap.getWidth();
            }
            // A null saveToGallery flag is treated as false, so the temp-file path is taken.
            boolean saveToAlbums = params.getSaveToGallery() == null ? false : params.getSaveToGallery();
            String imageFormat;
            if (TextUtils.isEmpty(params.getImageFormat())) {
                imageFormat = SNAP_SHOT_JPG;
            } else {
                imageFormat = params.getImageFormat();
            }
            int quality;
            if (params.getQuality() != null && params.getQuality() != 0) {
                quality = params.getQuality();
            } else {
                // Quality 100 also skips the extra compression step below.
                quality = 100;
            }

            // Scaling happens only if a limit differs from the capture. For example, for a
            // 1080x2260 capture, maxWidth 540 with maxHeight unset calls scaleBitmap with 540 and
            // 2260.
            if (maxHeight != bitmap.getHeight() || maxWidth != bitmap.getWidth()) {
                // 进行缩放
                bitmap = CommonUtils.scaleBitmap(bitmap, maxWidth, maxHeight);
            }
            // 进行压缩
            if (bitmap != null && SNAP_SHOT_JPG.equalsIgnoreCase(imageFormat) && quality != 100) {
                bitmap = CommonUtils.imageQuality(bitmap, quality);
                LoggerFactory.getTraceLogger().info(TAG, "compress quality =" + quality);
            }

            if (saveToAlbums) {
                // 保存截屏，返回路径和localId
                saveToGallery(activity, imageFormat, bitmap, callback, quality);
            } else {
                // 不保存原图，文件保存到临时目录
                ExecutorUtils.getInstance().executeTask(
                        new TeclaScreenShotAbilityImpl$$ExternalSyntheticLambda0(this, activity, imageFormat, bitmap, callback));
            }
            return;
        }
        // Reached when capture returned null or a recycled bitmap.
        callback.onError(new TeclaErrorResult(603, "bitmap数据异常,获取图片失败"));
    }

    /**
     * Writes the image into the app temp directory and reports success through toSuccess. The
     * image is recycled on every path that reaches the write, and on the rejected-path branch.
     */
    public  void _lambda$screenShot$0$com_alipay_multiplatform_common_common_teclabilities_ability_TeclaScreenShotAbilityImpl(Activity activity, String imageFormat, Bitmap image, ScreenShotEvent event) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(new Object[]{activity, imageFormat, image, event, Activity.class, String.class, Bitmap.class, ScreenShotEvent.class, void.class}, this, changeQuickRedirect, "3").isSupported) {
                return;
            }
        }
        String filePath = FileUtils.getImageTempDir(activity);
        String fileName = System.currentTimeMillis() + "." + imageFormat;
        // 保证要保存图片的目录存在
        FileUtils.mkdirs(filePath);
        Bitmap.CompressFormat imgType = imageFormat.equals(SNAP_SHOT_JPG) ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        String pathSafety = filePath + fileName;
        // The same traversal check as the gallery path; a format that escapes the temp directory
        // gives 602 and frees the bitmap.
        if (!isInsideDir(filePath, pathSafety)) {
            event.onError(new TeclaErrorResult(602,"图片保存相册失败,请检查存储文件权限是否通过"));
            if(image != null && !image.isRecycled()){
                image.recycle();
            }
            return;
        }
        FileUtils.writeImage(image, imgType, pathSafety);
        LoggerFactory.getTraceLogger().info(TAG, "path to save=" + pathSafety);
        // Success is judged by the file existing after writeImage, not by any return value.
        if (!FileUtils.exists(pathSafety)) {
            event.onError(new TeclaErrorResult(602,"图片保存相册失败,请检查存储文件权限是否通过"));
        } else {
            // 回调到前端
            toSuccess(pathSafety, event);
        }
        //screenshot temp bitmap  回收
        if(image != null && !image.isRecycled()){
            image.recycle();
        }
    }
}
