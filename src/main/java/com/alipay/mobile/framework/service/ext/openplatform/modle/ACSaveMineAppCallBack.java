package com.alipay.mobile.framework.service.ext.openplatform.modle;

/** The answer of saving the user's home apps. */
public abstract class ACSaveMineAppCallBack {
    public abstract void onSuccess();

    public abstract void onFail(String tips);
}
