package com.alipay.android.phone.userflow.api;

/** Told when a user-flow improvement (flow id) changes status. */
public interface IImproveFlowCallback {
    void onImproveFlow(String flowId, String status);
}
