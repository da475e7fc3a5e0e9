package com.alipay.mobile.beehive.rpc;

/** Options of one RPC run. */
public class RpcRunConfig {
    public LoadingMode loadingMode = LoadingMode.SILENT;
    public BaseRpcResultProcessor baseRpcResultProcessor = new BaseRpcResultProcessor();
}
