/*
 * Base for Runnables whose work lives in safeRun. Both run() and __run_stub() end in
 * __run_stub_private, which calls safeRun and prints any Throwable instead of letting it escape.
 * Before that, run() lets PatchProxy take the call when a redirect supports it. It also routes
 * through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set and the runtime class is exactly
 * AbstractSafeRunnable. Anything thrown on that outer path is passed on unchanged by sneakyThrow.
 */
package com.pellalix.tools.logger.executor;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = "登录", BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount")
public abstract class AbstractSafeRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AbstractSafeRunnable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = AbstractSafeRunnable.changeQuickRedirect;
            if (redirect != null) {
                if (PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                    return;
                }
            }
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AbstractSafeRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(AbstractSafeRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // sneakyThrow never returns; its RuntimeException return type only lets this throw
            // statement compile.
            throw sneakyThrow(thrown);
        }
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = AbstractSafeRunnable.changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
        }
        try {
            safeRun();
        } catch (Throwable throwable) {
            // Catching Throwable means any exception or error from safeRun ends only this run and
            // goes to standard error.
            throwable.printStackTrace();
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = AbstractSafeRunnable.changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
                return;
            }
        }
        __run_stub_private();
    }

    /**
     * Subclasses put their work here; anything it throws is caught and printed by
     * __run_stub_private.
     */
    public abstract void safeRun();

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so it throws the original object with no
        // ClassCastException, and checked exceptions pass without being declared.
        throw (T) thrown;
    }

}
