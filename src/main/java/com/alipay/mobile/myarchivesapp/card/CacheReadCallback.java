/*
 * Logs cache read failures for CacheLoadTask, reaching the logger through the load task's fetcher.
 * It records the result code and message only and does not change what the load task does next.
 */
package com.alipay.mobile.myarchivesapp.card;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.myarchivesapp.storage.ArchivesRpcCache;

/**
 * 缓存读回调
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public final class CacheReadCallback implements ArchivesRpcCache.ErrorListener2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only to reach loadTask.fetcher for its logger.
     */
    final CacheLoadTask loadTask;
    
    public CacheReadCallback(CacheLoadTask loadTask) {
        if( changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{loadTask});
            if(code != null) {
                this.loadTask = (CacheLoadTask) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.loadTask = loadTask;
    }

    @Override
    public final void onError(int resultCode, String message) {
        if( changeQuickRedirect != null && PatchProxy.proxy(new Object[]{resultCode, message, int.class, String.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
            return;
        }
        // The message is concatenated as given, so a null message is logged as "null".
        ArchivesMainFetcher.getLogger(loadTask.fetcher).info("read cache, resultCode: " + resultCode + " , message : " + message);
    }
}
