/*
 * Turns a bitmap into full-quality JPEG bytes and uploads them synchronously through the
 * multimedia file service, returning the cloud id the service assigns. uploadBitmap calls
 * compressBitmap first and stops on a null result. It then gets the file service through
 * ServiceFactory, sends a public request, and unwraps the response one level at a time. Each step
 * that can fail logs a warning and yields null. Both static methods first offer the call to the
 * quickRedirect patch hook and return the hook's result when it reports the call as supported.
 */
package com.alipay.android.phone.lens.rpc;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alipay.android.phone.lens.obfuscated.ImageUploadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaFileService;
import com.alipay.android.phone.mobilecommon.multimedia.api.transfer.IFileService;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileReq;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileRsp;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.ByteArrayOutputStream;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class ImageUploadUtil {
    /**
     * Patch hook checked at the start of every method; while it is null, each method runs its own
     * body.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Returns JPEG bytes at quality 100, or null when the bitmap is null or recycled, when
     * compress returns false or throws an Exception, or when the output is empty; source only
     * labels the log lines.
     */
    public static byte[] compressBitmap(String source, Bitmap bitmap) {
        byte[] uploadData;
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, bitmap, String.class, Bitmap.class, byte[].class}, null, quickRedirect, "0");
            if (proxyResult.isSupported) {
                return (byte[]) proxyResult.result;
            }
        }
        if (bitmap == null) {
            LogCatLog.w("ImageUploadUtil", new StringBuilder().append(source).append(", bitmap is null").toString());
            return null;
        } else if (bitmap.isRecycled()) {
            LogCatLog.w("ImageUploadUtil", new StringBuilder().append(source).append(", bitmap is recycled").toString());
            return null;
        } else {
            // The stream is in memory, but every path still tries to close it, and a failed close
            // is only logged.
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            try {
                // A false result from compress is treated as failure; the stream is still closed
                // before null is returned.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)) {
                    uploadData = os.toByteArray();
                    try {
                        os.close();
                    } catch (Exception e) {
                        LogCatLog.e("ImageUploadUtil", new StringBuilder().append(source).append(", close stream failed").toString(), e);
                    }
                    // An empty array counts as failure, so callers only ever receive null or
                    // non-empty data.
                    if (uploadData.length != 0) {
                        return uploadData;
                    }
                    LogCatLog.w("ImageUploadUtil", new StringBuilder().append(source).append(", uploadData is empty").toString());
                    return null;
                }
                LogCatLog.w("ImageUploadUtil", new StringBuilder().append(source).append(", compress bitmap failed").toString());
                try {
                    os.close();
                    return null;
                } catch (Exception e2) {
                    LogCatLog.e("ImageUploadUtil", new StringBuilder().append(source).append(", close stream failed").toString(), e2);
                    return null;
                }
            } catch (Exception e3) {
                LogCatLog.e("ImageUploadUtil", new StringBuilder().append(source).append(", compress bitmap failed").toString(), e3);
                try {
                    os.close();
                    return null;
                } catch (Exception e4) {
                    LogCatLog.e("ImageUploadUtil", new StringBuilder().append(source).append(", close stream failed").toString(), e4);
                    return null;
                }
            } catch (Throwable th) {
                try {
                    os.close();
                } catch (Exception e32) {
                    LogCatLog.e("ImageUploadUtil", new StringBuilder().append(source).append(", close stream failed").toString(), e32);
                }
                throw th;
            }
        }
    }

    /**
     * Blocks the calling thread until the upload returns, then gives the non-empty cloud id, or
     * null if any step fails.
     */
    public static String uploadBitmap(Bitmap bitmap) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(bitmap, null, quickRedirect, "1", Bitmap.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        byte[] uploadData = compressBitmap("uploadBitmapSync", bitmap);
        if (uploadData == null) {
            return null;
        }
        // ServiceFactory.getService returns null when the context is missing or the service is not
        // of the requested type, and that case is handled just below.
        IFileService fileService = (MultimediaFileService) ServiceFactory.getService(MultimediaFileService.class);
        if (fileService == null) {
            LogCatLog.w("ImageUploadUtil", "uploadBitmapSync, service is null");
            return null;
        }
        APFileReq fileReq = new APFileReq();
        // The request is marked public and tagged with the emerald_eyes biz type, which is also
        // passed as the third argument of upLoadSync.
        fileReq.setPublic(Boolean.valueOf(true));
        fileReq.setUploadData(uploadData);
        fileReq.setBizType("emerald_eyes");
        APFileRsp uploadRsp = fileService.upLoadSync(fileReq, new ImageUploadCallback(), "emerald_eyes");
        if (uploadRsp == null) {
            LogCatLog.w("ImageUploadUtil", "uploadBitmapSync, uploadRsp is null");
            return null;
        }
        // The cloud id is read from the request echoed back inside the response; an empty id
        // counts as failure just like a missing request.
        APFileReq resultFileReq = uploadRsp.getFileReq();
        if (resultFileReq == null) {
            LogCatLog.w("ImageUploadUtil", "uploadBitmapSync, fileReq is null");
            return null;
        }
        String cloudId = resultFileReq.getCloudId();
        if (!TextUtils.isEmpty(cloudId)) {
            return cloudId;
        }
        LogCatLog.w("ImageUploadUtil", "uploadBitmapSync, cloudId is empty");
        return null;
    }
}
