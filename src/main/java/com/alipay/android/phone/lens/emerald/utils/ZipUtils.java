/*
 * Resolves on-disk folders for unpacked topic packages and starts asynchronous retrieval. Paths
 * are built from getZipDir's relative prefix under the base directory picked by getOrCreateDir.
 * retrieveTargetDir reads two version names, stored under "_current" and "_previous" keys in
 * shared preferences, and returns the first version subfolder that holds at least one file,
 * checking current before previous. isDirEmpty does that test recursively. retrieve hands an id
 * and a weakly held listener to the lens executor, so results come back later through
 * OnRetrieveListener.
 */
package com.alipay.android.phone.lens.emerald.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.alipay.android.phone.lens.LensExecutor;
import com.alipay.android.phone.lens.obfuscated.DispatchRunnable2;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class ZipUtils {

	@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
	public interface OnRetrieveListener {
        /**
         * Callback carrying two drawables and an untyped list of configs.
         */
        void onRetrieved(Drawable opener, Drawable closer, List configs);
    }

    /**
     * Returns at once without waiting for the work. The caller must keep its own strong reference
     * to the listener, or it may be garbage-collected before results arrive.
     */
    public static void retrieve(String id, OnRetrieveListener listener) {
        // the listener is only held weakly while the work runs on the executor
        WeakReference<OnRetrieveListener> ref = new WeakReference<OnRetrieveListener>(listener);
        DispatchRunnable2 dr = new DispatchRunnable2(id, ref);
		LensExecutor.execute2(dr, false);
    }

    /**
     * Relative path: id "food" gives "emerald_eyes/zip/food". It is resolved against the base
     * directory from getOrCreateDir and also prefixes both preference keys.
     */
    public static String getZipDir(String id) {
        return "emerald_eyes/zip/" + id;
    }

    /**
     * Returns null when the prefs or context are missing, or when neither recorded version folder
     * holds a file. Example: topic "a", current "v2" and childDir "img" give
     * <base>/emerald_eyes/zip/a/v2/img.
     */
    public static File retrieveTargetDir(String topicName, String childDir) {
        SharedPreferences sp = SP.INSTANCE.prefs;
        if (sp == null) {
            LogCatLog.w("ZipUtils", "retrieveTargetDir, sp is null, name=" + topicName);
            return null;
        }
        Context context = AlipayApplication.getInstance().getBaseContext();
        if (null == context) {
            LogCatLog.w("ZipUtils", "retrieveTargetDir, context is null, name=" + topicName);
            return null;
        }

        // current version
        final String currentKey = getZipDir(topicName) + "_current";
        final String current = sp.getString(currentKey, null);
        // previous version
        final String previousKey = getZipDir(topicName) + "_previous";
        final String previous = sp.getString(previousKey, null);

        // Turning null into "" keeps the concatenation below from inserting the text "null". An
        // empty childDir resolves to the version folder itself.
        if (TextUtils.isEmpty(childDir)) {
            childDir = "";
        }
        LogCatLog.d("ZipUtils", "retrieveTargetDir, currentKey=" + currentKey + ", currentValue=" + current +
                ", previousKey=" + previousKey + ", previousValue=" + previous +
                ", name=" + topicName + ", subdir=" + childDir);

        if (!TextUtils.isEmpty(current)) {
            // The topic folder is created if absent, even when the version subfolder then proves
            // empty.
            final File parentDir = getOrCreateDir(context, getZipDir(topicName));
            File currentDir = new File(parentDir + "/" + current + "/" + childDir);
            // current
            if (!isDirEmpty(currentDir)) {
                LogCatLog.d("ZipUtils", "retrieveTargetDir, not empty, current=" + currentDir);
                return currentDir;
            }
            LogCatLog.d("ZipUtils", "retrieveTargetDir, empty, current=" + currentDir);
        }

        // Reached only when current is unset or its folder holds no file, so an empty current
        // version falls back to the previous one.
        if (!TextUtils.isEmpty(previous)) {
            final File parentDir = getOrCreateDir(context, getZipDir(topicName));
            File previousDir = new File(parentDir + "/" + previous + "/" + childDir);
            // previous
            if (!isDirEmpty(previousDir)) {
                LogCatLog.d("ZipUtils", "retrieveTargetDir, not empty, previous=" + previousDir);
                return previousDir;
            }
            LogCatLog.d("ZipUtils", "retrieveTargetDir, empty, previous=" + previousDir);
        }

        return null;
    }

    /**
     * Takes the first non-null of the external cache, internal cache and files directory. The
     * result of mkdirs is not checked, so the File is returned either way.
     */
    public static File getOrCreateDir(Context context, String name) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getFilesDir();
        }
        File newDir = new File(cacheDir, name);
        if (!newDir.exists()) {
            newDir.mkdirs();
        }
        return newDir;
    }

    /**
     * A null or missing path counts as empty. So does a directory tree with no regular file
     * anywhere, or a listing that returns null. An existing path that is not a directory returns
     * false.
     */
    public static boolean isDirEmpty(File targetDir) {
        if (targetDir == null || !targetDir.exists()) {
            return true;
        }
        if (targetDir.isDirectory()) {
            File[] listFiles = targetDir.listFiles();
            if (listFiles == null) {
                return true;
            }
            for (File subFile : listFiles) {
                if (subFile.isFile()) {
                    return false;
                } else if (subFile.isDirectory()) {
                    if (!isDirEmpty(subFile)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

}
