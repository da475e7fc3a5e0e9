/*
 * Carries one event's report arguments, fixed when the task is built, so that
 * SchemeLauncherLoggerInner.realReport can run later on the thread chosen by
 * SchemeLauncherMgr.execute. run tests bit 2 of DexAOPCenter.sFlag. When that bit is set and the
 * object is exactly this class, run hands itself to DexAOPEntry.java_lang_Runnable_run_proxy and
 * returns. Otherwise it calls realReport through __run_stub_private.
 */
package com.alipay.android.scheme.launch;

import com.alipay.android.scheme.launch.model.SchemeTaskModel;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class SchemeLauncherLoggerInner$1 implements Runnable_run__stub, Runnable {
    final SchemeLauncherLoggerInner outer;
    final String bizType;
    /**
     * Taken on the calling thread before the task is queued, so the reported cost does not include
     * time spent waiting in the executor.
     */
    final long currentTimeMillis;
    final String eventId;
    final Map extParams;
    final SchemeTaskModel globalParam;
    final int loggerLevel;

    public SchemeLauncherLoggerInner$1(SchemeLauncherLoggerInner outer, String eventId, String bizType, int loggerLevel, Map extParams, SchemeTaskModel globalParam, long currentTimeMillis) {
        super();
        this.outer = outer;
        this.eventId = eventId;
        this.bizType = bizType;
        this.loggerLevel = loggerLevel;
        this.extParams = extParams;
        this.globalParam = globalParam;
        this.currentTimeMillis = currentTimeMillis;
    }
    
    private void __run_stub_private() {
        this.outer.realReport(this.eventId, this.bizType, this.loggerLevel, this.extParams, this.globalParam, this.currentTimeMillis);
    }
    
    @Override
    public void __run_stub() {
        this.__run_stub_private();
    }
    
    @Override
    public void run() {
        if((DexAOPCenter.sFlag & 2) != 0) {
            // The exact-class test keeps subclasses off the proxy path; they fall through to the
            // direct call.
            if(this.getClass() == SchemeLauncherLoggerInner$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SchemeLauncherLoggerInner$1.class, this);
                return;
            }
        }

        this.__run_stub_private();
    }
}
