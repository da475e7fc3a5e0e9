/*
 * Runnable that holds a state listener and a monitor view and, when run, passes both to
 * PublishMonitor$2._lambda$onTipsReady$1. Both run() and the __run_stub interface method end in
 * __run_stub_private. Each entry point first lets an installed ChangeQuickRedirect handle the call
 * and return early.
 */
package com.alipay.mobile.middle.mediafileeditor.monitor;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class PublishMonitor$2$$ExternalSyntheticLambda0
        implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public fields set by the constructor and passed unchanged to the target method on each run.
     */
    public StateChangeListener stateChangeListener;
    public PublishStateMonitorView publishStateMonitorView;

    public PublishMonitor$2$$ExternalSyntheticLambda0(StateChangeListener stateChangeListener, PublishStateMonitorView publishStateMonitorView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{stateChangeListener, publishStateMonitorView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.stateChangeListener = stateChangeListener;
        this.publishStateMonitorView = publishStateMonitorView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PublishMonitor$2._lambda$onTipsReady$1(this.stateChangeListener, this.publishStateMonitorView);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit 2 of the flag sends the call through DexAOPEntry instead of running it here. For
            // example, sFlag 3 gives 3 & 2 = 2 and takes the proxy path, while sFlag 1 gives 0 and
            // runs __run_stub_private directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PublishMonitor$2$$ExternalSyntheticLambda0.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // 不声明受检异常，原样重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
