/*
 * Runnable that hands a stored FlashAppPushPayload to FlashAppPushBubbleManager.tryShowBubble when
 * it runs. Each method first gives the static changeQuickRedirect a chance to take over the call
 * under its own key. Otherwise run either passes itself to DexAOPEntry, when bit value 2 of
 * DexAOPCenter.sFlag is set, or calls the private body directly. The payload call is made in one
 * place, the private body.
 */
package com.pelrilia.leopard.bubble;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.push.FlashAppPushBubbleManager;
import com.pelrilia.leopard.push.FlashAppPushPayload;

/** 推送气泡任务，转交 FlashAppPushBubbleManager 处理 */
public final class PushBubbleTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only when the task runs, so a payload assigned after construction is the one used; null
     * is passed on without a check.
     */
    public FlashAppPushPayload payload;

    public PushBubbleTask(FlashAppPushPayload payload) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{payload});
            if (code != null) {
                code.afterSuper(this);
                // An early return here leaves payload unassigned by this constructor; afterSuper
                // is the only step taken.
                return;
            }
        }
        this.payload = payload;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // This is the only place the payload reaches the manager; both __run_stub and run lead
        // here when no redirect intervenes.
        FlashAppPushBubbleManager.tryShowBubble(payload);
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
            // With the bit set, the instance and its class go to the DexAOP entry and run returns
            // without calling the body itself.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PushBubbleTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException where this is called, so the original Throwable is
        // thrown as is, with no wrapping and no throws clause on run.
        throw (T) thrown;
    }
}
