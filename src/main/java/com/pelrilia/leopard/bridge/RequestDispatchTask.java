/*
 * Runnable that forwards a named bridge request and its response to
 * BridgeDispatcher.handleRequest, using the dispatcher, name, request and response captured at
 * construction. The run method checks the static patch redirect, then either sends this instance
 * through the AOP hook when its flag bit is set or calls the private body directly. The __run_stub
 * method reaches that same body. Each of these methods, and the constructor, returns early when a
 * patch handles the call.
 */
package com.pelrilia.leopard.bridge;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeRequest;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse;

public final class RequestDispatchTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect, assigned by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;

    public BridgeDispatcher dispatcher;
    public String name;
    public BridgeRequest request;
    public BridgeResponse response;

    public RequestDispatchTask(BridgeDispatcher dispatcher, String name, BridgeRequest request, BridgeResponse response) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // All four arguments go to the patch framework in constructor order. If it returns
            // constructor code, none of the fields below are assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dispatcher, name, request, response});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dispatcher = dispatcher;
        this.name = name;
        this.request = request;
        this.response = response;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The fields are read when the task runs, so they must be set by then. Nulls are forwarded
        // as they are, since nothing here checks them.
        BridgeDispatcher.handleRequest(dispatcher, name, request, response);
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
            // Route through the AOP hook when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // The hook gets the class and the instance, and run does not fall through to the
                // private body afterwards.
                DexAOPEntry.java_lang_Runnable_run_proxy(RequestDispatchTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // With T inferred as RuntimeException, any throwable from handleRequest, including
            // checked ones, leaves run unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast always succeeds, so the original throwable is rethrown unchanged.
        throw (T) thrown;
    }

}
