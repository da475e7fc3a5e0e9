/*
 * Writes raw bytes to files and deletes cached files. Nothing is held in memory here, and onCreate
 * and onDestroy do nothing.
 */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaCacheService;
import com.alipay.android.phone.mobilecommon.multimedia.api.cache.APCacheResult;
import com.alipay.android.phone.mobilecommon.multimedia.api.cache.APCacheSource;
import com.alipay.android.phone.mobilecommon.multimedia.api.component.APMCacheCPService;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APCacheBitmapReq;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.xmedia.common.biz.utils.MD5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * MultimediaCacheService on files: an entry is written to its absolute save path, else to the path the
 * cache component gives for the data's MD5. Bitmaps in memory belong to the image service; a removal asks
 * only for the disk copy.
 */
public class MultimediaCacheServiceImpl extends MultimediaCacheService {
    private static final String TAG = "MultimediaCacheService";

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }

    @Override
    public void removeBitmapCache(APCacheBitmapReq req) {
        // Deletes only for a request flagged disk with a non-empty path. The delete result is
        // ignored, so a missing file is skipped silently.
        if (req != null && req.disk && !TextUtils.isEmpty(req.path)) {
            new File(req.path).delete();
        }
    }

    @Override
    public APCacheResult saveIntoCache(APCacheSource source) {
        APCacheResult result = new APCacheResult();
        // With nothing to write, the result goes back with its path still null.
        if (source == null || source.rawData == null) {
            return result;
        }
        String path = source.savePath;
        // A relative or missing save path is replaced: the data's MD5 becomes the key and
        // genPathByKey hashes it again. Identical bytes therefore always land in the same file and
        // overwrite it, while for example a relative savePath of "img.png" is ignored.
        if (path == null || !new File(path).isAbsolute()) {
            path = ComponentService.get(APMCacheCPService.class).genPathByKey(MD5Utils.getMD5String(source.rawData));
        }
        if (path == null) {
            return result;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        // The mkdirs result is not checked. If the folder is still missing, opening the stream
        // throws an IOException, which the catch below logs.
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(source.rawData);
            // Set only after the open and write succeeded, so a failure there leaves path null.
            result.path = path;
        } catch (IOException e) {
            LoggerFactory.getTraceLogger().error(TAG, "saveIntoCache " + path, e);
        }
        return result;
    }
}
