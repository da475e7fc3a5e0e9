package com.alipay.mobile.framework.service.ext.openplatform.modle;

import java.util.HashMap;
import java.util.Map;

/** The answer of saving the user's home apps (callers override the success form they use). */
public abstract class ACSaveMineAppCallBack {
    public void onSuccess() {
        onSuccess(new HashMap<String, Object>());
    }

    public void onSuccess(Map<String, Object> callBackData) {
    }

    public void onFail(String tips) {
    }
}
