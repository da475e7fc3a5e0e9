/*
 * Logs cache write failures for CacheSaveTask, reaching the logger through the save task's
 * fetcher. It records the result code and message only, and the caller does not retry.
 */
package com.alipay.mobile.myarchivesapp.card;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.myarchivesapp.storage.ArchivesRpcCache;

/**
 * 缓存写回调
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public final class CacheWriteCallback implements ArchivesRpcCache.ErrorListener2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only to reach saveTask.fetcher for its logger.
     */
    final CacheSaveTask saveTask;
    
    public CacheWriteCallback(CacheSaveTask saveTask) {
        if( changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{saveTask});
            if(code != null) {
                this.saveTask = (CacheSaveTask) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.saveTask = saveTask;
    }

    @Override
    public final void onError(int resultCode, String message) {
        if( changeQuickRedirect != null && PatchProxy.proxy(new Object[]{resultCode, message, int.class, String.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
            return;
        }
        // The message is concatenated as given, so a null message is logged as "null".
        ArchivesMainFetcher.getLogger(saveTask.fetcher).info("write cache , resultCode: " + resultCode + " , message : " + message);
    }
}
