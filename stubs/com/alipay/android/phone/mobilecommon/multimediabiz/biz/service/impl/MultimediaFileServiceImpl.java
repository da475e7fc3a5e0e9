/* Stand-in for the multimedia file SDK's service (the media file server is not reachable here): uploads are
 * stored under the app's files/multimedia_files with a new cloud id as name; buildUrl gives that file's file:// URI;
 * downloads copy a stored cloud id, a local path/file:// URI or fetch an http(s) URL to the save path. */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.impl;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaFileService;
import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.file.APFileDownCallback;
import com.alipay.android.phone.mobilecommon.multimedia.file.APFileUploadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileDownloadRsp;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileQueryResult;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileReq;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileRsp;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileUploadRsp;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MultimediaFileServiceImpl extends MultimediaFileService {
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Map<String, Future<?>> tasks = new ConcurrentHashMap<>();

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
        executor.shutdownNow();
    }

    private static File storeDir() {
        File dir = new File(LauncherApplicationAgent.getInstance().getApplicationContext().getFilesDir(), "multimedia_files");
        dir.mkdirs();
        return dir;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static long copy(InputStream in, File out) throws IOException {
        File parent = out.getParentFile();
        if (parent != null) parent.mkdirs();
        long n = 0;
        try (InputStream is = in; OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int r; (r = is.read(buf)) > 0; n += r) os.write(buf, 0, r);
        }
        return n;
    }

    private static <T extends APFileRsp> T rsp(T rsp, APFileReq req, int code, String msg) {
        rsp.setFileReq(req);
        rsp.setRetCode(code);
        rsp.setMsg(msg);
        return rsp;
    }

    @Override
    public APMultimediaTaskModel upLoad(final APFileReq req, final APFileUploadCallback callback, String business) {
        final APMultimediaTaskModel task = new APMultimediaTaskModel(newId());
        tasks.put(task.getTaskId(), executor.submit(() -> {
            doUpload(task, req, callback);
            tasks.remove(task.getTaskId());
        }));
        return task;
    }

    @Override
    public APFileUploadRsp upLoadSync(APFileReq req, APFileUploadCallback callback, String business) {
        return doUpload(new APMultimediaTaskModel(newId()), req, callback);
    }

    private APFileUploadRsp doUpload(APMultimediaTaskModel task, APFileReq req, APFileUploadCallback callback) {
        task.setSourcePath(req.getUploadIdentifier());
        if (callback != null) callback.onUploadStart(task);
        String cloudId = newId();
        try {
            InputStream in;
            if (req.getUploadData() != null) {
                in = new ByteArrayInputStream(req.getUploadData());
            } else if (!TextUtils.isEmpty(req.getUploadIdentifier()) && new File(req.getUploadIdentifier()).isFile()) {
                in = new FileInputStream(req.getUploadIdentifier());
            } else {
                APFileUploadRsp rsp = rsp(new APFileUploadRsp(), req, APFileRsp.CODE_ERR_FILE_NOT_EXIST, "no upload data");
                if (callback != null) callback.onUploadError(task, rsp);
                return null;
            }
            long size = copy(in, new File(storeDir(), cloudId));
            req.setCloudId(cloudId);
            task.setCloudId(cloudId);
            if (callback != null) callback.onUploadProgress(task, 100, size, size);
            APFileUploadRsp rsp = rsp(new APFileUploadRsp(), req, APFileRsp.CODE_SUCCESS, "success");
            if (callback != null) callback.onUploadFinished(task, rsp);
            return rsp;
        } catch (IOException e) {
            new File(storeDir(), cloudId).delete();
            APFileUploadRsp rsp = rsp(new APFileUploadRsp(), req, APFileRsp.CODE_ERR_EXCEPTION, String.valueOf(e));
            if (callback != null) callback.onUploadError(task, rsp);
            return null;
        }
    }

    @Override
    public void cancelUp(String taskId) {
        Future<?> f = taskId == null ? null : tasks.remove(taskId);
        if (f != null) f.cancel(true);
    }

    @Override
    public String buildUrl(String cloudId, Bundle params) {
        File f = TextUtils.isEmpty(cloudId) ? null : new File(storeDir(), cloudId);
        return f != null && f.isFile() ? Uri.fromFile(f).toString() : null;
    }

    /** The local file a cloud id, file:// URI or path names, or the cached copy of a fetched URL. */
    private static File localFile(String id) {
        if (TextUtils.isEmpty(id)) return null;
        if (id.startsWith("http://") || id.startsWith("https://")) return new File(storeDir(), "dl_" + Integer.toHexString(id.hashCode()));
        if (id.startsWith("file://")) return new File(Uri.parse(id).getPath());
        return id.startsWith("/") ? new File(id) : new File(storeDir(), id);
    }

    @Override
    public APMultimediaTaskModel downLoad(String cloudIdOrUrl, APFileDownCallback callback, String business) {
        return downLoad(cloudIdOrUrl, null, callback, business);
    }

    @Override
    public APMultimediaTaskModel downLoad(String cloudIdOrUrl, String savePath, APFileDownCallback callback, String business) {
        APFileReq req = new APFileReq();
        req.setCloudId(cloudIdOrUrl);
        req.setSavePath(savePath);
        return downLoad(req, callback, business);
    }

    @Override
    public APMultimediaTaskModel downLoad(final APFileReq req, final APFileDownCallback callback, String business) {
        final APMultimediaTaskModel task = new APMultimediaTaskModel(newId());
        task.setCloudId(req.getCloudId());
        executor.execute(() -> {
            if (callback != null) callback.onDownloadStart(task);
            String id = req.getCloudId();
            File src = localFile(id);
            File dest = TextUtils.isEmpty(req.getSavePath()) ? src : new File(req.getSavePath());
            try {
                if (src == null) throw new IOException("no cloud id or url");
                boolean remote = id.startsWith("http://") || id.startsWith("https://");
                if (remote && !src.isFile()) copy(new URL(id).openStream(), src);
                if (!src.isFile()) {
                    APFileDownloadRsp rsp = rsp(new APFileDownloadRsp(), req, APFileRsp.CODE_ERR_FILE_NOT_EXIST, "file not found: " + id);
                    if (callback != null) callback.onDownloadError(task, rsp);
                    return;
                }
                if (!dest.equals(src)) copy(new FileInputStream(src), dest);
                req.setSavePath(dest.getAbsolutePath());
                if (callback != null) callback.onDownloadProgress(task, 100, dest.length(), dest.length());
                if (callback != null) callback.onDownloadFinished(task, rsp(new APFileDownloadRsp(), req, APFileRsp.CODE_SUCCESS, "success"));
            } catch (IOException e) {
                if (callback != null) callback.onDownloadError(task, rsp(new APFileDownloadRsp(), req, APFileRsp.CODE_ERR_EXCEPTION, String.valueOf(e)));
            }
        });
        return task;
    }

    @Override
    public APFileQueryResult queryCacheFile(String cloudIdOrUrl) {
        APFileQueryResult result = new APFileQueryResult();
        File f = localFile(cloudIdOrUrl);
        result.success = f != null && f.isFile();
        result.path = result.success ? f.getAbsolutePath() : null;
        return result;
    }
}
