// Stand-in for the storage-center SDK (outside SDK, not served): each category is a subfolder of the app's own
// data or external cache directory.
package com.alipay.android.phone.mobilesdk.storagecenter;

import android.content.Context;

import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.io.File;

public class StorageApi {
    private static final StorageApi INSTANCE = new StorageApi();
    private final StorageManager storageManager = new StorageManager();

    public static StorageApi getInstance() {
        return INSTANCE;
    }

    public StorageManager getStorageManager() {
        return storageManager;
    }

    public static class StorageManager {
        public File getDataDir(FileCategory category) {
            return dir(app().getFilesDir(), category);
        }

        public File getExternalCacheDir(FileCategory category) {
            File base = app().getExternalCacheDir();
            return dir(base != null ? base : app().getCacheDir(), category);
        }

        private static Context app() {
            return LauncherApplicationAgent.getInstance().getApplicationContext();
        }

        private static File dir(File base, FileCategory category) {
            File dir = new File(base, category.name().toLowerCase());
            dir.mkdirs();
            return dir;
        }
    }
}
