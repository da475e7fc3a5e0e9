package com.alipay.mobile.aompfavorite.export;

import com.alibaba.fastjson.JSONObject;

/** Stand-in for the mini-program favorite service's native callback (the service is not available): a query or change result. */
public interface IAompFavoriteNativeCallback {
    void onSuccess(JSONObject result);

    void onFailed(int errorCode, String reason);
}
