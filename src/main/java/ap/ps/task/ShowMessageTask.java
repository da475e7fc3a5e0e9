/*
 * Runs one of two jobs picked by type. Type 2 hands the data bundle to PushOperationHandler and
 * logs it; any other type parses msg as a NotifierInfo, builds the show extras through
 * PushLocalSyncShowReceiver and shows the notice with PushNoticeDisplay. The first constructor
 * fills receiver and msg for the show path, the second data and logger, so type 2 needs the second
 * constructor.
 */
package ap.ps.task;

import android.content.Context;
import android.os.Bundle;

import ap.ps.notification.PushNoticeDisplay;
import ap.ps.notification.PushOperationHandler;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.trace.TraceLogger;
import com.alipay.mobile.rome.pushservice.adapter.msg.PushLocalSyncShowReceiver;
import com.alipay.pushsdk.data.NotifierInfo;

/**
 * Type 1 (PushLocalSyncShowReceiver) shows one local push message that came as the JSON of its
 * NotifierInfo: the message's show extras go to PushNoticeDisplay. Type 2 (MessageShowProcessor)
 * carries out a sync operation (op_type) of the push process in the main process.
 */
public final class ShowMessageTask implements Runnable {
    public final PushLocalSyncShowReceiver receiver;
    public final Context context;
    public final String msg;
    public final Bundle data;
    public final TraceLogger logger;
    public final int type;

    public ShowMessageTask(PushLocalSyncShowReceiver receiver, Context context, String msg, int type) {
        this.receiver = receiver;
        this.context = context;
        this.msg = msg;
        this.data = null;
        this.logger = null;
        this.type = type;
    }

    public ShowMessageTask(Context context, Bundle data, TraceLogger logger, int type) {
        this.receiver = null;
        this.context = context;
        this.msg = null;
        this.data = data;
        this.logger = logger;
        this.type = type;
    }

    @Override
    public void run() {
        // Type 2 returns here; every other type, not only 1, takes the show path below.
        if (type == 2) {
            new PushOperationHandler(context, data).handleOperation();
            logger.debug("PushDirect.MessageShowProcessor", "processSyncMessage, sync message has been proceed, data: " + data);
            return;
        }
        // A bad JSON or a failed display is logged and dropped, so the show path never throws to
        // the thread running the task.
        try {
            NotifierInfo notifierInfo = JSON.parseObject(msg, NotifierInfo.class);
            Bundle extras = PushLocalSyncShowReceiver.buildShowIntentExtras(receiver, notifierInfo);
            new PushNoticeDisplay(context, extras).showMsg(null);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("ShowMessageTask", "show local push, err=" + e);
        }
    }
}
