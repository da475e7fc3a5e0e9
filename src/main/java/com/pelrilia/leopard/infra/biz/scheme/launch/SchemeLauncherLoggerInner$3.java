/*
 * StartUpManager listener that copies the startup id of each UEP app-in event into the launch
 * parameters. registerUepListener in SchemeLauncherLoggerInner installs it once. filter accepts
 * every event unless a redirect supplies another answer. onEvent logs the id and, when it is
 * non-empty, appends it as "startupId" through SchemeLauncherLogger.
 */
package com.pelrilia.leopard.infra.biz.scheme.launch;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.startfeature.StartUpManager;
import com.alipay.mobile.uep.event.UEPAppInEvent;
import com.alipay.mobile.common.logging.LogCatLog;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeLauncherLoggerInner$3 implements StartUpManager.StartListener {
    public static ChangeQuickRedirect ChangeQuickRedirect;
    final SchemeLauncherLoggerInner this$0;

    public SchemeLauncherLoggerInner$3(SchemeLauncherLoggerInner inner) {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inner});
            if (code != null) {
                this$0 = (SchemeLauncherLoggerInner) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = inner;
    }

    @Override
    public boolean filter(UEPAppInEvent event) {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "1", UEPAppInEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }

        // Accepting all events means onEvent sees every app-in event that StartUpManager delivers
        // to this listener.
        return true;
    }

    @Override
    public void onEvent(UEPAppInEvent event) {
        ChangeQuickRedirect redirect = ChangeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(event, this, redirect, "2", UEPAppInEvent.class, void.class).isSupported) {
            return;
        }

        // A null event is ignored. A null or empty startup id is only logged and nothing is
        // appended.
        if (event == null)
            return;
        String startupId = event.getStartupId();
        LogCatLog.i("SLLogger", "startupId=" + startupId);
        // The value appended is read from the event again rather than taken from startupId.
        if (!TextUtils.isEmpty(startupId))
            SchemeLauncherLogger.getInstance().appendGlobalParam("startupId", event.getStartupId());
    }
}
