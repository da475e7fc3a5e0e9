/*
 * Runs BundleServiceRegister.registerServiceMetas as a Runnable, using the register and registry
 * captured at construction. run may first be answered by PatchProxy; otherwise it either hands the
 * call to DexAOPEntry or calls __run_stub_private directly. __run_stub is the stub-interface entry
 * and also leads to __run_stub_private, which has its own proxy check.
 */
package com.pelrilia.leopard.routing;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.api.BundleServiceRegister;
import com.pelrilia.leopard.spi.ServiceMetaRegistry;

public final class RegisterRunTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BundleServiceRegister serviceRegister;
    public ServiceMetaRegistry metaRegistry;

    public RegisterRunTask(BundleServiceRegister serviceRegister, ServiceMetaRegistry metaRegistry) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{serviceRegister, metaRegistry});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // These assignments are skipped when a redirected constructor returns early, so this body
        // leaves the fields unset in that case.
        this.serviceRegister = serviceRegister;
        this.metaRegistry = metaRegistry;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        BundleServiceRegister.registerServiceMetas(this.serviceRegister, this.metaRegistry);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // when the Runnable hook is enabled, the call goes through DexAOP
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // For example, sFlag 6 (binary 110) gives 6 & 2 = 2, so the DexAOP proxy runs;
                // sFlag 5 (binary 101) gives 0, so the direct call below runs.
                DexAOPEntry.java_lang_Runnable_run_proxy(RegisterRunTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Anything thrown by registerServiceMetas or by the proxies leaves run unchanged,
            // checked exceptions included, even though run declares none.
            throw rethrow$(undeclared$);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and the original throwable is what
        // propagates; no RuntimeException is ever returned.
        throw (T) thrown;
    }
}
