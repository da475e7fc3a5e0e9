package com.alipay.mobile.beehive.rpc;

/** The call an RPC task makes on a background thread (usually a facade method); its answer goes to the subscriber. */
public interface RpcRunnable {
    Object execute(Object... params);
}
