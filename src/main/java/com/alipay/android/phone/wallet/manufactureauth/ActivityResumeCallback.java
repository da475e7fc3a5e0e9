/*
 * Provides an abstract base for Application.ActivityLifecycleCallbacks whose default callbacks do
 * no work of their own, so a subclass overrides only the events it needs. Every method first reads
 * the static changeQuickRedirect. When it is null the method skips PatchProxy. Otherwise the call
 * is offered to PatchProxy under a string id: "0" for the constructor and "1" to "8" for the
 * methods. The stop event has two entry points. Both onActivityStopped and
 * __onActivityStopped_stub end in __onActivityStopped_stub_private unless PatchProxy reports the
 * call as supported, and onActivityStopped can instead route through DexAOPEntry.
 */
package com.alipay.android.phone.wallet.manufactureauth;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.Application_ActivityLifecycleCallbacks_onActivityStopped_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", BundleName = "android-phone-wallet-manufactureauth", Product = "运动健康")
public abstract class ActivityResumeCallback implements Application.ActivityLifecycleCallbacks, Application_ActivityLifecycleCallbacks_onActivityStopped_stub {
  /**
   * Static, so one redirect is shared by every instance and subclass; while it is null no method
   * here calls PatchProxy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public ActivityResumeCallback() {
	  ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
	  if (changeQuickRedirect == null) {
	    return;
	  }
	  // With a redirect set, PatchProxy may hand back ConstructorCode for id "0", whose afterSuper
	  // then runs on the new instance; a null result leaves construction unchanged.
	  ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
	  if (constructorCode == null) {
	    return;
	  }
	  constructorCode.afterSuper(this);
	}

	private void __onActivityStopped_stub_private(Activity activity) {
  ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
  if (changeQuickRedirect == null) {
    return;
  }
  // Id "2" is offered for the private stop body; nothing else runs here, so by default stopping
  // does no work.
  boolean isSupported = PatchProxy.proxy(activity, this, changeQuickRedirect, "2", Activity.class, void.class).isSupported;
}

@Override
public void onActivityCreated(Activity activity, Bundle bundle) {
  ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
  if (changeQuickRedirect == null) {
    return;
  }
  // Two-argument callbacks pack both arguments and their types into one Object array rather than
  // using the single-argument overload.
  boolean isSupported = PatchProxy.proxy(new Object[] { activity, bundle, Activity.class, Bundle.class, void.class }, this, changeQuickRedirect, "3").isSupported;
}

@Override
public void onActivityDestroyed(Activity activity) {
  ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
  if (changeQuickRedirect == null) {
    return;
  }
  boolean isSupported = PatchProxy.proxy(activity, this, changeQuickRedirect, "4", Activity.class, void.class).isSupported;
}

@Override
public void onActivityPaused(Activity activity) {
  ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
  if (changeQuickRedirect == null) {
    return;
  }
  boolean isSupported = PatchProxy.proxy(activity, this, changeQuickRedirect, "5", Activity.class, void.class).isSupported;
}

@Override
public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
  ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
  if (changeQuickRedirect == null) {
    return;
  }
  boolean isSupported = PatchProxy.proxy(new Object[] { activity, bundle, Activity.class, Bundle.class, void.class }, this, changeQuickRedirect, "6").isSupported;
}

@Override
public void onActivityStarted(Activity activity) {
  ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
  if (changeQuickRedirect == null) {
    return;
  }
  boolean isSupported = PatchProxy.proxy(activity, this, changeQuickRedirect, "7", Activity.class, void.class).isSupported;
}

@Override
public void __onActivityStopped_stub(Activity activity) {
  ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
  // Id "1": a supported result skips the private body; otherwise, including when the redirect is
  // null, the body runs.
  if (changeQuickRedirect != null && PatchProxy.proxy(activity, this, changeQuickRedirect, "1", Activity.class, void.class).isSupported) {
    return;
  }
  __onActivityStopped_stub_private(activity);
}

@Override
public void onActivityStopped(Activity activity) {
  ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
  // Id "8" is checked before the class test, so a supported result bypasses both paths below.
  if (changeQuickRedirect != null && PatchProxy.proxy(activity, this, changeQuickRedirect, "8", Activity.class, void.class).isSupported) {
    return;
  }
  // Subclasses run the plain body; this class itself goes through the AOP proxy
  if (getClass() != ActivityResumeCallback.class) {
    __onActivityStopped_stub_private(activity);
    return;
  }
  // Runs only when the runtime class is exactly ActivityResumeCallback, passing this class, this
  // instance and the activity to DexAOPEntry.
  DexAOPEntry.android_app_Application_ActivityLifecycleCallbacks_onActivityStopped_proxy(ActivityResumeCallback.class, this, activity);
}
}
