/*
 * Channel-available callback that initialises the third-party push worker with the application
 * context. It then sets the stored user id, user tag and push app id and triggers the worker's
 * service with TRIGER_SERVICE_SETUSER. It differs from ConnectChannelAfter in calling init first
 * and in passing null where that class passes its extras Bundle.
 */
package ap.sps.thirdpush;

import android.content.Context;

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

public final class ConnectChannelBefore implements TPPushWorkerFactory.Func {
    public static ChangeQuickRedirect quickRedirect;
    public AppInfoRecvIntentService intentService;
    public String userId;
    public String userTag;

    public ConnectChannelBefore(AppInfoRecvIntentService appInfoRecvIntentService, String str, String str2) {
        // With a proxy-provided ConstructorCode, only afterSuper runs and the three fields below
        // stay unassigned.
        if (quickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0", new Object[]{appInfoRecvIntentService, str, str2});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.intentService = appInfoRecvIntentService;
        this.userId = str;
        this.userTag = str2;
    }

    @Override
    public final void onAvailable(TPPushChannel tPPushChannel, ITPPushWorker iTPPushWorker) {
        // The body is skipped only when a quickRedirect is present and the proxy reports the call
        // as supported.
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{tPPushChannel, iTPPushWorker, TPPushChannel.class, ITPPushWorker.class, void.class}, this, quickRedirect, "1").isSupported) {
            LogUtil.d("connectThirdPartPushChannelBefore, channel: " + tPPushChannel.channelName());
            // The intent service itself serves as the Context for the setters and the trigger;
            // only init receives the application context derived from it.
            Context context = this.intentService;
            // init runs before the setters and the trigger, so they act on a worker already
            // initialised with the application context.
            iTPPushWorker.init(context.getApplicationContext());
            AbsTPPushWorker absTPPushWorker = (AbsTPPushWorker) iTPPushWorker;
            absTPPushWorker.setUserId(context, this.userId);
            absTPPushWorker.setUserTag(context, this.userTag);
            absTPPushWorker.setAppId(context, PushMultiHelper.getPushAppId());
            absTPPushWorker.triggerService(context, "TRIGER_SERVICE_SETUSER", null);
        }
    }
}
