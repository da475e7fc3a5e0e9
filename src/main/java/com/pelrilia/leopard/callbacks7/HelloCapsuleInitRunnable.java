/*
 * A Runnable with no state whose body calls HomeHelloCapsuleViewV2Manager.Companion.initCapsule.
 * run checks a PatchProxy hook under key "3". It then routes through
 * DexAOPEntry.java_lang_Runnable_run_proxy when DexAOPCenter.sFlag has the bit of value 2, and
 * otherwise calls __run_stub_private. That body checks key "2" before initialising. __run_stub is
 * a second way into the same body, behind key "1".
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.HomeHelloCapsuleViewV2Manager;

public final class HelloCapsuleInitRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;

    public HelloCapsuleInitRunnable() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // With no fields to pass, the hook is called without an argument array. A returned
            // ConstructorCode only gets afterSuper(this), since nothing is left to assign.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // Every run reaches initCapsule again; nothing here prevents a second call.
            HomeHelloCapsuleViewV2Manager.Companion.initCapsule();
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
                // The proxy path returns right after the hand-off, so the body is not also run
                // here.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(HelloCapsuleInitRunnable.class, this);
                    return;
                }
                __run_stub_private();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchanged.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
