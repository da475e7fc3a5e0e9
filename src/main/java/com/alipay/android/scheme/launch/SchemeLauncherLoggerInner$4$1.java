/*
 * Task posted to the main handler by the background listener in SchemeLauncherLoggerInner$4.
 * Running it sets the logger's mAliveReportId to null, so getAliveReportId returns null until the
 * next onCreate sets a fresh trace id. run goes to DexAOPEntry.java_lang_Runnable_run_proxy when
 * bit 2 of DexAOPCenter.sFlag is set and the object is exactly this class.
 */
package com.alipay.android.scheme.launch;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class SchemeLauncherLoggerInner$4$1 implements Runnable_run__stub, Runnable {
    final SchemeLauncherLoggerInner$4 outer;
    
    public SchemeLauncherLoggerInner$4$1(SchemeLauncherLoggerInner$4 outer) {
        super();
        this.outer = outer;
    }
    
    private void __run_stub_private() {
        // The logger is reached through two links: this task, then the listener, then the logger.
        this.outer.outer.mAliveReportId = null;
    }
    
    @Override
    public void __run_stub() {
        this.__run_stub_private();
    }
    
    @Override
    public void run() {
        if((DexAOPCenter.sFlag & 2) != 0) {
            if(this.getClass() == SchemeLauncherLoggerInner$4$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SchemeLauncherLoggerInner$4$1.class, this);
                return;
            }
        }
        this.__run_stub_private();
    }
}
