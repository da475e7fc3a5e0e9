/*
 * Reflective invocation handler that sends every call made on a dynamic proxy to
 * BridgeDispatcher.dispatchProxyCall, along with the plugin list given at construction. The
 * constructor and invoke both check the static patch redirect first. When the redirect is set and
 * takes the call, the built-in body is skipped.
 */
package com.pelrilia.leopard.bridge;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public final class BridgeProxyHandler implements InvocationHandler {
    // Hot-patch redirect, assigned by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stored as the reference passed in, with no copy or check, so a null list reaches the
     * dispatcher as null.
     */
    @SuppressWarnings("rawtypes")
    public List plugins;

    public BridgeProxyHandler(@SuppressWarnings("rawtypes") List plugins) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch framework supplies constructor code, only afterSuper runs and the
            // assignment below is skipped, so plugins stays null unless that code sets it.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{plugins});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.plugins = plugins;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments followed by their parameter types and the return type
            Object[] patchArgs = new Object[7];
            patchArgs[0] = proxy;
            patchArgs[3] = Object.class;
            patchArgs[1] = method;
            patchArgs[4] = Method.class;
            patchArgs[2] = args;
            patchArgs[5] = Object[].class;
            patchArgs[6] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(patchArgs, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // For interface methods that take no parameters, the proxy machinery passes args as null,
        // and it is forwarded here unchanged.
        return BridgeDispatcher.dispatchProxyCall(plugins, proxy, method, args);
    }

}
