/*
 * Runs on the main thread to deliver bottom cards to the inherited currentHandler, unless the
 * request has been superseded. It drops and destroys the cards when there is no current handler or
 * when the fetch time stored for key is non-zero and differs from requestTime. An empty list
 * becomes onEmpty(""), and any other list becomes onResult with a null message.
 */
package com.alipay.mobile.myarchivesapp.card;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.myarchivesapp.log.ArchivesLogger;
import com.alipay.mobile.myarchivesapp.card2.CardUtils;

import java.util.List;

/**
 * 数据回调任务
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public final class CancelCheckResultTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final List cards;
    final String key;
    final long requestTime;
    final Object data;
    final ArchivesMainFetcher fetcher;
    
    public CancelCheckResultTask(ArchivesMainFetcher fetcher, List cards, String key, long requestTime, Object data) {
        if( changeQuickRedirect != null) {
            // requestTime is boxed for the redirect, and with a returned ConstructorCode the
            // fields are filled in the order cards, key, requestTime, data, fetcher.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{fetcher, cards, key, Long.valueOf(requestTime), data});
            if(code != null) {
                this.cards = (List) code.getFieldValue(0);
                this.key = (String) code.getFieldValue(1);
                this.requestTime = (Long) code.getFieldValue(2);
                this.data = code.getFieldValue(3);
                this.fetcher = (ArchivesMainFetcher) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.fetcher = fetcher;
        this.cards = cards;
        this.key = key;
        this.requestTime = requestTime;
        this.data = data;
    }

    private final void __run_stub_private() {
        if( changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        // With no current handler the cards have no receiver, so their resources are released at
        // once.
        if(fetcher.currentHandler == null) {
            CardUtils.destroyCardResources(cards);
            return;
        }
        if(fetcher.lastFetchTimes != null && fetcher.lastFetchTimes.get(key) != null) {
            Long fetchTime = fetcher.lastFetchTimes.get(key);
            // For example, a stored 1700 with a requestTime of 1650 marks a newer request, so
            // these cards are cancelled; an equal time or a stored 0 lets them through.
            if(fetchTime != null && fetchTime != 0 && fetchTime != requestTime) {
                ArchivesLogger.info("ArchivesMainFetchData", "cancel rpc");
                CardUtils.destroyCardResources(cards);
                return;
            }
        }
        // An empty or null list still tells the handler, so it can show an empty bottom section
        // instead of waiting.
        if(cards == null || cards.isEmpty()) {
            fetcher.currentHandler.onEmpty("");
            return;
        }
        // Only currentHandler receives the bottom cards, unlike the top cards, which go to every
        // entry in dataHandlers.
        fetcher.currentHandler.onResult(cards, data, null);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(CancelCheckResultTask.class, this);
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
