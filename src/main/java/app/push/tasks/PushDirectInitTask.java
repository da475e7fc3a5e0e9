/*
 * Runnable with two jobs, chosen by the mode set at construction. Mode 0 sends the push-direct
 * INITIAL broadcast inside this app and registers a MessageShowProcessor for ReadyData, then logs
 * the registration result. Any other mode records a behaviour event with the lowercased device
 * brand, model and the process id. Each body catches and logs its own throwables. run either goes
 * through the AOP proxy or calls the private body directly, and rethrows anything thrown
 * unchanged.
 */
package app.push.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.pushsdk.direct.PushDirectManager;
import com.alipay.pushsdk.direct.data.ReadyData;

import ap.ps.voice.MessageShowProcessor;

public final class PushDirectInitTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect, set by the patch runtime
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 selects push-direct initialisation; any other value selects the behaviour event.
     */
    public final int mode;

    public PushDirectInitTask(int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(i)});
            if (code != null) {
                // On the patched path, the final mode field is taken from the constructor code's
                // first field value instead of the argument.
                this.mode = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = i;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (this.mode != 0) {
            addHuaweiTouchuanBehavor();
            return;
        }
        try {
            Context applicationContext = LauncherApplicationAgent.getInstance().getApplicationContext();
            Intent intent = new Intent("com.alipay.push.direct.INITIAL");
            // setPackage limits delivery to receivers in this app's own package.
            intent.setPackage(applicationContext.getPackageName());
            // The broadcast is sent before the processor is registered, and the log line below
            // reports both steps after they finish.
            DexAOPEntry.android_content_Context_sendBroadcast_proxy(applicationContext, intent);
            // The boolean result is only logged; a false result does not stop the task or retry
            // the registration.
            boolean registerProcessor = PushDirectManager.get().registerProcessor(ReadyData.class, new MessageShowProcessor());
            LoggerFactory.getTraceLogger().info("PushDirect.PushRunnableFrameworkEvent", "handlePushDirectOperation, register completed, result: " + registerProcessor + ", push initial request has been send");
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error("PushDirect.PushRunnableFrameworkEvent", "handlePushDirectOperation", th);
        }
    }

    /**
     * Builds one behaviour event under the seed ID set below, with brand as param1, model as
     * param2 and process id as param3, then writes the same three values to the trace log.
     */
    private void addHuaweiTouchuanBehavor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        try {
            Behavor behavor = new Behavor();
            behavor.setBehaviourPro("Push");
            behavor.setSeedID("push_huawei_high_touchuan");
            String lowerCase = Build.BRAND.toLowerCase();
            String lowerCase2 = Build.MODEL.toLowerCase();
            int processId = LoggerFactory.getProcessInfo().getProcessId();
            behavor.setParam1(lowerCase);
            behavor.setParam2(lowerCase2);
            behavor.setParam3(String.valueOf(processId));
            LoggerFactory.getBehavorLogger().event(null, behavor);
            LoggerFactory.getTraceLogger().info("PushServiceUtil", "brand=" + lowerCase + ",model=" + lowerCase2 + ",pid=" + processId);
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error("PushServiceUtil", "addHuaweiTouchuanBehavor,err=" + th);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // Both this entry point and run reach the same private body, each behind its own patch
        // check.
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PushDirectInitTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves run unchanged even though Runnable.run
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
