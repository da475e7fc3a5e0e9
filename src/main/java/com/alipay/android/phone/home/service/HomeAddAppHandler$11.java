/*
 * Ends a candidate query with no result by calling onCompletionV2(null, false) on the captured
 * completion. run either routes through the DexAOP run proxy or runs the body directly, and every
 * entry point first lets the static redirect take over the call.
 */
package com.alipay.android.phone.home.service;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 *
 * 结束流程，回调空结果
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$11 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    public final QueryCandidateCompletion val$completion;

    /**
     * Keeps the completion for the later call; when a redirect returns ConstructorCode, the field
     * comes from its slot 0.
     */
    public HomeAddAppHandler$11(QueryCandidateCompletion queryCandidateCompletion) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{queryCandidateCompletion});
            if (code != null) {
                this.val$completion = (QueryCandidateCompletion) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.val$completion = queryCandidateCompletion;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // val$completion is not null-checked here, so a null completion throws
        // NullPointerException, which run passes on unchanged through rethrow$.
        this.val$completion.onCompletionV2(null, false);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit 2 of DexAOPCenter.sFlag sends the call to the DexAOP proxy, but only for this
            // exact class; otherwise the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeAddAppHandler$11.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HomeAddAppHandler$11.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
