/*
 * Broadcast receiver that one LoginGuideHelper registers through LocalBroadcastManager. On the
 * first-stage login action it unregisters itself and clears the helper's reference to it if the
 * reference still matches. It then marks the login guide as not launched, forwards onLoginSuccess
 * to the agent target and tears the helper down. Its class-level lock is the same one
 * checkIsNewInstall holds, so the two never overlap.
 */
package com.alipay.mobile.quinox.splash.loginguide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-businesscommon-tablauncher", Level = "product", Product = "Native框架")
public class SecurityLoginReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LoginGuideHelper loginGuideHelper;

    public SecurityLoginReceiver(LoginGuideHelper loginGuideHelper) {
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
    public void onReceive(Context context, Intent intent) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{context, intent, Context.class, Intent.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
            try {
                // A null intent or any other action is ignored, and the receiver stays registered
                // until the expected action arrives.
                if (intent == null) {
                    return;
                }
                if ("com.alipay.security.login.firststage".equals(intent.getAction())) {
                    LoggerFactory.getTraceLogger().error(LoginGuideHelper.TAG, "SECURITY_LOGIN receive action:" + intent.getAction());
                    synchronized (LoginGuideHelper.class) {
                        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                        // The identity check leaves a newer receiver alone if
                        // registerLoginReceiver has since replaced this one. Clearing the field
                        // means destroy below finds no receiver to unregister a second time.
                        if (this.loginGuideHelper.mLoginReceiver == this) {
                            this.loginGuideHelper.mLoginReceiver = null;
                        }
                        LoginGuideHelper.sLaunchedLoginGuide.set(false);
                        // notifyLoginSuccess has to run before destroy, because destroy nulls
                        // mAgentTarget and invokeTargetMethod then skips the call.
                        this.loginGuideHelper.notifyLoginSuccess();
                        this.loginGuideHelper.destroy();
                    }
                }
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error(LoginGuideHelper.TAG, "onReceive e", th);
            }
        }
    }
}
