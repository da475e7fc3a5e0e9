package com.alipay.mobileaix.utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.ext.SimpleRpcService;

/** Sends a JSON request under an operation type through the framework's RpcService. */
public class RpcUtil {
    /** The JSON answer, or null when the call fails (the failure is logged). */
    public static String executeRpc(String operationType, String requestData) {
        try {
            RpcService rpcService = (RpcService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(RpcService.class.getName());
            return rpcService.getRpcProxy(SimpleRpcService.class).executeRPC(operationType, requestData, null);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("MobileAiX-RpcUtil", "executeRpc " + operationType, e);
            return null;
        }
    }
}
