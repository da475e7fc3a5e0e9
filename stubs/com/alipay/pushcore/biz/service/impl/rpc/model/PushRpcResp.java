// Stand-in: the push core server's RPC facade/model (not reachable from the build; calls go through the RPC gateway stand-in).
package com.alipay.pushcore.biz.service.impl.rpc.model;

/** Answer of a push core RPC. */
public class PushRpcResp {
    public String resultStatus;
}
