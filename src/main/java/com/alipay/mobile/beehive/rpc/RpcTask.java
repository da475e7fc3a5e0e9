/*
 * Runs one RPC call on a worker thread and sends the outcome to the subscriber's background
 * callbacks. A thrown exception goes to onExceptionAtBg; otherwise the config's result processor
 * picks onSuccessAtBg or onFailAtBg.
 */
package com.alipay.mobile.beehive.rpc;

/** One RPC run: calls the runnable with the params on the RPC pool and hands the answer to the subscriber. */
public class RpcTask implements Runnable {
    public final RpcRunConfig config;
    public final RpcRunnable runnable;
    public final RpcSubscriber subscriber;
    public final Object[] params;

    public RpcTask(RpcRunConfig config, RpcRunnable runnable, RpcSubscriber subscriber, Object[] params) {
        // A null config becomes the default options, so run never reads a null config.
        this.config = config == null ? new RpcRunConfig() : config;
        this.runnable = runnable;
        this.subscriber = subscriber;
        this.params = params;
    }

    @Override
    public void run() {
        Object result;
        try {
            result = runnable.execute(params);
        } catch (Exception e) {
            if (subscriber != null) {
                subscriber.onExceptionAtBg(e, this);
            }
            return;
        }
        if (subscriber == null) {
            return;
        }
        BaseRpcResultProcessor processor = config.baseRpcResultProcessor;
        // Without a processor, a non-null result counts as success, which is the same rule as the
        // default processor.
        if (processor == null ? result != null : processor.isSuccess(result)) {
            subscriber.onSuccessAtBg(result);
        } else {
            subscriber.onFailAtBg(result);
        }
    }
}
