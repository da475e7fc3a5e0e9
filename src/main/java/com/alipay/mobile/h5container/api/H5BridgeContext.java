/*
 * Receives a JS call's outcome for the page. H5ServiceImpl uses getActivity for its API context,
 * sendBridgeResult for bridge extension responses, sendError(int, String) with UNKNOWN_ERROR when
 * an extension method fails, and sendToWeb to push events to the page.
 */
package com.alipay.mobile.h5container.api;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

/** Where a plug-in sends the answer to one JS call. */
public interface H5BridgeContext {
    Activity getActivity();

    String getId();

    String getInvokeType();

    void onCallback(JSONObject result, boolean keep);

    boolean sendBack(JSONObject result, boolean keep);

    boolean sendBridgeResult(JSONObject result);

    boolean sendBridgeResult(String key, Object value);

    boolean sendBridgeResultWithCallbackKept(JSONObject result);

    boolean sendBridgeResultWithCallbackKept(String key, Object value);

    void sendError(int code, String message);

    boolean sendError(H5Event event, H5Event.Error error);

    void sendNoRigHtToInvoke();

    void sendNoRigHtToInvoke4NewJSAPIPermission();

    void sendNotGrantPermission();

    void sendSuccess();

    void sendToWeb(String action, JSONObject param, H5CallBack callBack);

    void useCancel();
}
