/*
 * Makes the threads for BusinessEngineRecognizedExecutor's pool. It names each one
 * "BusinessEngineThread_" plus the owner's engine type, reports it to DexAOPEntry, and gives it
 * the highest thread priority.
 */
package com.alipay.mobile.bqcscanservice.business;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.ThreadFactory;

@MpaasClassInfo(BundleName = "android-phone-scancode-bqcscanservice", ExportJarName = "unknown", Level = "product", Product = "unknown")
public class BusinessEngineRecognizedExecutor$1 implements ThreadFactory {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Read only for engineType, at the moment each thread is created.
     */
    final BusinessEngineRecognizedExecutor owner;

    public BusinessEngineRecognizedExecutor$1(BusinessEngineRecognizedExecutor executor) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{executor});
            if (code != null) {
                this.owner = (BusinessEngineRecognizedExecutor) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = executor;
    }

    @Override
    public Thread newThread(Runnable r) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(r, this, patchRedirect, "1", Runnable.class, Thread.class);
            if (proxy.isSupported) {
                return (Thread) proxy.result;
            }
        }
        Thread thread2 = new Thread(r, "BusinessEngineThread_" + this.owner.engineType);
        // Reports the new thread to DexAOPEntry before it is configured and returned to the pool.
        DexAOPEntry.java_lang_Runnable_newInstance_Created(thread2);

        // 10 equals Thread.MAX_PRIORITY, so frame processing is scheduled ahead of normal-priority
        // threads.
        thread2.setPriority(10);
        return thread2;
    }
}
