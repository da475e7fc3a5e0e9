/*
 * Runnable that blocks on the latch returned by access$000 of the agent and logs the time cost
 * before and after the wait. It then hands a new $1$1 to the post method of the object returned by
 * access$400, so the follow-up work is queued only after the wait. A patch redirect can replace
 * construction or the whole run body.
 */
package com.alipay.mobile.quinox.splash;

import com.alipay.android.launcher.util.TabLauncherLogger;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class AlipayInternationalActivityAgent$1 implements Runnable {
    public static ChangeQuickRedirect redirectUcLatchWait;
    final AlipayInternationalActivityAgent agent;

    public AlipayInternationalActivityAgent$1(AlipayInternationalActivityAgent agent) {
        if (redirectUcLatchWait != null) {
            ConstructorCode code = PatchProxy.proxy(redirectUcLatchWait, "0", new Object[]{agent});
            if (code != null) {
                this.agent = (AlipayInternationalActivityAgent) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.agent = agent;
    }

    @Override
    public void run() {
        // When the redirect reports isSupported, the patched code has already run, and the
        // original body is skipped.
        if ((redirectUcLatchWait != null) && (PatchProxy.proxy(this, redirectUcLatchWait, "1", Void.TYPE).isSupported))
            return;
        TabLauncherLogger.printTimeCost("prepareApp.onResult... before latch await");
        try {
            // await() has no timeout. If the thread is interrupted, the error is logged and
            // execution goes on to post the follow-up as if the latch had opened.
            AlipayInternationalActivityAgent.access$000(this.agent).await();
        } catch (InterruptedException e) {
            TabLauncherLogger.error("TL_AlipayInternational", "startRootActivity.UCReadyLatch... wait fail ", e);
        }
        TabLauncherLogger.printTimeCost("startRootActivity... after latch, UC is ready ");
        // $1$1 keeps this runnable as its parent and reaches agent through it.
        AlipayInternationalActivityAgent.access$400(this.agent).post(new AlipayInternationalActivityAgent$1$1(this));
    }
}
