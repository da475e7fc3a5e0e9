/*
 * A Runnable whose work is one call to LbsHelper.INSTANCE.autoReSendMessage(). run first offers
 * the call to the patch hook under id "3". It then hands off to DexAOPEntry when bit 2 of
 * DexAOPCenter.sFlag is set. Otherwise it calls __run_stub_private, which offers id "2" before
 * doing the work. __run_stub uses id "1" and then takes the same private path.
 */
package com.pelrilia.leopard.location;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.lbs.LbsHelper;

public final class LocationSendTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LocationSendTask() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The only real work in this task; it is reached from both run and __run_stub.
        LbsHelper.INSTANCE.autoReSendMessage();
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // This skips the DexAOPCenter flag check that run performs.
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // route through the AOP proxy when runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // The proxy receives the class and this instance, and run returns right after. In
                // this branch run itself never calls __run_stub_private.
                DexAOPEntry.java_lang_Runnable_run_proxy(LocationSendTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The same Throwable object is rethrown, so its type and stack trace reach the caller
            // unchanged.
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception is thrown without being
        // declared. The RuntimeException return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
