/*
 * Builds an explicit Intent for the given activity class, copies the launcher's bundle into it as
 * extras, and starts it on behalf of the launcher's MarketApp through that app's micro-application
 * context; NativeMarketLauncher posts it to the main looper.
 */
package com.alipay.android.phone.home.app;

import android.content.Intent;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Starts the resolved market activity with the launcher's bundle.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class DelayedActivityStarter implements Runnable{

    public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Class that the launcher has already resolved by name; the Intent targets it explicitly.
	 */
	public final Class activityClass;
	public final NativeMarketLauncher launcher;

    public DelayedActivityStarter(NativeMarketLauncher launcher, Class activityClass) {
		this.launcher = launcher;
		this.activityClass = activityClass;
    }

    @Override
    public void run() {
        // When a patch redirect is installed and reports the call as supported, the patched code
        // runs instead and this body is skipped.
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
			return;
        }
        Intent intent = new Intent(launcher.marketApp.getMicroApplicationContext().getApplicationContext(), activityClass);
        intent.putExtras(launcher.bundle);
        // The activity is started with marketApp as its owner, using the same micro-application
        // context that supplied the Intent's application context.
        launcher.marketApp.getMicroApplicationContext().startActivity(launcher.marketApp, intent);
	}
}
