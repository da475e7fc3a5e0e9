/*
 * Channel-available callback for the first stage of logout. It clears the worker's user tag and
 * user id with empty strings, then calls disconnect on the worker with the intent service as
 * Context. Unlike DisconnectChannelAfter, it takes no Bundle and binds no service.
 */
package ap.sps.thirdpush;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.pushsdk.push.AppInfoRecvIntentService;
import com.alipay.pushsdk.thirdparty.AbsTPPushWorker;
import com.alipay.pushsdk.thirdparty.ITPPushWorker;
import com.alipay.pushsdk.thirdparty.TPPushChannel;
import com.alipay.pushsdk.thirdparty.TPPushWorkerFactory;
import com.alipay.pushsdk.util.log.LogUtil;

public final class DisconnectChannelBefore implements TPPushWorkerFactory.Func {
    public static ChangeQuickRedirect quickRedirect;
    public AppInfoRecvIntentService intentService;

    public DisconnectChannelBefore(AppInfoRecvIntentService appInfoRecvIntentService) {
        // A proxy-supplied ConstructorCode skips the assignment below, leaving intentService null.
        if (quickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0", new Object[]{appInfoRecvIntentService});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.intentService = appInfoRecvIntentService;
    }

    @Override
    public final void onAvailable(TPPushChannel tPPushChannel, ITPPushWorker iTPPushWorker) {
        // The normal body runs when no quickRedirect is set or the proxy does not claim the call.
        if (quickRedirect == null || !PatchProxy.proxy(new Object[]{tPPushChannel, iTPPushWorker, TPPushChannel.class, ITPPushWorker.class, void.class}, this, quickRedirect, "1").isSupported) {
            LogUtil.d("disconnectThirdPartPushChannelBefore, channel: " + tPPushChannel.channelName());
            // The cast throws ClassCastException for any worker that is not an AbsTPPushWorker.
            AbsTPPushWorker absTPPushWorker = (AbsTPPushWorker) iTPPushWorker;
            // Tag and id are cleared before disconnect, so the worker already holds empty values
            // when disconnect runs.
            absTPPushWorker.setUserTag(this.intentService, "");
            absTPPushWorker.setUserId(this.intentService, "");
            absTPPushWorker.disconnect(this.intentService);
        }
    }
}
