/*
 * Listens for permission-gate events for the owning LPSchemeLauncherActivity and resumes scheme
 * handling on one event type. Every event is logged with its type; only eventType 9999 calls
 * doScheme(false) followed by updateSourceUri, and the condition arguments are used only to be
 * passed to an installed patch redirect.
 */
package com.pelrilia.leopard.infra.biz.ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.permission.PermissionGateEventCallback;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class LPSchemeLauncherActivity$3 implements PermissionGateEventCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LPSchemeLauncherActivity this$0;

    public LPSchemeLauncherActivity$3(LPSchemeLauncherActivity launcherActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{launcherActivity});
            if (code != null) {
                this.this$0 = (LPSchemeLauncherActivity) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = launcherActivity;
    }

    @Override // com.alipay.mobile.permission.PermissionGateEventCallback
    public void notifyEvent(int eventType, int conditionType, String conditionDesc, Object condition) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // arguments first, then their types, then the return type
            Object[] args = new Object[9];
            // Slot i holds argument i and slot i+4 its declared type, with void in slot 8, so four
            // arguments need nine slots.
            args[0] = eventType;
            args[4] = int.class;
            args[1] = conditionType;
            args[5] = int.class;
            args[2] = conditionDesc;
            args[6] = String.class;
            args[3] = condition;
            args[7] = Object.class;
            args[8] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        LoggerFactory.getTraceLogger().info("LP_SchemeLauncherActivity", "userAgreedPrivacy, notifyEvent, event=" + eventType);
        // Every other event value is only logged; a repeated 9999 event runs doScheme again, as
        // nothing here tracks earlier calls.
        if (eventType == 9999) {
            this.this$0.doScheme(false);
            this.this$0.updateSourceUri();
        }
    }
}
