/*
 * Maps a cache key to a file path under the app cache folder and deletes that file on removal. The
 * path is only computed here; no file is created.
 */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.impl;

import android.content.Context;

import com.alipay.android.phone.mobilecommon.multimedia.api.component.APMCacheCPService;
import com.alipay.mobile.quinox.utils.ContextHolder;
import com.alipay.xmedia.common.biz.utils.MD5Utils;

import java.io.File;

/** Keyed cache entries live in the app's cache folder under "multimedia", one file a key, named by the key's MD5. */
public class APMCacheCPServiceImpl implements APMCacheCPService {

    @Override
    public String genPathByKey(String key) {
        Context context = ContextHolder.getContext();
        if (context == null || key == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "multimedia");
        // Creates the folder only when it is missing. A failed creation yields null instead of a
        // path inside a missing folder.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // String.getBytes uses the platform default charset. Equal keys always give the same file
        // name.
        return new File(dir, MD5Utils.getMD5String(key.getBytes())).getAbsolutePath();
    }

    @Override
    public boolean remove(String key) {
        String path = genPathByKey(key);
        // False when no path can be made, or the file was absent or could not be deleted.
        return path != null && new File(path).delete();
    }
}
