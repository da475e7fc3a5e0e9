/*
 * Foreground/background listener that the logger's constructor registers with FgBgMonitor. When
 * the process is reported as moving to the background, it asks the monitor again and, only if the
 * process is still in the background, posts a task to the main handler that clears mAliveReportId.
 * A move to the foreground is only logged.
 */
package com.alipay.android.scheme.launch;

import android.os.Handler;

import com.alipay.android.scheme.launch.utils.LoggerUtil;
import com.alipay.android.scheme.launch.utils.SLLog;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.common.fgbg.FgBgMonitor;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.utils.ContextHolder;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class SchemeLauncherLoggerInner$4 implements FgBgMonitor.FgBgListener {
    final SchemeLauncherLoggerInner outer;
    
    public SchemeLauncherLoggerInner$4(SchemeLauncherLoggerInner outer) {
        super();
        this.outer = outer;
    }
    
    @Override
    public void onMoveToBackground(FgBgMonitor.ProcessInfo info) {
        // The monitor is queried again rather than trusting the callback, so the id is cleared
        // only if the monitor reports background at this moment.
        boolean inBackground = FgBgMonitor.getInstance(ContextHolder.getContext()).isInBackground();
        SLLog.info("SLLogger", "onMoveToBackground isInBackground = " + inBackground);
        if(!inBackground) {
            return;
        }
        Handler mainHandler = LoggerUtil.getMainHandler();
        SchemeLauncherLoggerInner$4$1 clearTask = new SchemeLauncherLoggerInner$4$1(this);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(clearTask);
        // Posting means the clearing runs on the main thread after this callback returns, not
        // inside it.
        DexAOPEntry.hanlerPostProxy(mainHandler, clearTask);
    }
    
    @Override
    public void onMoveToForeground(FgBgMonitor.ProcessInfo info) {
        SLLog.info("SLLogger", "onMoveToForeground");
    }
}
