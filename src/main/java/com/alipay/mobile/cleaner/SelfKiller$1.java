/*
 * Runnable that SelfKiller.trigKill schedules five seconds after it sees a single remaining
 * activity, and which decides at that point whether to end the app. It reads the "SelfKiller" and
 * "SelfKillerNew" config switches and the device model. It then confirms through
 * SelfKiller.access$000 that the activity table is now empty. Only then does it start a service
 * with a keep-alive action and exit the micro-application context. run() hands off to the DexAOP
 * proxy when bit 2 of DexAOPCenter.sFlag is set, and otherwise calls runKillCheck directly. After
 * the check starts, its finally block clears SelfKiller's pending future and processing flag, so
 * trigKill can arm a new timer.
 */
package com.alipay.mobile.cleaner;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.tablauncher.util.TLCommonUtils;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public final class SelfKiller$1 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Application context passed in by trigKill; used for the activity-table recheck and as the
     * source for startService.
     */
    final Context context;

    /**
     * When a patch redirect returns a ConstructorCode, the field takes the patch's field value 0
     * instead of the argument.
     */
    public SelfKiller$1(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context});
            if (code != null) {
                this.context = (Context) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
    }

    private void runKillCheck() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try {
            ConfigService service = TLCommonUtils.getService(ConfigService.class);
            // "off" disables the kill entirely; a null or empty value falls back to a built-in
            // model string; any other value is searched with contains() for the model's first
            // word.
            String str = service.getConfig("SelfKiller");
            LoggerFactory.getTraceLogger().info("SelfKiller", "trigKill readConfig:" + str);
            if (!"off".equals(str)) {
                if (TextUtils.isEmpty(str)) {
                    str = "OPPO";
                }
                // 机型匹配配置，或开启SelfKillerNew
                String[] split = Build.MODEL.split(" ");
                boolean canKill = split.length > 0 && str.contains(split[0]);
                if (!canKill) {
                    // A device whose model is not listed can still qualify when "SelfKillerNew" is
                    // exactly "on".
                    canKill = "on".equals(service.getConfig("SelfKillerNew"));
                }
                if (canKill) {
                    // Second check after the delay: the activity that triggered the timer must be
                    // gone, so the cached activity map has to be empty now.
                    canKill = SelfKiller.access$000(context);
                    LoggerFactory.getTraceLogger().info("SelfKiller", "trigKill canKillSelf:" + canKill);
                    if (canKill) {
                        // The explicit component name targets the notification service directly;
                        // the extra tells it which launcher service to keep alive before the exit
                        // below.
                        Intent intent = new Intent();
                        intent.setClassName(context.getApplicationContext(), "com.alipay.pushsdk.push.NotificationService");
                        intent.setAction("push.KeepAlive");
                        intent.putExtra("serviceName", "com.alipay.android.launcher.service.LauncherService");
                        DexAOPEntry.android_content_Context_startService_c_proxy(context.getApplicationContext(), intent);
                        LauncherApplicationAgent.getInstance().getMicroApplicationContext().exit();
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure, including reflection errors from the recheck, is only logged, so no
            // kill happens on error.
            LoggerFactory.getTraceLogger().warn("SelfKiller", e);
        } finally {
            // Runs on every path after the patch check, including "off" and no-match, so a
            // finished or failed check never leaves trigKill blocked by a stale processing flag.
            SelfKiller.access$102(null);
            SelfKiller.access$202(false);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        runKillCheck();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // DexAOP开启时经代理执行
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SelfKiller$1.class, this);
                return;
            }
            runKillCheck();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
