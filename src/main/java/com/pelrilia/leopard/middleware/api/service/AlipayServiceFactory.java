/*
 * Looks up framework services by interface name from the micro-application context and builds RPC
 * proxies on top of them. getRpcProxy resolves RpcService through getSystemService, asks it for a
 * proxy, then reads the leopard_rpc_timeout value through getConfig and applies it to that proxy's
 * invoke context. The header helpers work the other way round: they take an object returned by
 * such a proxy and fetch its invoke context again to read the response headers. When the context
 * or the service is missing, these lookups return null instead of failing, so callers must check
 * for null.
 */
package com.pelrilia.leopard.middleware.api.service;

import android.text.TextUtils;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.pelrilia.leopard.middleware.api.util.MiddlewareUtils;
import com.pelrilia.leopard.middleware.api.util.MwLogUtil;

import java.util.Map;

/**
 * 支付宝服务工厂
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration",ExportJarName = "api",Level = "product",Product = "默认业务")
public class AlipayServiceFactory {

    private final static String TAG = "ServiceFactory";

    /**
     * Finds the service by the interface's fully qualified name and casts it only after the type
     * check, so the cast below cannot throw.
     */
    public static <T> T getSystemService(Class<T> clazz) {
        MicroApplicationContext mc = AlipayApplication.getInstance().getMicroApplicationContext();
        if (mc == null) {
            MwLogUtil.w(TAG, "getSystemService, mc is null, clazz=" + clazz);
            return null;
        }
        Object service = mc.findServiceByInterface(clazz.getName());
        // isInstance is false for null as well, so a service that is not registered also ends up
        // here.
        if (!clazz.isInstance(service)) {
            MwLogUtil.w(TAG, "getSystemService, service is not instance of clazz, clazz=" + clazz);
            return null;
        }
        return clazz.cast(service);
    }

    /**
     * Unlike getSystemService, this reaches the context through LauncherApplicationAgent and
     * returns null when the context or ConfigService cannot be found.
     */
    public static String getConfig(String key) {
        MicroApplicationContext mc = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        if (mc == null) {
            LogCatLog.w(TAG, "getConfig, mc is null, key=" + key);
            return null;
        }
        Object object = mc.findServiceByInterface(ConfigService.class.getName());
        String config = null;
        if (object instanceof ConfigService) {
            config = ((ConfigService) object).getConfig(key);
            LogCatLog.d(TAG, "getConfig, key=" + key + ", config=" + config);
        }
        return config;
    }

    public static <T> T getRpcProxy(Class<T> rpcClazz) {
        RpcService rpcService = getSystemService(RpcService.class);
        if (rpcService == null) {
            MwLogUtil.w(TAG, "getRpcProxy, rpcService is null");
            return null;
        }
        T proxy = rpcService.getRpcProxy(rpcClazz);
        // 获取配置
        final String timeoutStr = getConfig("leopard_rpc_timeout");
        if (!TextUtils.isEmpty(timeoutStr)) {
            Integer timeout = MiddlewareUtils.parseInt(timeoutStr);
            if (timeout != null && timeout > 0) {
                rpcService.getRpcInvokeContext(proxy).setTimeout(timeout);
            }
        }
        return proxy;
    }

    /**
     * 获取对应rpcResult中的mgw-traceid头
     */
    public static <T> String getMgwTraceId(T rpcResult) {
        // 从mgw-traceid头中获取
        Map<String, String> headerMap = getCurrentResponseHeader(rpcResult);
        // The map is null when rpcResult is null, RpcService is missing, or the header lookup
        // threw.
        if (headerMap == null) {
            return null;
        }
        return headerMap.get("mgw-traceid");
    }

    /**
     * 获取对应rpcResult中的所有头
     */
    public static <T> Map<String, String> getCurrentResponseHeader(T rpcResult) {
        if (null == rpcResult) {
            return null;
        }
        try {
            RpcService rpcService = getSystemService(RpcService.class);
            if (rpcService == null) {
                MwLogUtil.w(TAG, "getCurrentResponseHeader, rpcService is null");
                return null;
            }
            // The invoke context is looked up from the result object itself. Any exception here,
            // including one from a null context, is logged and turns into a null return.
            return rpcService.getRpcInvokeContext(rpcResult).getResponseHeaders();
        } catch (Exception e) {
            MwLogUtil.e(TAG, "getCurrentResponseHeader", e);
        }
        return null;
    }
}
