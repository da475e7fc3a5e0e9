/*
 * Adds the guide screen's current choices as extra parameters to each tracking event it receives.
 * The listener holds the guide activity and reads its permission flag, source and selected option
 * at the moment each event fires, so the values reflect the selection at that time and not at
 * construction.
 */
package ap.ps.notification;

import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.rome.pushservice.integration.PushOpenGuideActivity;

import java.util.HashMap;

public final class GuideLogListener implements OnEventListener {
    // Hot-patch redirect; when set, a patch may take over the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public PushOpenGuideActivity activity;

    public GuideLogListener(PushOpenGuideActivity pushOpenGuideActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{pushOpenGuideActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = pushOpenGuideActivity;
    }

    @Override // com.alipay.android.phone.torchlog.core.treecontext.OnEventListener
    public final void OnEvent(LogEvent logEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(logEvent, this, redirect, "1", LogEvent.class, void.class).isSupported) {
            return;
        }
        // A new map is built for every event, so parameters from one event never carry over to the
        // next.
        HashMap<String, String> hashMap = new HashMap<>();
        PushOpenGuideActivity pushOpenGuideActivity = this.activity;
        // With system permission already granted, the popup is the in-app business choice, so
        // "biz" is logged; otherwise it is the system prompt.
        hashMap.put("popupType", pushOpenGuideActivity.hasSysPermission ? "biz" : "system");
        hashMap.put("bizSource", pushOpenGuideActivity.bizSource);
        // The selected option is compared to the all-option by reference, so only that exact
        // object gives "all"; any other selection, including null, logs the business type.
        hashMap.put("openType", pushOpenGuideActivity.selectedOption == pushOpenGuideActivity.allOption ? "all" : pushOpenGuideActivity.bizType);
        logEvent.addExtParam(hashMap);
    }
}
