/*
 * Runs on the IO executor to write one RPC response into ArchivesRpcCache under the key built by
 * saveCache. Write failures are passed to CacheWriteCallback, which only logs them, so a failed
 * write never reaches the data handlers. The key matches the one CacheLoadTask reads, so the next
 * initData can show this data.
 */
package com.alipay.mobile.myarchivesapp.card;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.myarchivesapp.storage.ArchivesRpcCache;

/**
 * 缓存写任务
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public final class CacheSaveTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Object data;
    final String uid;
    final String cacheKey;
    final ArchivesMainFetcher fetcher;
    
    public CacheSaveTask(ArchivesMainFetcher fetcher, Object data, String uid, String cacheKey) {
        if( changeQuickRedirect != null) {
            // With a redirect-supplied ConstructorCode, data, uid, cacheKey and fetcher are filled
            // from its stored values in that order.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{fetcher, data, uid, cacheKey});
            if(code != null) {
                this.data = code.getFieldValue(0);
                this.uid = (String) code.getFieldValue(1);
                this.cacheKey = (String) code.getFieldValue(2);
                this.fetcher = (ArchivesMainFetcher) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.fetcher = fetcher;
        this.data = data;
        this.uid = uid;
        this.cacheKey = cacheKey;
    }

    private final void __run_stub_private() {
        if( changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        // data is the whole ArchiveIndexResultPB passed by RpcFetchTask, and it is written only
        // after the cards from it have been posted to the main thread.
        ArchivesRpcCache.saveToCache(data, uid, cacheKey,
                (ArchivesRpcCache.ErrorListener2) new CacheWriteCallback(this));
    }

    @Override
    public final void __run_stub() {
        if( changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            if( changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // When bit value 2 of DexAOPCenter.sFlag is set, DexAOPEntry gets the run; otherwise
            // the body runs directly.
            if((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CacheSaveTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** 原样抛出异常，不要求声明受检异常 */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
