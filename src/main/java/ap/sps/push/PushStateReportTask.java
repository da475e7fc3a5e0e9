/*
 * Collects notification switch states and sends them as event 103646 through PushEventReportUtils,
 * with execute as the PushRunnable entry. The system notification flag is always included. The
 * social-notify and chat-call-ring flags are added only when NotifyBellService can be found, and
 * the event is sent either way.
 */
package ap.sps.push;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.service.notify.NotifyBellService;
import com.alipay.pushsdk.util.NotificationUtils;
import com.alipay.pushsdk.util.PushEventReportUtils;
import com.alipay.pushsdk.util.PushLogUtils;
import com.alipay.pushsdk.util.PushUtil;

import java.util.HashMap;

public final class PushStateReportTask extends PushUtil.PushRunnable {
    public static ChangeQuickRedirect redirectTarget;
    public final Context context;

    public PushStateReportTask(Context context) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{context});
            if (code != null) {
                // A redirected constructor takes context from the ConstructorCode instead of from
                // the argument.
                this.context = (Context) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
    }

    @Override // com.alipay.pushsdk.util.PushUtil.PushRunnable
    public final void execute() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
            HashMap hashMap = new HashMap();
            // Stored as the text "true" or "false", while the two service flags below are
            // converted through PushUtil.toIntValue.
            hashMap.put("isPushOn", String.valueOf(NotificationUtils.areNotificationsEnabled()));
            NotifyBellService notifyBellService = (NotifyBellService) PushUtil.findMicroService(NotifyBellService.class.getName());
            // Without the service, the map holds only isPushOn.
            if (notifyBellService != null) {
                boolean isSocialNotifyOpen = notifyBellService.isSocialNotifyOpen();
                boolean isChatCallRingSwitchOpen = notifyBellService.isChatCallRingSwitchOpen();
                hashMap.put("isSocialNotifyOpen", PushUtil.toIntValue(isSocialNotifyOpen));
                hashMap.put("isChatCallRingSwitchOpen", PushUtil.toIntValue(isChatCallRingSwitchOpen));
                PushLogUtils.i("APush", "isSocialNotifyOpen: " + isSocialNotifyOpen + ", isChatCallRingSwitchOpen: " + isChatCallRingSwitchOpen + ", isPushOn: " + NotificationUtils.areNotificationsEnabled());
            }
            PushEventReportUtils.reportAntEvent(this.context, "103646", null, hashMap);
        }
    }
}
