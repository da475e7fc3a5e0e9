package ap.ps.task;

import android.content.Context;
import android.os.Bundle;

import ap.ps.notification.PushNoticeDisplay;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.rome.pushservice.adapter.msg.PushLocalSyncShowReceiver;
import com.alipay.pushsdk.data.NotifierInfo;

/**
 * Shows one local push message that came as the JSON of its NotifierInfo (type 1: from
 * PushLocalSyncShowReceiver): the message's show extras go to PushNoticeDisplay.
 */
public final class ShowMessageTask implements Runnable {
    public final PushLocalSyncShowReceiver receiver;
    public final Context context;
    public final String msg;
    public final int type;

    public ShowMessageTask(PushLocalSyncShowReceiver receiver, Context context, String msg, int type) {
        this.receiver = receiver;
        this.context = context;
        this.msg = msg;
        this.type = type;
    }

    @Override
    public void run() {
        try {
            NotifierInfo notifierInfo = JSON.parseObject(msg, NotifierInfo.class);
            Bundle extras = PushLocalSyncShowReceiver.buildShowIntentExtras(receiver, notifierInfo);
            new PushNoticeDisplay(context, extras).showMsg(null);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("ShowMessageTask", "show local push, err=" + e);
        }
    }
}
