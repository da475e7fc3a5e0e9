/*
 * Runs subclass work in doRun and catches any Throwable it raises, writing it to the trace logger
 * so it never escapes the calling thread. Both run and __run_stub end in the shared private body
 * unless the redirectTarget hook reports the call handled. run can instead hand itself to
 * DexAOPEntry, depending on DexAOPCenter.sFlag.
 */
package com.alipay.pushsdk.thirdparty;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 线程的safe runnable，执行 doRun 时捕获并记录所有异常
 */
@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "PUSH", BundleName = "android-phone-wallet-pushsdk")
public abstract class SafeRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    /**
     * Static hook shared by every instance: while null each method runs its own body, otherwise
     * PatchProxy is asked first and the method returns early when the result is supported.
     */
    public static ChangeQuickRedirect redirectTarget;

    public SafeRunnable() {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * 线程真正的执行方法
     */
    public abstract void doRun();

    @Override
    public final void run() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "4", void.class).isSupported) {
            return;
        }
        // 开启 DexAOP 时交给其代理执行
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SafeRunnable.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(SafeRunnable.class, this);
            return;
        }
        __run_stub_private();
    }

    /**
     * Common body for run and __run_stub.
     */
    private final void __run_stub_private() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            return;
        }
        // Catching Throwable rather than Exception also stops Errors thrown by doRun from reaching
        // the thread; they are only logged.
        try {
            //开始处理业务
            doRun();
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("SafeRunnable", e);
        }

    }

    @Override
    public final void __run_stub() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

}
