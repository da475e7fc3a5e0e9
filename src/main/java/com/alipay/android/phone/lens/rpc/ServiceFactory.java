/*
 * Finds framework services and RPC proxies for the lens code and reads the trace id from RPC
 * response headers. getService asks the micro-application context for the object registered under
 * the interface's name. It returns that object only if it is an instance of the requested type.
 * getRpcProxy and getTraceId both use getService to reach the RpcService. Each method first defers
 * to the quickRedirect patch hook, and a missing context or service is logged and gives null.
 */
package com.alipay.android.phone.lens.rpc;

import android.text.TextUtils;

import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.smartcode.common.service.integration.mobilegw.EmeraldEyesRpcService;

import java.util.Map;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class ServiceFactory {
    private static final String LOGTAG = "ServiceFactory";
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Reads the mgw-traceid header from the given proxy's invoke context. A null proxy, a missing
     * RpcService, a caught exception or an absent header all give null.
     */
    public static String getTraceId(EmeraldEyesRpcService rpcProxy) {
        Map<String, String> map = null;
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(rpcProxy, null, quickRedirect, "0", EmeraldEyesRpcService.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        if (rpcProxy != null) {
            try {
                RpcService rpcService = (RpcService) getService(RpcService.class);
                if (rpcService != null) {
                    // Any Exception from getting the context or its headers is caught below,
                    // leaving map null and the result null.
                    map = rpcService.getRpcInvokeContext(rpcProxy).getResponseHeaders();
                } else {
                    LogCatLog.w(LOGTAG, "getCurrentResponseHeader, rpcService is null");
                }
            } catch (Exception e) {
                LogCatLog.e(LOGTAG, "getCurrentResponseHeader", e);
            }
        }
        String traceId = null;
        if (map != null) {
            traceId = map.get("mgw-traceid");
        }
        return traceId;
    }

    /**
     * Applies the scan_lens_rpc_timeout config as the proxy's timeout when it parses to a positive
     * int. Empty, unparsable, zero or negative values keep the default; for example, "5000" sets
     * 5000, while "abc" is logged and changes nothing.
     */
    public static Object getRpcProxy(Class<?> clazz) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(clazz, null, quickRedirect, "1", Class.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        RpcService rpcService = (RpcService) getService(RpcService.class);
        if (rpcService == null) {
            LogCatLog.w(LOGTAG, "getRpcProxy, rpcService is null");
            return null;
        }
        Object rpcProxy = rpcService.getRpcProxy(clazz);
        String rpcTimeoutStr = AlipayUtils.getConfigValue("scan_lens_rpc_timeout");
        if (!TextUtils.isEmpty(rpcTimeoutStr)) {
            Integer rpcTimeout = null;
            if (!TextUtils.isEmpty(rpcTimeoutStr)) {
                try {
                    rpcTimeout = Integer.valueOf(Integer.parseInt(rpcTimeoutStr));
                } catch (Throwable th) {
                    LogCatLog.e("AlipayUtils", "parseInt", th);
                }
            }
            if (rpcTimeout != null && rpcTimeout.intValue() > 0) {
                rpcService.getRpcInvokeContext(rpcProxy).setTimeout(rpcTimeout.intValue());
            }
        }
        return rpcProxy;
    }

    /**
     * clazz.isInstance is false for null, so a missing service and a service of the wrong type
     * both end in the warning and null.
     */
    public static Object getService(Class<?> clazz) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(clazz, null, quickRedirect, "2", Class.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // Only a null context is handled; the application instance itself is assumed to be
        // present.
        MicroApplicationContext mc = AlipayApplication.getInstance().getMicroApplicationContext();
        if (mc == null) {
            LogCatLog.w(LOGTAG, new StringBuilder("getSystemService, mc is null, clazz=").append(clazz).toString());
            return null;
        }
        Object service = mc.findServiceByInterface(clazz.getName());
        if (clazz.isInstance(service)) {
            return clazz.cast(service);
        }
        LogCatLog.w(LOGTAG, new StringBuilder("getSystemService, service is not instance of clazz, clazz=").append(clazz).toString());
        return null;
    }
}
