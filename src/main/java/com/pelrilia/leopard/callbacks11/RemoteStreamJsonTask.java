/*
 * Runnable that holds JSON params and a bridge context, and when run passes them to
 * RemoteStreamRequest.runExecuteRequestHtml. run either hands the task to DexAOPEntry's Runnable
 * proxy or calls __run_stub_private directly, depending on a bit in DexAOPCenter.sFlag.
 * __run_stub, from the stub interface, also calls __run_stub_private. Each entry point first
 * checks the static redirect and skips its body when PatchProxy reports support.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.RemoteStreamRequest;

public final class RemoteStreamJsonTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BridgeContext bridgeContext;
    public JSONObject params;

    /**
     * Takes params first and the bridge context second, the reverse of the two sibling tasks,
     * matching runExecuteRequestHtml's parameter order.
     */
    public RemoteStreamJsonTask(JSONObject params, BridgeContext bridgeContext) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{params, bridgeContext});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.params = params;
        this.bridgeContext = bridgeContext;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            // The captured values are forwarded unchanged; the task holds no result and keeps
            // nothing after the call.
            RemoteStreamRequest.runExecuteRequestHtml(this.params, this.bridgeContext);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                // Go through the AOP proxy only when its flag bit 2 is set.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    // Example: sFlag 6 gives 6 & 2 = 2, so the proxy receives the task; sFlag 4
                    // gives 0, so the direct call below runs.
                    DexAOPEntry.java_lang_Runnable_run_proxy(RemoteStreamJsonTask.class, this);
                    return;
                }
                // This direct path skips __run_stub and its own redirect check.
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            // Anything thrown by the redirect, proxy or request leaves run as it is, checked
            // exceptions included.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables need no throws
        // clause.
        throw (T) thrown;
    }
}
