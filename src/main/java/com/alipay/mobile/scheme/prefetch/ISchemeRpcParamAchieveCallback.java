package com.alipay.mobile.scheme.prefetch;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.wallet.aompnetwork.api.AOMPPreFetchService;

/** Answer of a scheme prefetch config look-up: the control, request params and cache check of the prefetch RPC. */
public interface ISchemeRpcParamAchieveCallback {
    void onError(int errorCode, String reason);

    void onResponse(JSONObject jsonControl, JSONObject jsonParams, JSONObject jsonCheckParams,
                    AOMPPreFetchService.AOMPPreFetchNetworkCallback callback);
}
