/*
 * Deferred task that calls realRegisterFrameworkExceptionListener on the outer logger.
 * registerFrameworkExceptionListener queues it with SchemeLauncherMgr.execute when
 * LauncherApplicationAgent is not yet initialised. run goes to
 * DexAOPEntry.java_lang_Runnable_run_proxy when bit 2 of DexAOPCenter.sFlag is set and the object
 * is exactly this class; otherwise it registers directly.
 */
package com.alipay.android.scheme.launch;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class SchemeLauncherLoggerInner$2 implements Runnable_run__stub, Runnable {
    final SchemeLauncherLoggerInner outer;
    
    public SchemeLauncherLoggerInner$2(SchemeLauncherLoggerInner outer) {
        super();
        this.outer = outer;
    }
    
    private void __run_stub_private() {
        // The callee returns early once a listener exists, so running this after a direct
        // registration adds nothing.
        this.outer.realRegisterFrameworkExceptionListener();
    }
    
    @Override
    public void __run_stub() {
        this.__run_stub_private();
    }
    
    @Override
    public void run() {
        if((DexAOPCenter.sFlag & 2) != 0) {
            if(this.getClass() == SchemeLauncherLoggerInner$2.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SchemeLauncherLoggerInner$2.class, this);
                return;
            }
        }
        this.__run_stub_private();
    }
}
