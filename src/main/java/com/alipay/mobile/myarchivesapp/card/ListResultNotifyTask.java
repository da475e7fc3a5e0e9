/*
 * Runs on the main thread to deliver the network top card list to every data handler. It first
 * marks the fetcher's cached data as superseded, then sends onEmpty("") for a null or empty list
 * and onResult with the list, response and message otherwise.
 */
package com.alipay.mobile.myarchivesapp.card;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.flex.datadriver.DataHandler;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * 数据回调任务
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public final class ListResultNotifyTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final List cards;
    final Object data;
    final String message;
    final ArchivesMainFetcher fetcher;
    
    public ListResultNotifyTask(ArchivesMainFetcher fetcher, List cards, Object data, String message) {
        if( changeQuickRedirect != null) {
            // With a redirect-supplied ConstructorCode, cards, data, message and fetcher are
            // filled from its stored values in that order.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{fetcher, cards, data, message});
            if(code != null) {
                this.cards = (List) code.getFieldValue(0);
                this.data = code.getFieldValue(1);
                this.message = (String) code.getFieldValue(2);
                this.fetcher = (ArchivesMainFetcher) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.fetcher = fetcher;
        this.cards = cards;
        this.data = data;
        this.message = message;
    }

    private final void __run_stub_private() {
        if( changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        //标记入场已完成
        ArchivesMainFetcher.markCacheLoaded(fetcher);
        if(cards == null || cards.isEmpty()) {
            for(DataHandler dataHandler : fetcher.dataHandlers) {
                dataHandler.onEmpty("");
            }
            return;
        }
        for(DataHandler dataHandler : fetcher.dataHandlers) {
            // message is the errorMsg value from the response's extendedInfo and may be null.
            dataHandler.onResult(cards, data, message);// 回调数据给外部使用
        }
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
                DexAOPEntry.java_lang_Runnable_run_proxy(ListResultNotifyTask.class, this);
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
