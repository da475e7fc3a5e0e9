package com.alipay.mobileaix.workflow;

/** Told when a workflow node has finished, so the engine can move to the next one. */
public interface StatusCallBack {
    void onFinish(String nodeId, String status, boolean keepChannel);
}
