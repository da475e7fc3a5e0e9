/*
 * Callback for a PushDirectManager chain whose outcome decides whether a voice broadcast starts
 * for a notification. getContext gives the manager the captured context. onSuccess starts a
 * further chain with a VoiceOnlyData built from the same NotifierInfo. onError only logs the data
 * text and error code. dataText appears only in log lines.
 */
package ap.sps.worker;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.direct.PushDirectManager;
import com.alipay.pushsdk.direct.data.VoiceOnlyData;

public final class VoiceBroadcastCallback implements PushDirectManager.DoChainCallback {
    public static ChangeQuickRedirect changeRedirect;
    public Context context;
    public String dataText;
    public NotifierInfo notifierInfo;

    public VoiceBroadcastCallback(Context context, NotifierInfo notifierInfo, String dataText) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, notifierInfo, dataText});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The fields are assigned only on the path without a redirect ConstructorCode.
        this.notifierInfo = notifierInfo;
        this.dataText = dataText;
        this.context = context;
    }

    @Override // com.alipay.pushsdk.direct.PushDirectManager.DoChainCallback
    public final void onError(int errorCode) {
        // On error nothing is played; the error code is only logged at debug level, with the
        // captured data text.
        if (changeRedirect == null || !PatchProxy.proxy(Integer.valueOf(errorCode), this, changeRedirect, "2", Integer.TYPE, Void.TYPE).isSupported) {
            LoggerFactory.getTraceLogger().debug("TPRecv.Xiaomi", "onNotificationMessageArrived.async, skip voice broadcast playing, data: " + this.dataText + ", err: " + errorCode);
        }
    }

    @Override // com.alipay.pushsdk.direct.PushDirectManager.DoChainCallback
    public final Context getContext() {
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeRedirect, "1", Context.class);
            if (proxy.isSupported) {
                return (Context) proxy.result;
            }
        }
        // Returns the context given to the constructor unless a redirect answers first.
        return this.context;
    }

    @Override // com.alipay.pushsdk.direct.PushDirectManager.DoChainCallback
    public final void onSuccess() {
        if (changeRedirect == null || !PatchProxy.proxy(this, changeRedirect, "3", Void.TYPE).isSupported) {
            // A fresh VoiceOnlyData wraps the captured NotifierInfo, and the chain request is made
            // before the info log, so the log line follows it.
            PushDirectManager.get().doChain(new VoiceOnlyData(this.notifierInfo));
            LoggerFactory.getTraceLogger().info("TPRecv.Xiaomi", "onNotificationMessageArrived.async, start play voice broadcast, data: " + this.dataText);
        }
    }
}
