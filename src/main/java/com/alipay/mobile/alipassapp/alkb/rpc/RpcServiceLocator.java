package com.alipay.mobile.alipassapp.alkb.rpc;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.RpcService;

/** The card pack's way to a gateway facade: the proxy the framework's RpcService makes for it. */
public final class RpcServiceLocator {
    private RpcServiceLocator() {
    }

    public static <T> T getRpcProxy(Class<T> facade) {
        RpcService rpcService = (RpcService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(RpcService.class.getName());
        return rpcService.getRpcProxy(facade);
    }
}
