/*
 * Cache-clean executor that deletes one temporary avatar image from two places and reports how
 * many bytes it freed. The first place is the external storage root; the second is the IMAGES
 * category of the storage center's external cache. The same relative path is used under both
 * roots, and Utils.isAndroidPOrLater chooses it.
 */
package com.pelrilia.leopard.picture.common;

import com.alipay.android.phone.mobilesdk.storagecenter.FileCategory;
import com.alipay.android.phone.mobilesdk.storagecenter.StorageApi;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.cleancache.CacheCleanerService;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.middleware.api.util.MwLogUtil;

import java.io.File;

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
public class AvatarCacheCleaner implements CacheCleanerService.CleanExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AvatarCacheCleaner() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * 缓存清理
     */
    @Override
    public long executeClean() {
        // A supported patch supplies the byte count itself, unboxed from its Long result.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", long.class);
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
        }
        long cleanedSize = 0;
        try {
            // Only the folder differs between the two branches; the file name stays the same.
            String fileName = Utils.isAndroidPOrLater() ? "alipay/camera/__tmp_avatar.jpg" : "alipay/__tmp_avatar.jpg";
            File file = new File(DexAOPEntry.android_os_Environment_getExternalStorageDirectory_proxy(), fileName);
            if (file.exists()) {
                // The length is read before the delete because a removed file reports length 0;
                // for example, 2048 bytes here plus 1024 in the cache returns 3072.
                cleanedSize = 0 + file.length();
                DexAOPEntry.java_io_File_delete_proxy_all(file);
            }
            File cacheFile = new File(StorageApi.getInstance().getStorageManager().getExternalCacheDir(FileCategory.IMAGES), fileName);
            if (cacheFile.exists()) {
                cleanedSize += cacheFile.length();
                DexAOPEntry.java_io_File_delete_proxy_all(cacheFile);
            }
        } catch (Throwable throwable) {
            MwLogUtil.e("AvatarCacheCleaner", "AvatarCacheCleaner executeClean", throwable);
        }
        return cleanedSize;
    }
}
