/*
 * A Runnable that passes a map of template statuses to the callback held by its enclosing task, on
 * whichever thread runs it. DynamicTemplateServiceImpl$11 posts it to the service handler after
 * the engine has processed a response. run first offers the call to a hot patch. It then uses the
 * AOP proxy when bit 2 of DexAOPCenter.sFlag is set, and otherwise calls the private body
 * directly. __run_stub is the entry the proxy path can use; it has its own patch check before
 * reaching the same body.
 */
package com.alipay.android.app.template;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-templatemanager", ExportJarName = "api", Level = "base-component", Product = "鸟巢")
public class DynamicTemplateServiceImpl$11$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Set by the hot-patch runtime to redirect calls into a patch.
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * Result of handleBirdResponse, handed to the callback unchanged.
     */
    public Map statuses;
    /**
     * Enclosing task that supplies callback2. The task checks callback2 for null before it creates
     * this runnable.
     */
    public DynamicTemplateServiceImpl$11 outer;

    public DynamicTemplateServiceImpl$11$1(DynamicTemplateServiceImpl$11 outerTask, Map templateStatuses) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outerTask, templateStatuses});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outerTask;
        this.statuses = templateStatuses;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // No null check here, because the creating task only builds this runnable when callback2
        // is non-null.
        this.outer.callback2.callback(this.statuses);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when runnable interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == DynamicTemplateServiceImpl$11$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(DynamicTemplateServiceImpl$11$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Casts to an unchecked type parameter, so a checked Throwable can leave run without being
     * declared or wrapped. The declared RuntimeException return value is never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
