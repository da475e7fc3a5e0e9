package com.alipay.mobile.framework.LoadingCache;

/** A view whose snapshot can stand in for it before it loads: what a tap on the snapshot does. */
public interface IBaseViewMessage {
    int getActionType();

    String getJsonStr();

    String getScheme();
}
