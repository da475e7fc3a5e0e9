/*
 * Task tied to a TabLauncherFragment.TabChangeTimeRunnable instance that, when run, logs a debug
 * line and then calls WelcomeHider.hideWelcome on a captured activity with true. The outer
 * runnable reference is kept, but the body reads only the activity. run may route through
 * DexAOPEntry; otherwise it and __run_stub reach __run_stub_private.
 */
package com.alipay.android.launcher;

import android.app.Activity;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.splash.WelcomeHider;

@MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
public class TabLauncherFragment$TabChangeTimeRunnable$6
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect redirectTarget;
  final TabLauncherFragment.TabChangeTimeRunnable timeRunnable;
  final Activity activity;
  
  public TabLauncherFragment$TabChangeTimeRunnable$6(TabLauncherFragment.TabChangeTimeRunnable paramTabChangeTimeRunnable, Activity paramActivity)
  {
    if (redirectTarget != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[] { paramTabChangeTimeRunnable, paramActivity });
      if (localConstructorCode != null)
      {
        // Index 0 is the outer runnable and index 1 the activity, matching the field order.
        this.timeRunnable = (TabLauncherFragment.TabChangeTimeRunnable)localConstructorCode.getFieldValue(0);
        this.activity = (Activity)localConstructorCode.getFieldValue(1);
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.timeRunnable = paramTabChangeTimeRunnable;
    this.activity = paramActivity;
  }
  
  private void __run_stub_private()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported)) {
      return;
    }
    // Logged before the call, so the line appears even if hideWelcome throws.
    LoggerFactory.getTraceLogger().debug("TL_TabLauncherFragment", "run force hide welcome");
    // The activity is passed as captured, and the second argument is always true in this task.
    WelcomeHider.hideWelcome(this.activity, true);
  }
  
  @Override
  public void __run_stub()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported)) {
      return;
    }
    __run_stub_private();
  }
  
  @Override
  public void run()
  {
    try
    {
      if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported)) {
        return;
      }
      // With bit 0x2 of sFlag set, an exact instance goes to the DexAOP proxy instead of run
      // calling the body itself.
      if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == TabLauncherFragment$TabChangeTimeRunnable$6.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(TabLauncherFragment$TabChangeTimeRunnable$6.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  // Rethrows any throwable unchanged, without declaring checked exceptions
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T
  {
    throw (T)paramThrowable;
  }
}
