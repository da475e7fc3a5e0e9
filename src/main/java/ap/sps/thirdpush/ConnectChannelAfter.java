/*
 * Callback handed to TPPushWorkerFactory that acts once a third-party push channel's worker is
 * available. It writes the stored user id, user tag and push app id into that worker, then
 * triggers the worker's service with TRIGER_SERVICE_SETUSER_NEW and the stored extras. The
 * constructor only captures state, and all work happens in onAvailable, which treats the worker as
 * an AbsTPPushWorker. Unlike ConnectChannelBefore, it never calls init on the worker.
 */
package ap.sps.thirdpush;

import android.os.Bundle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.pushsdk.PushMultiHelper;
import com.alipay.pushsdk.push.AppInfoRecvIntentService;
import com.alipay.pushsdk.thirdparty.AbsTPPushWorker;
import com.alipay.pushsdk.thirdparty.ITPPushWorker;
import com.alipay.pushsdk.thirdparty.TPPushChannel;
import com.alipay.pushsdk.thirdparty.TPPushWorkerFactory;
import com.alipay.pushsdk.util.log.LogUtil;

public final class ConnectChannelAfter implements TPPushWorkerFactory.Func {
    public static ChangeQuickRedirect quickRedirect;
    public Bundle extras;
    public AppInfoRecvIntentService intentService;
    public String userId;
    public String userTag;

    public ConnectChannelAfter(AppInfoRecvIntentService appInfoRecvIntentService, String str, String str2, Bundle bundle) {
        // When quickRedirect is set and the proxy returns a ConstructorCode, only afterSuper runs,
        // and the four assignments below are skipped, leaving the fields null.
        if (quickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0", new Object[]{appInfoRecvIntentService, str, str2, bundle});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.intentService = appInfoRecvIntentService;
        this.userId = str;
        this.userTag = str2;
        this.extras = bundle;
    }

    @Override
    public final void onAvailable(TPPushChannel tPPushChannel, ITPPushWorker iTPPushWorker) {
        // The body runs only when no quickRedirect is installed or the proxy reports the call as
        // not supported; otherwise the proxied handler replaces it entirely.
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{tPPushChannel, iTPPushWorker, TPPushChannel.class, ITPPushWorker.class, void.class}, this, quickRedirect, "1").isSupported) {
            LogUtil.d("connectThirdPartPushChannelAfter, channel: " + tPPushChannel.channelName());
            // The cast throws ClassCastException if the factory supplies an ITPPushWorker that is
            // not an AbsTPPushWorker.
            AbsTPPushWorker absTPPushWorker = (AbsTPPushWorker) iTPPushWorker;
            absTPPushWorker.setUserId(this.intentService, this.userId);
            absTPPushWorker.setUserTag(this.intentService, this.userTag);
            absTPPushWorker.setAppId(this.intentService, PushMultiHelper.getPushAppId());
            // This runs after the three setters, so the worker already holds the id, tag and app
            // id when the service is triggered; a null extras Bundle is passed through as is.
            absTPPushWorker.triggerService(this.intentService, "TRIGER_SERVICE_SETUSER_NEW", this.extras);
        }
    }
}
