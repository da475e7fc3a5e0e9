/*
 * Posts one NotifyAppBootFinishEvent, built from a captured Activity, to the default
 * appManageService event bus when run. The instance keeps a fragment reference, but the body uses
 * only the activity. run may route through DexAOPEntry, and each layer is first offered to
 * PatchProxy.
 */
package com.alipay.android.launcher;

import android.app.Activity;

import com.alipay.android.phone.event.app.NotifyAppBootFinishEvent;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import eventcenter.bus.appManageService;

@MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
public class TabLauncherFragment$15
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect redirectTarget;
  final TabLauncherFragment fragment;
  /**
   * Stored as given; the event is built with it at run time, not at construction.
   */
  final Activity activity;
  
  public TabLauncherFragment$15(TabLauncherFragment paramTabLauncherFragment, Activity paramActivity)
  {
    if (redirectTarget != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[] { paramTabLauncherFragment, paramActivity });
      if (localConstructorCode != null)
      {
        // Index 0 holds the fragment and index 1 the activity, matching the field order.
        this.fragment = (TabLauncherFragment)localConstructorCode.getFieldValue(0);
        this.activity = (Activity)localConstructorCode.getFieldValue(1);
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.fragment = paramTabLauncherFragment;
    this.activity = paramActivity;
  }
  
  private void __run_stub_private()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported)) {
      return;
    }
    // A new event object is built on each run, so running the task twice posts two events.
    appManageService.getDefault().post(new NotifyAppBootFinishEvent(this.activity));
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
      // Exact-class check: a subclass never takes the DexAOP route, even when bit 0x2 is set.
      if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == TabLauncherFragment$15.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(TabLauncherFragment$15.class, this);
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
