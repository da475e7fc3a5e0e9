/*
 * Background task that LoginGuideHelper.isNewInstall starts when it detects a first install. After
 * both permission waits it makes two reflective static calls, with a null receiver, on the login
 * UI helper class: first sendCdp with the context and scheme, then isNewInstall with no arguments.
 */
package com.alipay.mobile.quinox.splash.loginguide;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.splash.loginguide.utils.ReflectUtil;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-businesscommon-tablauncher", Level = "product", Product = "Native框架")
public final class NewInstallRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Context context;
    final String scheme;

    /**
     * The redirect path fills both final fields from the ConstructorCode in argument order: index
     * 0 is the context and index 1 is the scheme.
     */
    public NewInstallRunnable(Context context, String str) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{context, str});
            if (code != null) {
                this.context = (Context) code.getFieldValue(0);
                this.scheme = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
        this.scheme = str;
    }

    @Override
    public void run() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            try {
                // Blocking here keeps the reflective calls from running before the permission
                // latches open. The calls then run in this fixed order, and a Throwable from any
                // step skips the rest.
                LoginGuideHelper.waitUserConfirmPermission(this.context);
                LoginGuideHelper.waitUserConfirmPermission2(this.context);
                ReflectUtil.invokeMethod("com.ali.user.mobile.login.ui.LoginGuideHelper", "sendCdp", null, new Class[]{Context.class, String.class}, new Object[]{this.context, this.scheme});
                ReflectUtil.invokeMethod("com.ali.user.mobile.login.ui.LoginGuideHelper", "isNewInstall", null, null, null);
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error(LoginGuideHelper.TAG, "isNewInstall e", th);
            }
        }
    }
}
