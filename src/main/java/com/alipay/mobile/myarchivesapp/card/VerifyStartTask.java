/*
 * Runs on the main thread to open the identity verification Activity for the ids the server asked
 * for. It passes the fetcher's application context, an empty string, both ids and the fetcher's
 * verifyScene to MyArchivesApp.startVerifyActivity. startVerifyPage posts it from RpcFetchTask's
 * worker thread.
 */
package com.alipay.mobile.myarchivesapp.card;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.myarchivesapp.app.MyArchivesApp;
import com.alipay.mobile.myarchivesapp.log.ArchivesLogger;

/**
 * 核身打开任务
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public final class VerifyStartTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final String verifyId;
    final String verifyBizId;
    final ArchivesMainFetcher fetcher;

    public VerifyStartTask(ArchivesMainFetcher fetcher, String verifyId, String verifyBizId) {
        if( changeQuickRedirect != null) {
            // With a redirect-supplied ConstructorCode, verifyId, verifyBizId and fetcher are
            // filled from its stored values in that order.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{fetcher, verifyId, verifyBizId});
            if(code != null) {
                this.verifyId = (String) code.getFieldValue(0);
                this.verifyBizId = (String) code.getFieldValue(1);
                this.fetcher = (ArchivesMainFetcher) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.fetcher = fetcher;
        this.verifyId = verifyId;
        this.verifyBizId = verifyBizId;
    }

    private final void __run_stub_private() {
        if( changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        ArchivesLogger.info("ArchivesMainFetchData", "打开核身页面");
        // The context is the application context given to the fetcher's constructor, and
        // verifyScene is null unless the owner assigned it; verifyBizId may be null if the server
        // left it out.
        MyArchivesApp.startVerifyActivity(ArchivesMainFetcher.getContext(fetcher), "", verifyId, verifyBizId, 
                ArchivesMainFetcher.getVerifyScene(fetcher));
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
                DexAOPEntry.java_lang_Runnable_run_proxy(VerifyStartTask.class, this);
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
