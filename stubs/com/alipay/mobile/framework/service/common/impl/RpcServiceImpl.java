/*
 * Stand-in for the RPC gateway client (the gateway is a server that can't be had). Each facade
 * call is posted as JSON to the gateway URL of the manifest meta-data mobilegw.url (this machine)
 * with the operation in the Operation-Type header; the JSON answer is read into the return type.
 * When nothing answers, the phone sign-in's operations are answered on this machine by the sign-in
 * stand-in (LocalSignInServer); any other call throws RpcException as a network failure would.
 */
package com.alipay.mobile.framework.service.common.impl;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.quinox.utils.MetaDataUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RpcServiceImpl extends RpcService {
    private final Map<Object, Context> mContexts = new java.util.WeakHashMap<>();

    static final class Context implements RpcInvokeContext {
        long timeout = 15000L;
        final Map<String, String> requestHeaders = new HashMap<>();
        final Map<String, String> responseHeaders = new HashMap<>();

        @Override
        public void setTimeout(long timeoutMillis) {
            timeout = timeoutMillis;
        }

        @Override
        public void setRequestHeaders(Map<String, String> headers) {
            if (headers != null) {
                requestHeaders.putAll(headers);
            }
        }

        @Override
        public Map<String, String> getResponseHeaders() {
            return responseHeaders;
        }

        @Override
        public void setAllowBgLogin(boolean allow) {
        }

        @Override
        public void setNetworkSensitive(boolean sensitive) {
        }
    }

    @Override
    public <T> T getRpcProxy(Class<T> facade) {
        final Context context = new Context();
        T proxy = facade.cast(Proxy.newProxyInstance(facade.getClassLoader(), new Class<?>[]{facade},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object self, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.getName().equals("equals") ? self == args[0]
                                    : method.getName().equals("hashCode") ? System.identityHashCode(self)
                                    : "RpcProxy(" + method.getDeclaringClass().getName() + ")";
                        }
                        if (method.isDefault()) {
                            return InvocationHandler.invokeDefault(self, method, args);
                        }
                        return call(context, method, args);
                    }
                }));
        synchronized (mContexts) {
            mContexts.put(proxy, context);
        }
        return proxy;
    }

    @Override
    public <T> T getPBRpcProxy(Class<T> facade) {
        return getRpcProxy(facade);
    }

    @Override
    public RpcInvokeContext getRpcInvokeContext(Object proxy) {
        synchronized (mContexts) {
            Context context = mContexts.get(proxy);
            return context != null ? context : new Context();
        }
    }

    private Object call(Context context, Method method, Object[] args) {
        OperationType operation = method.getAnnotation(OperationType.class);
        String operationType = operation != null ? operation.value() : method.getName();
        String gateway = MetaDataUtil.getString(LauncherApplicationAgent.getInstance(), "mobilegw.url", null);
        if (gateway == null || gateway.isEmpty()) {
            throw new RpcException(2, "no gateway url for " + operationType);
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(gateway).openConnection();
            connection.setConnectTimeout((int) context.timeout);
            connection.setReadTimeout((int) context.timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Operation-Type", operationType);
            for (Map.Entry<String, String> header : context.requestHeaders.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try {
                connection.connect();
            } catch (IOException e) {
                if (LocalSignInServer.answers(operationType)) {
                    return LocalSignInServer.answer(operationType, args == null ? null : args[0]);
                }
                throw e;
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(JSON.toJSONBytes(args == null ? new Object[0] : args));
            }
            int status = connection.getResponseCode();
            context.responseHeaders.clear();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    context.responseHeaders.put(header.getKey(), header.getValue().get(0));
                }
            }
            if (status != 200) {
                throw new RpcException(status, "gateway answered " + status + " for " + operationType);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            if (method.getReturnType() == void.class) {
                return null;
            }
            return JSON.parseObject(body.toString("UTF-8"), method.getGenericReturnType());
        } catch (RpcException e) {
            throw e;
        } catch (Exception e) {
            throw new RpcException(2, "network error for " + operationType + ": " + e);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }
}
