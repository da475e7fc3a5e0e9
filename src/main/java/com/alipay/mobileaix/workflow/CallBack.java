package com.alipay.mobileaix.workflow;

/** The business side of a workflow: handles each node's event and hears when the workflow ends. */
public interface CallBack<E> {
    void hanleEvent(StatusCallBack statusCallBack, String nodeId, E event);

    void onWorkFlowFinish(boolean status, String resultId, String errorMsg);
}
