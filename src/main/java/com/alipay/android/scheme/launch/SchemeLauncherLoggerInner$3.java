/*
 * Startup listener that copies the startup id from app-in events into the launch's global
 * parameters under "startupId". registerUepListener installs it once through
 * StartUpManager.setStartListener. filter accepts every event, and onEvent ignores null events and
 * empty ids.
 */
package com.alipay.android.scheme.launch;

import android.text.TextUtils;

import com.alipay.android.scheme.launch.utils.SLLog;
import com.pelrilia.leopard.infra.biz.scheme.launch.SchemeLauncherLogger;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.startfeature.StartUpManager;
import com.alipay.mobile.uep.event.UEPAppInEvent;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class SchemeLauncherLoggerInner$3 implements StartUpManager.StartListener {
    final SchemeLauncherLoggerInner outer;
    
    public SchemeLauncherLoggerInner$3(SchemeLauncherLoggerInner outer) {
        super();
        this.outer = outer;
    }
    
    @Override
    public boolean filter(UEPAppInEvent event) {
        return true;
    }
    
    @Override
    public void onEvent(UEPAppInEvent event) {
        if(event == null) {
            return;
        }
        String startupId = event.getStartupId();
        // The id is logged before the emptiness check, so empty ids still appear in the log.
        SLLog.info("SLLogger", "startupId=" + startupId);
        if(!TextUtils.isEmpty(startupId)) {
            // The id is read from the event again rather than reused from the local.
            SchemeLauncherLogger.getInstance().appendGlobalParam("startupId", event.getStartupId());
        }
    }
}
