/*
 * Stand-in for the AI stream SDK's factory. A streaming facade (an interface whose methods carry
 * @StreamRpc and take an AIStreamContext and an AIStreamResponseObserver) becomes a proxy whose
 * calls open a stream to LocalStreamServer, the stand-in for the AI back end on this machine.
 */
package com.alipay.mobile.stream.api;

import com.alipay.mobile.stream.annotation.StreamRpc;

import java.lang.reflect.Proxy;

public class AIStreamFactory {
    private static final AIStreamFactory INSTANCE = new AIStreamFactory();

    public static AIStreamFactory getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T getStreamRpcProxy(Class<T> facade) {
        return (T) Proxy.newProxyInstance(facade.getClassLoader(), new Class<?>[]{facade}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return facade.getName() + "@stream";
                }
            }
            StreamRpc rpc = method.getAnnotation(StreamRpc.class);
            if (rpc == null) {
                throw new UnsupportedOperationException(method + " has no @StreamRpc");
            }
            return LocalStreamServer.open(rpc.value(), (AIStreamContext) args[0], (AIStreamResponseObserver<Object>) args[1]);
        });
    }
}
