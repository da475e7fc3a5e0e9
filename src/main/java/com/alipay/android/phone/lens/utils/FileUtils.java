/*
 * Wraps the multimedia file service for lens resources. It can check whether a URL is already
 * cached and start a background download when it is not. It can also download by cloud id and md5,
 * create a file along with its missing folders, and pick an app-specific external directory. The
 * cache check and the background download find the service through the application's micro-app
 * context, while downloadFile uses MicroServiceUtil. Each of these logs and returns early when the
 * service is absent.
 */
package com.alipay.android.phone.lens.utils;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.android.phone.androidannotations.utils.PermissionUtils;
import com.alipay.android.phone.lens.LensExecutor;
import com.alipay.android.phone.lens.obfuscated.FileDownloadTask;
import com.alipay.android.phone.lens.obfuscated.LensFileDownloadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaFileService;
import com.alipay.android.phone.mobilecommon.multimedia.api.transfer.IFileService;
import com.alipay.android.phone.mobilecommon.multimedia.file.APFileDownCallback;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileQueryResult;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileReq;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;

// 基于支付宝实现的 FileUtils
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class FileUtils {
    private static final String TAG = "[Lens]FileUtils";

    /**
     * 如果资源还没有下载，发起后台下载任务
     *
     * @param cloudUrl url
     * @return 资源是否已缓存
     */
    public static boolean isResourceLoaded(String cloudUrl) {
        String filePath = null;

        IFileService fileService = (MultimediaFileService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(MultimediaFileService.class.getName());

        if (fileService == null) {
            LogCatLog.e(TAG, "fileService is null");
        } else {
            // Only a successful query counts, and its path must also be non-empty; a failed query
            // leaves filePath null.
            APFileQueryResult queryResult = fileService.queryCacheFile(cloudUrl);
            if (queryResult.success) {
                filePath = queryResult.path;
            }
        }

        boolean hasLoaded = !TextUtils.isEmpty(filePath);
        LogCatLog.d(TAG, "checkMarsResAndDownload, hasLoaded=" + hasLoaded + ", url=" + cloudUrl);

        if (!hasLoaded) {
            // 如果资源还没下载，发起后台下载任务
            downloadInBackground(cloudUrl, new LensFileDownloadCallback());
        }

        return hasLoaded;
    }

    /**
     * Returns true when the file already exists or is created now. Returns false for an empty
     * path, a failed create or an exception. Example: for "/a/b/c.txt" with /a missing, mkdirs
     * makes /a/b, then createNewFile makes c.txt and the method returns true.
     */
    public static boolean createFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        // 如果文件已存在，返回 true
        File file = new File(path);
        if (file.exists()) {
            return true;
        }

        // 如果不存在则尝试创建文件
        String parentPath = file.getParent();
        if (!TextUtils.isEmpty(parentPath)) {
            // 先创建文件夹
            File parentFile = new File(parentPath);
            if (!parentFile.exists()) {
                // The mkdirs result is only logged. If it failed, createNewFile below throws or
                // returns false, and that decides the result.
                boolean ok = parentFile.mkdirs();
                LogCatLog.d(TAG, "createFile, parentPath=" + parentPath + ", mkdirs=" + ok);
            }
        }

        // 再创建文件
        try {
            // createNewFile returns false when the file appeared after the exists check, so a race
            // can yield false for a file that now exists.
            boolean ok = file.createNewFile();
            LogCatLog.d(TAG, "createFile, path=" + path + ", createNewFile=" + ok);
            return ok;
        } catch (Exception e) {
            LogCatLog.e(TAG, "createFile, path=" + path, e);
        }
        return false;
    }

    public static void downloadInBackground(final String fileUrl, final APFileDownCallback downCallback) {
        MultimediaFileService fileService = (MultimediaFileService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(MultimediaFileService.class.getName());
        if (fileService == null) {
            LogCatLog.e(TAG, "fileService is null");
            return;
        }

        FileDownloadTask downloadTask = new FileDownloadTask(fileService, fileUrl, downCallback);
        // The task holds the service, URL and callback, and the executor runs it off the calling
        // thread.
        LensExecutor.execute2(downloadTask, true);
    }

    public static void downloadFile(String cloudId, String md5, boolean isZip, OnDownloadListener listener) {
        LogCatLog.d(TAG, "downloadFile, cloudId=" + cloudId + ", md5=" + md5 + ", needUnzip=" + isZip);

        // Both values are required; if either is empty nothing is downloaded and the listener is
        // never called.
        if (TextUtils.isEmpty(cloudId) || TextUtils.isEmpty(md5)) {
            return;
        }

        IFileService fileService = (MultimediaFileService) MicroServiceUtil.getExtServiceByInterface(MultimediaFileService.class);
        if (fileService == null) {
            LogCatLog.d(TAG, "downloadFile failed! fileService=null");
            return;
        }

        APFileReq fileReq = new APFileReq();
        fileReq.setCloudId(cloudId);
        // "EmeraldEyes" is set as the request's biz type and is also passed as the third argument
        // of downLoad.
        fileReq.setBizType("EmeraldEyes");
        fileReq.setMd5(md5);
        fileReq.setUnzip(isZip);

        fileService.downLoad(fileReq, new FileDownloadCallback(listener), "EmeraldEyes");
    }

    public static File getExternalFilesDir(Context context) {
        String extFilePath = null;
        File filesDir;

        // From Android Q onward, the "EmeraldEyesAssets" app-specific directory is used without a
        // permission check. Below Q, the other subdirectory is used only when
        // WRITE_EXTERNAL_STORAGE is granted; otherwise the result is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            filesDir = context.getExternalFilesDir("EmeraldEyesAssets");

            if (filesDir != null) {
                extFilePath = filesDir.getAbsolutePath();
            }
        } else if (!PermissionUtils.hasSelfPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 记得运行时检查权限
            filesDir = null;
        } else {
            filesDir = context.getExternalFilesDir("alipay");

            if (filesDir != null) {
                extFilePath = filesDir.getAbsolutePath();
            }
        }
        // extFilePath serves only this log line. The returned File itself may be null, so callers
        // must check it.
        LogCatLog.d(TAG, "getExternalFiles: path=" + extFilePath);
        return filesDir;
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface OnDownloadListener {
        void onDownloaded(String filePath);
    }
}
