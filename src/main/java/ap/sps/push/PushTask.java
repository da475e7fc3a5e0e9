/*
 * Runs one of three jobs chosen by type, with arg carrying that job's input. Type 0 takes a
 * Boolean and may send a throttled push state report. Type 1 takes a ServiceManager and calls
 * registerFgBgMonitor under a lock when nothing is registered yet. Any other type runs a
 * PushBlockingTask's own callback. PushStateCallback creates type 0 tasks on their own threads,
 * and both run and __run_stub lead to __run_stub_private.
 */
package ap.sps.push;

import android.content.Context;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.pushsdk.ServiceManager;
import com.alipay.pushsdk.push.service.impl.PushBlockingTask;
import com.alipay.pushsdk.util.PushAppUtils;
import com.alipay.pushsdk.util.PushConfigUtils;
import com.alipay.pushsdk.util.PushLogUtils;
import com.alipay.pushsdk.util.PushPreferences;
import com.alipay.pushsdk.util.PushUtil;

public final class PushTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Selects the branch in __run_stub_private; arg must have the type that branch casts to, or a
     * ClassCastException follows.
     */
    public final int type;
    public final Object arg;
    
    public PushTask(int i, Object obj) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{Integer.valueOf(i), obj});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.arg = code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.type = i;
        this.arg = obj;
    }

    
    private final void __run_stub_private() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            switch (this.type) {
                case 0:
                    PushStateCallback pushStateCallback = ServiceManager.fgBgListener;
                    boolean booleanValue = ((Boolean) this.arg).booleanValue();
                    // Only a true argument can lead to a report; false ends the task.
                    if (booleanValue) {
                        Context context = PushUtil.getContext();
                        // The report path runs only when this switch is off, and it defaults to
                        // on.
                        if (!PushConfigUtils.getBoolConf(context, "Push_SystemPermission_rb_10_7_76", true)) {
                            // Interval in milliseconds; the default of 43200000 is 12 hours.
                            long numberConf = PushConfigUtils.getNumberConf(context, "Push_SystemPermission_TimeThreshold_10_7_76", 43200000L);
                            long lastTime = PushPreferences.getInstance(context).getLong2("key_systempermission_timethreshold_lasttime");
                            // Report the push state at most once per configured interval
                            if (PushAppUtils.getMachineTime() - lastTime > numberConf) {
                                PushLogUtils.i("ServiceManager", "ServiceManager::reportPushStateEvent start");
                                PushUtil.safetyRunTask(new PushStateReportTask(context), null);
                                PushLogUtils.i("ServiceManager", "ServiceManager::reportPushStateEvent finish");
                                // The timestamp is written right after the task is handed to
                                // safetyRunTask. With the default interval, a report at time T
                                // blocks the next one until more than 12 hours later; exactly 12
                                // hours is not enough, because the test above is strictly greater.
                                PushPreferences.getInstance(context).putLong2(PushAppUtils.getMachineTime(), "key_systempermission_timethreshold_lasttime");
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                case 1:
                    ServiceManager serviceManager = (ServiceManager) this.arg;
                    // This switch picks the lock: when on, all type 1 tasks share the static
                    // ServiceManager.lock; when off, each task locks the ServiceManager instance
                    // it was given.
                    if (PushConfigUtils.getBoolConf(serviceManager.context, "Push_fix_zhangsan_issue_10_7_80", false)) {
                        synchronized (ServiceManager.lock) {
                            // The registered test and the registerFgBgMonitor call sit in one
                            // synchronized block, so tasks holding the same lock cannot interleave
                            // between them; registration also needs the monitor switch, which
                            // defaults to off.
                            if (!ServiceManager.registered.get() && PushConfigUtils.getBoolConf(serviceManager.context, "Push_fgbg_monitor_10_7_76", false)) {
                                ServiceManager.registerFgBgMonitor();
                            }
                        }
                        return;
                    }
                    synchronized (serviceManager) {
                        if (!ServiceManager.registered.get() && PushConfigUtils.getBoolConf(serviceManager.context, "Push_fgbg_monitor_10_7_76", false)) {
                            ServiceManager.registerFgBgMonitor();
                        }
                    }
                    return;
                default:
                    PushBlockingTask pushBlockingTask = (PushBlockingTask) this.arg;
                    // The blocking task is passed to its own callback as that callback's argument.
                    pushBlockingTask.runnable.invoke(pushBlockingTask);
                    return;
            }
        }
    }

    @Override
    public final void __run_stub() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
            // With bit value 2 of DexAOPCenter.sFlag set, the run goes to DexAOPEntry instead of
            // the body being called here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PushTask.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
