/*
 * Background task that LoginGuideHelper.startGuide runs on a new thread. It first records whether
 * the device is low-config, then blocks on both permission waits, and then asks the helper to run
 * its guide logic, which moves back onto the UI thread. Any Throwable stops the remaining steps
 * and is only logged.
 */
package com.alipay.mobile.quinox.splash.loginguide;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.splash.loginguide.utils.CommonUtils;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-businesscommon-tablauncher", Level = "product", Product = "Native框架")
public class GuideStartupRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LoginGuideHelper loginGuideHelper;

    public GuideStartupRunnable(LoginGuideHelper loginGuideHelper) {
        // When a redirect is installed and PatchProxy returns a ConstructorCode, the helper is
        // taken from field index 0 of that code instead of the argument, and normal initialisation
        // is skipped.
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{loginGuideHelper});
            if (code != null) {
                this.loginGuideHelper = (LoginGuideHelper) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.loginGuideHelper = loginGuideHelper;
    }

    @Override
    public void run() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            try {
                if (this.loginGuideHelper.mActivity != null) {
                    // sIsLowDevice starts as the text "null" and changes to "true" at most once
                    // per process, only after a positive low-config check; a device that isn't
                    // low-config leaves it at "null".
                    if (("null".equals(LoginGuideHelper.sIsLowDevice)) && CommonUtils.isLowConfigDevice(this.loginGuideHelper.mActivity.getApplicationContext())) {
                        LoginGuideHelper.sIsLowDevice = "true";
                    }
                }
                // The two waits run in this order and may each block this thread until their
                // permission latch opens, so startGuideLogic runs only after both return.
                LoginGuideHelper.waitUserConfirmPermission(this.loginGuideHelper.mActivity);
                LoginGuideHelper.waitUserConfirmPermission2(this.loginGuideHelper.mActivity);
                this.loginGuideHelper.startGuideLogic();
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error(LoginGuideHelper.TAG, "isNewInstall e", th);
            }
        }
    }
}
