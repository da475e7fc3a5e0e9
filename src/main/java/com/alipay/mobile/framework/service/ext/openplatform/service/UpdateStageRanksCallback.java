package com.alipay.mobile.framework.service.ext.openplatform.service;

/** Told whether saving stage orders succeeded. */
public interface UpdateStageRanksCallback {
    void onCompletion(boolean success);
}
