/*
 * Turns a push-service notice-status result into a JSON reply for a bridge caller. onResult builds
 * a JSONObject carrying success plus either a result code and message or an error code and
 * message, hands it to the stored BridgeCallback, then writes it to the trace log.
 */
package app.push.h5;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.rome.pushservice.callback.NoticeStatusCallback;

public final class PushH5Callback implements NoticeStatusCallback {
    /**
     * Receives the single JSON reply for each onResult call; it is stored as given, so onResult
     * fails on dereference if it was constructed with null.
     */
    public final BridgeCallback callback;
    public final int mode;

    public PushH5Callback(BridgeCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override // com.alipay.mobile.rome.pushservice.callback.NoticeStatusCallback
    public final void onResult(boolean success, int code, String message) {
        // Both mode branches build the same keys, e.g. onResult(false, 3, "denied") sends
        // {"success":false,"error":3,"errorMessage":"denied"}, while a success puts the code and
        // message under resultCode and resultMessage.
        if (this.mode == 0) {
            JSONObject response = new JSONObject();
            response.put("success", (Object) Boolean.valueOf(success));
            if (success) {
                response.put("resultCode", (Object) Integer.valueOf(code));
                response.put("resultMessage", (Object) message);
            } else {
                response.put("error", (Object) Integer.valueOf(code));
                response.put("errorMessage", (Object) message);
            }
            this.callback.sendJSONResponse(response);
            LoggerFactory.getTraceLogger().info("PushH5Extension", "onResult " + response.toString());
            return;
        }
        JSONObject response = new JSONObject();
        response.put("success", (Object) Boolean.valueOf(success));
        if (success) {
            response.put("resultCode", (Object) Integer.valueOf(code));
            response.put("resultMessage", (Object) message);
        } else {
            response.put("error", (Object) Integer.valueOf(code));
            response.put("errorMessage", (Object) message);
        }
        this.callback.sendJSONResponse(response);
        LoggerFactory.getTraceLogger().info("PushH5Extension", "onResult " + response.toString());
    }
}
