package com.alipay.mobile.xui;

import com.alibaba.fastjson.JSONObject;

/** What the xUI stream service needs from a session: its id, card events, multimodal queries and closing. */
public interface XUISessionInteface {
    String getSessionId();

    void queryMultiModalInner(String chatId, JSONObject params, XUIMultiModalQueryInfo queryInfo, XUIMultiModalActionCallback callback);

    void onXUICardStatusChange(String sessionId, String chatId, String cardId, String templateId, String status, String message,
            JSONObject data, String extra);

    void onXUICardConnected(String sessionId, String cardId);

    void setExtParams(String key, String value);

    void closeSession();
}
