/*
 * Runs on the IO executor and turns the cached ArchiveIndexResultPB for a user into card lists. It
 * reads the cache with a CacheReadCallback that only logs read errors. On a successful cached
 * result it builds the top cards with padding and the bottom cards, both with the flag true, and
 * posts them to the main thread through deliverCache. A missing, unsuccessful or empty result ends
 * the task silently, and the network fetch started by initData provides the data instead.
 */
package com.alipay.mobile.myarchivesapp.card;

import com.alipay.certifyprod.biz.archive.service.gw.result.ArchiveIndexResultPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.myarchivesapp.storage.ArchivesRpcCache;

import java.util.List;

/**
 * 缓存读任务
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public final class CacheLoadTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final String uid;
    final String cacheKey;
    final ArchivesMainFetcher fetcher;
    
    public CacheLoadTask(ArchivesMainFetcher fetcher, String uid, String cacheKey) {
        if( changeQuickRedirect != null) {
            // With a redirect-supplied ConstructorCode, uid, cacheKey and fetcher are filled from
            // its stored values in that order.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{fetcher, uid, cacheKey});
            if(code != null) {
                this.uid = (String) code.getFieldValue(0);
                this.cacheKey = (String) code.getFieldValue(1);
                this.fetcher = (ArchivesMainFetcher) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.fetcher = fetcher;
        this.uid = uid;
        this.cacheKey = cacheKey;
    }

    private final void __run_stub_private() {
        if( changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        // Blocks this IO thread until the read finishes; errors reach CacheReadCallback, and a
        // null or unsuccessful result stops the task below.
        ArchiveIndexResultPB cacheArchiveIndexResultPB = ArchivesRpcCache.readFromCache(
                ArchiveIndexResultPB.class, uid, cacheKey,
                new CacheReadCallback(this));
        ArchivesMainFetcher.getLogger(fetcher).info("loadCache, end");

        // setBadge(true) runs before the success check, so it happens even when nothing was
        // cached.
        ArchivesMainFetcher.getArchiveModel(fetcher).setBadge(true);
        if(cacheArchiveIndexResultPB==null||!cacheArchiveIndexResultPB.success)
            return;
        
        ArchivesMainFetcher.getArchiveModel(fetcher).setNotice(true);
        // The same build runs in RpcFetchTask with the flag false, so the cache and network paths
        // differ only in that argument.
        List<CSCardInstance> cards = ArchivesMainFetcher.
                getDataProcessor(fetcher).buildCardsWithPadding(cacheArchiveIndexResultPB.archiveContentCardFeedRespVOS,
                cacheArchiveIndexResultPB.archiveContentAtomicTemplateInfos,true);
        
        ArchivesMainFetcher.getArchiveModel(fetcher).setTip(true);
        // No cards means nothing is posted, including bottom cards.
        if(cards==null||cards.isEmpty()) {
            ArchivesMainFetcher.getLogger(fetcher).info("loadCache, cache is null");
            return;
        }
        // The bottom list is not checked for emptiness; whatever buildCards returns is passed on
        // as it is.
        List<CSCardInstance> bottomCards=ArchivesMainFetcher.
                getDataProcessor(fetcher).buildCards(cacheArchiveIndexResultPB.archiveBottomCardFeedRespVOS,
                cacheArchiveIndexResultPB.archiveBottomAtomicTemplateInfos,true);

        // Hands both lists to the main thread, where CacheDeliverTask decides whether they are
        // still current.
        ArchivesMainFetcher.deliverCache(fetcher, cards, bottomCards, cacheArchiveIndexResultPB);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(CacheLoadTask.class, this);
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
