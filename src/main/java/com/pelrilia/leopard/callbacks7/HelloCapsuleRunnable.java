/*
 * Carries one string and, when run, passes it to
 * HomeHelloCapsuleViewV2Manager.Companion.handleCapsuleText, so the text is bound when the
 * Runnable is built and used later. run first offers itself to a PatchProxy hook under key "3".
 * Then, if DexAOPCenter.sFlag has the bit of value 2, it hands off to
 * DexAOPEntry.java_lang_Runnable_run_proxy and returns. Otherwise it calls __run_stub_private,
 * which checks key "2" before the call. __run_stub reaches the same body behind key "1".
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.HomeHelloCapsuleViewV2Manager;

public final class HelloCapsuleRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * May be null, either when passed in that way or when a ConstructorCode skips the assignment,
     * and it is handed on unchecked.
     */
    public String capsuleText;

    public HelloCapsuleRunnable(String capsuleText) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{capsuleText});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.capsuleText = capsuleText;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            HomeHelloCapsuleViewV2Manager.Companion.handleCapsuleText(this.capsuleText);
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
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(HelloCapsuleRunnable.class, this);
                    return;
                }
                __run_stub_private();
            }
        } catch (Throwable undeclared$) {
            // A checked exception from handleCapsuleText or the proxy reaches the caller as it is,
            // even though run declares none.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchanged.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
