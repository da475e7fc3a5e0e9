/*
 * Supplies a java.lang.reflect.InvocationHandler whose invoke hands the proxy object, the called
 * Method and its arguments to a static method on GlobalServiceManager, then returns that method's
 * result. One shared instance is created in INSTANCE when the class loads. A set static
 * changeQuickRedirect lets PatchProxy answer invoke first or run constructor code.
 */
package com.pelrilia.leopard.spi;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class GlobalServiceManagerHandler implements InvocationHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built during class initialisation, so its constructor checks changeQuickRedirect as it
     * stands at that moment.
     */
    public static final GlobalServiceManagerHandler INSTANCE = new GlobalServiceManagerHandler();

    @Override
    public final Object invoke(Object obj, Method method, Object[] objArr) {
        ChangeQuickRedirect changeQuickRedirect = GlobalServiceManagerHandler.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // arguments first, then their types, then the return type
            Object[] proxyArgs = new Object[7];
            proxyArgs[0] = obj;
            proxyArgs[3] = Object.class;
            proxyArgs[1] = method;
            proxyArgs[4] = Method.class;
            proxyArgs[2] = objArr;
            proxyArgs[5] = Object[].class;
            proxyArgs[6] = Object.class;
            // This class numbers invoke "2" and the constructor "1".
            PatchProxyResult result = PatchProxy.proxy(proxyArgs, this, changeQuickRedirect, "2");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Reached when changeQuickRedirect is null or the result is unsupported. obj, method and objArr pass on
        // unchanged.
        return GlobalServiceManager._lambda$8q_OoZjpo_XtY_hV9Wtig6Hak8I(obj, method, objArr);
    }

    public GlobalServiceManagerHandler() {
        ChangeQuickRedirect changeQuickRedirect = GlobalServiceManagerHandler.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
