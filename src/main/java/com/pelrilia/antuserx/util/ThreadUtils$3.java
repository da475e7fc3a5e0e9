/*
 * Wraps a caller's Runnable so ThreadUtils.runUIThreadDelay can post it to the main-thread Handler
 * after a delay. Control passes through three gates: a hot patch via PatchProxy, then DexAOPEntry
 * when the DexAOP flag bit is set for this exact class, and finally __run_stub_private. That last
 * step skips a null task and logs any Exception the task throws under the ThreadUtils tag.
 */
package com.pelrilia.antuserx.util;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", Level = "product", Product = "登录")
public class ThreadUtils$3 implements Runnable_run__stub, Runnable {
    /**
     * Static and shared; when set, lets a patch answer for construction and for each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null is tolerated; running then has no effect.
     */
    final Runnable val$runnable;

    public ThreadUtils$3(Runnable runnable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{runnable});
            if (code != null) {
                // With a patched constructor, the value stored comes from the ConstructorCode, not
                // from the argument.
                this.val$runnable = (Runnable) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.val$runnable = runnable;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try {
            if (this.val$runnable != null) {
                this.val$runnable.run();
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("ThreadUtils", e);
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Hands the call to DexAOP when its Runnable hook is on.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ThreadUtils$3.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ThreadUtils$3.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Passes any throwable from the proxy calls through unchanged, even a checked one.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
