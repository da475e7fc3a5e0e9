/*
 * Listens for activity lifecycle events and acts on the post-resume event. It first unregisters
 * itself from the application, so later resumes no longer reach it. It then posts an
 * AlipaySplasher$4$1 onto the handler that AlipaySplasher.access$400 returns for its owner, so the
 * homepage notification runs from that handler and not inside this callback. When
 * changeQuickRedirect is set, PatchProxy can take over both the construction and the callback.
 */
package com.alipay.android.splash;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.ActivityLifecycleCallback;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class AlipaySplasher$4 extends ActivityLifecycleCallback
{
    @Override
    public void onActivityPostResumed(@NonNull Activity activity) {
		if (changeQuickRedirect != null) {
			if (PatchProxy.proxy(activity, this, changeQuickRedirect,
					"1", Activity.class, Void.TYPE).isSupported) {
				return;
			}
		}
		// 注销当前监听
		try {
			// Unregistering comes first, so if a later step throws, the listener has already been
			// removed and will not be called again for the next resume.
			Application application = LauncherApplicationAgent.getInstance()
					.getApplicationContext();
			DexAOPEntry.android_app_Application_unregisterActivityLifecycleCallbacks_proxy(
					application, this);

			LogCatLog.i(
					"TL_AlipaySplasher",
					"onActivityPostResumed: activity=" + activity);
			Handler handler = AlipaySplasher.access$400(owner);
			AlipaySplasher$4$1 runnable = new AlipaySplasher$4$1(this);
			// The new runnable is reported to DexAOPEntry and then posted through its post proxy;
			// both steps are inside the try, so a failure in either is only logged.
			DexAOPEntry
					.java_lang_Runnable_newInstance_Created(runnable);
			DexAOPEntry.hanlerPostProxy(handler, runnable);
		} catch (Throwable throwable) {
			// Any Throwable is logged and swallowed here, so super.onActivityPostResumed still
			// runs whatever happened above.
			LogCatLog.e("TL_AlipaySplasher", throwable);
		}
		super.onActivityPostResumed(activity);
	}
    

    public AlipaySplasher$4(AlipaySplasher splasher)
    {
        // a loaded patch may take over the construction (looked up before super(), which comes first)
        this(splasher, changeQuickRedirect != null ? PatchProxy.proxy(changeQuickRedirect, "0", new Object[] { splasher }) : null);
    }

    private AlipaySplasher$4(AlipaySplasher splasher, ConstructorCode constructor)
    {
        // The superclass constructor takes no arguments, so unlike the Handler and timer wrappers,
        // no value has to be chosen before super.
        super();
        if (constructor != null) {
            owner = (AlipaySplasher) constructor.getFieldValue(0);
        } else {
            owner = splasher;
        }
        if (constructor != null) {
            constructor.afterSuper(this);
        }
    }
    
    public static ChangeQuickRedirect changeQuickRedirect;
    final AlipaySplasher owner;
}
