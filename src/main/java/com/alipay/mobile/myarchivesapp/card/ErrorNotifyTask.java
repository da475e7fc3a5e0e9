/*
 * Runs on the main thread to report a failed home page load to the data handlers. It calls onError
 * with the same code and message on every registered handler, in list order. RpcFetchTask uses 16
 * for client-side RPC errors, 800001 for the over-limit code and 18 for all other failures.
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

/**
 * 异常回调任务
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public final class ErrorNotifyTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final int errorCode;
    final String message;
    final ArchivesMainFetcher fetcher;
    
    public ErrorNotifyTask(ArchivesMainFetcher fetcher, int errorCode, String message) {
        if( changeQuickRedirect != null) {
            // errorCode is boxed for the redirect, and with a returned ConstructorCode the fields
            // are filled in the order errorCode, message, fetcher.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{fetcher, Integer.valueOf(errorCode), message});
            if(code != null) {
                this.errorCode = (Integer) code.getFieldValue(0);
                this.message = (String) code.getFieldValue(1);
                this.fetcher = (ArchivesMainFetcher) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.fetcher = fetcher;
        this.errorCode = errorCode;
        this.message = message;
    }

    private final void __run_stub_private() {
        if( changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        // Every handler gets the error, including handlers that may already be showing cached
        // cards; message is frequently null.
        for(DataHandler dataHandler : fetcher.dataHandlers) {
            dataHandler.onError(errorCode, message);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(ErrorNotifyTask.class, this);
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
