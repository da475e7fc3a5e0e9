/*
 * Connects or disconnects the Xiaomi push channel for a XiaoMIPushWorker inside
 * SafeRunnable.doRun. A non-zero flag registers with MiPushClient using the app id and key read as
 * meta-data. A zero flag unregisters. The worker's connected field is the state shared between
 * these runs and stops a second connect from registering again.
 */
package ap.sps.worker;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.pushsdk.thirdparty.AbsTPPushWorker;
import com.alipay.pushsdk.thirdparty.SafeRunnable;
import com.alipay.pushsdk.thirdparty.xiaomi.XiaoMIPushWorker;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Locale;

public final class ConnectXiaomiTask extends SafeRunnable {
    public static ChangeQuickRedirect changeRedirect;
    public final int connectFlag;
    public final Context context;
    public final XiaoMIPushWorker worker;

    public ConnectXiaomiTask(XiaoMIPushWorker xiaoMIPushWorker, Context context, int connectFlag) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{xiaoMIPushWorker, context, Integer.valueOf(connectFlag)});
            if (code != null) {
                this.connectFlag = (Integer) code.getFieldValue(0);
                this.context = (Context) code.getFieldValue(1);
                this.worker = (XiaoMIPushWorker) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        // A non-zero connectFlag means connect and zero means disconnect; for example, 1 connects.
        this.connectFlag = connectFlag;
        this.worker = xiaoMIPushWorker;
        this.context = context;
    }

    @Override // com.alipay.pushsdk.thirdparty.SafeRunnable
    public final void doRun() {
        if (changeRedirect == null || !PatchProxy.proxy(this, changeRedirect, "1", Void.TYPE).isSupported) {
            if (this.connectFlag != 0) {
                // A worker already marked connected returns at once, so repeated connect tasks
                // register at most once.
                if (this.worker.connected) {
                    return;
                }
                // connected is set before the id and key are read. If either is empty, the worker
                // still counts as connected and later connect tasks return early until a
                // disconnect clears the field.
                this.worker.connected = true;
                Context context = this.context;
                String appId = AbsTPPushWorker.getMetaData(context, "com.xiaomi.mipush.sdk.appid");
                String appKey = AbsTPPushWorker.getMetaData(context, "com.xiaomi.mipush.sdk.appkey");
                if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)) {
                    // The key is shown as *** in the log; only the app id is printed.
                    LoggerFactory.getTraceLogger().debug("TPWorker.Xiaomi", String.format(Locale.US, "connect, appID: %s, appKey: ***", appId));
                    MiPushClient.registerPush(context, appId, appKey);
                    return;
                }
                LoggerFactory.getTraceLogger().error("TPWorker.Xiaomi", "connect, appID or appKey is empty!");
                return;
            }
            // Every zero flag ends here: unregister first, then clear connected so the next
            // connect task registers again.
            MiPushClient.unregisterPush(this.context);
            this.worker.connected = false;
            LoggerFactory.getTraceLogger().info("TPWorker.Xiaomi", "disconnect");
        }
    }
}
