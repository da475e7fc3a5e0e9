package ap.ps.penetrate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.pushsdk.replays.performance.MsgRecorder;

/**
 * A pass-through (penetrate) push message: its data is not shown but handed to the app's own
 * receivers as the broadcast "alipay.pushservice.action.PENETRATE" (push_msg_key, push_msg_data
 * and the message's other extras).
 */
public final class PenetrateMsgProcessor {
    private final Context context;

    public PenetrateMsgProcessor(Context context) {
        this.context = context;
    }

    public void process(String msgKey, String msgData, Bundle data) {
        Intent intent = new Intent("alipay.pushservice.action.PENETRATE");
        intent.setPackage(context.getPackageName());
        intent.putExtras(data);
        intent.putExtra("push_msg_key", msgKey);
        intent.putExtra("push_msg_data", msgData);
        context.sendBroadcast(intent);
        MsgRecorder.record(msgKey, "msg_st_penetrate", null);
        LoggerFactory.getTraceLogger().info("PenetrateMsgProcessor", "penetrate message handed on, msgKey=" + msgKey);
    }
}
