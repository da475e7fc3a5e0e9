package com.alipay.mobile.framework.service.common;

import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.framework.service.CommonService;

/** Calls the RPC gateway (manifest meta-data mobilegw.url) through proxies of the facade interfaces. */
public abstract class RpcService extends CommonService {
    /** A proxy whose methods call the gateway operation named by their @OperationType. */
    public abstract <T> T getRpcProxy(Class<T> facade);

    /** As getRpcProxy, for facades whose requests and results are protobuf messages. */
    public abstract <T> T getPBRpcProxy(Class<T> facade);

    public abstract RpcInvokeContext getRpcInvokeContext(Object proxy);

    /** A proxy for calls made in the background (not for a page on screen); the same gateway. */
    public <T> T getBgRpcProxy(Class<T> facade) {
        return getRpcProxy(facade);
    }
}
