/*
 * Runnable around QueryRecovery.handleSection. run() first lets the static redirect take the call,
 * then hands itself to the DexAOP Runnable proxy when bit value 2 of DexAOPCenter.sFlag is set,
 * and otherwise calls __run_stub_private directly. __run_stub skips the flag test and goes
 * straight to the private body after its own redirect check. The section is stored by reference
 * and is not null-checked here.
 */
package com.pelrilia.leopard.recover;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.recover.QueryRecovery;
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection;

/**
 * Runnable that passes its MiddleSection to QueryRecovery.handleSection when it
 * runs.
 */
public final class AppResumeSectionTask implements Runnable_run__stub, Runnable {
    // hot-patch hook; when set, a patch may take over the methods below
    public static ChangeQuickRedirect redirectTarget;
    public MiddleSection section;

    public AppResumeSectionTask(MiddleSection section) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // If construction code comes back, afterSuper runs and section stays null here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{section});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.section = section;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The field is read when the task runs, not when it is built, so reassigning the public
        // field before then changes which section is handled.
        QueryRecovery.handleSection(this.section);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // the AOP layer may route the call through its own proxy
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Returns after the proxy call, so __run_stub_private is not called from here in
                // this branch.
                DexAOPEntry.java_lang_Runnable_run_proxy(AppResumeSectionTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Rethrows whatever escaped, checked or not, without wrapping it.
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable unchanged, checked or not
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
