/*
 * Runs on the main thread to hand cached home cards to the data handlers, unless newer data makes
 * them stale. It drops the cards and destroys their resources if a network request has finished or
 * the network list has already been delivered. Otherwise it calls onCache on handlers that are
 * DataHanderWithCache and onResult on the rest, then sends the cached bottom cards through
 * deliverCards.
 */
package com.alipay.mobile.myarchivesapp.card;

import android.os.SystemClock;

import com.alipay.certifyprod.biz.archive.service.gw.result.ArchiveIndexResultPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.flex.datadriver.DataHandler;
import com.alipay.mobile.alipassapp.alkb.flex.loadmore.DataHanderWithCache;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.myarchivesapp.log.ArchivesLogger;
import com.alipay.mobile.myarchivesapp.card2.CardUtils;

import java.util.List;

/**
 * 缓存回调任务
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public final class CacheDeliverTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final List cards;
    final ArchiveIndexResultPB pb;
    final List bottomCards;
    final ArchivesMainFetcher fetcher;
    
    public CacheDeliverTask(ArchivesMainFetcher fetcher, List cards, ArchiveIndexResultPB pb, List bottomCards) {
        if( changeQuickRedirect != null) {
            // When the redirect returns a ConstructorCode, the final fields come from its stored
            // values in the order cards, pb, bottomCards, fetcher, instead of from the arguments.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{fetcher, cards, pb, bottomCards});
            if(code != null) {
                this.cards = (List) code.getFieldValue(0);
                this.pb = (ArchiveIndexResultPB) code.getFieldValue(1);
                this.bottomCards = (List) code.getFieldValue(2);
                this.fetcher = (ArchivesMainFetcher) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.fetcher = fetcher;
        this.cards = cards;
        this.pb = pb;
        this.bottomCards = bottomCards;
    }

    private final void __run_stub_private() {
        if( changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        // The stored time is read from the inherited lastFetchTimes under dataKey + "_END_NET" and
        // compared with SystemClock.elapsedRealtime, so it must have been recorded on that same
        // clock.
        Long lastFetchTime = fetcher.lastFetchTimes.get(fetcher.dataKey + "_END_NET");
        long currentTime = SystemClock.elapsedRealtime();
        // For example, a stored 5000 with a current time of 8000 discards the cache; a stored
        // value of null or 0 means no network finish has been recorded and the cache is still
        // used.
        if (lastFetchTime != null && lastFetchTime != 0 && lastFetchTime < currentTime) {
            // 该请求已经被抛弃, 不再通知上层
            ArchivesLogger.info("ArchivesMainFetchData", "abort cache result");
            CardUtils.destroyCardResources(cards);
            return;
        }
        // The network list has already reached the handlers, so showing the cache would replace
        // fresh data with older data.
        if(ArchivesMainFetcher.isCacheLoaded(fetcher)) {
            CardUtils.destroyCardResources(cards);
            return;
        }
        // An empty list returns without delivering bottom cards and without destroying anything.
        if(cards == null || cards.isEmpty()) {
            return;
        }
        // 回调数据给外部使用
        for(DataHandler dataHandler : fetcher.dataHandlers) {
            if(dataHandler instanceof DataHanderWithCache){
                DataHanderWithCache dataHander2 = (DataHanderWithCache)dataHandler;
                dataHander2.onCache(cards, pb, null);
            } else {
                dataHandler.onResult(cards, pb, null);
            }
        }
        // Bottom cards pass through deliverCards with key "" and the current wall-clock time, so
        // CancelCheckResultTask still applies its checks before showing them.
        fetcher.deliverCards(bottomCards, "", System.currentTimeMillis(), pb);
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
            // When bit value 2 of DexAOPCenter.sFlag is set, the run is handed to DexAOPEntry,
            // which receives the class and this; otherwise the body runs directly, which is what
            // __run_stub also does.
            if((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CacheDeliverTask.class, this);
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
