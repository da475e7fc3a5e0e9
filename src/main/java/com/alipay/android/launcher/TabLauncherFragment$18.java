/*
 * Deferred call that passes three flags to the fragment's access$4800 in the order
 * resetCurrentTabToHome, needReloadDao, needOptimizeTabRefresh. The flags are fixed at
 * construction, so the call sees the values from when the task was made. run may hand off to
 * DexAOPEntry; otherwise it and __run_stub both reach __run_stub_private.
 */
package com.alipay.android.launcher;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
public class TabLauncherFragment$18
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect redirectTarget;
  final TabLauncherFragment fragment;
  /**
   * Fields are declared in the reverse of the constructor's boolean order: the first boolean
   * argument becomes resetCurrentTabToHome and the third becomes needOptimizeTabRefresh.
   */
  final boolean needOptimizeTabRefresh;
  final boolean needReloadDao;
  final boolean resetCurrentTabToHome;
  
  public TabLauncherFragment$18(TabLauncherFragment paramTabLauncherFragment, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3)
  {
    if (redirectTarget != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[] { paramTabLauncherFragment, Boolean.valueOf(paramBoolean1), Boolean.valueOf(paramBoolean2), Boolean.valueOf(paramBoolean3) });
      if (localConstructorCode != null)
      {
        // Indices follow field declaration order, so index 1 is needOptimizeTabRefresh (the third
        // argument) and index 3 is resetCurrentTabToHome (the first).
        this.fragment = (TabLauncherFragment)localConstructorCode.getFieldValue(0);
        this.needOptimizeTabRefresh = (Boolean)localConstructorCode.getFieldValue(1);
        this.needReloadDao = (Boolean)localConstructorCode.getFieldValue(2);
        this.resetCurrentTabToHome = (Boolean)localConstructorCode.getFieldValue(3);
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.fragment = paramTabLauncherFragment;
    this.resetCurrentTabToHome = paramBoolean1;
    this.needReloadDao = paramBoolean2;
    this.needOptimizeTabRefresh = paramBoolean3;
  }
  
  private void __run_stub_private()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported)) {
      return;
    }
    // Example: new TabLauncherFragment$18(f, true, false, false) calls access$4800(f, true, false,
    // false), because the reversal in the fields is undone here.
    TabLauncherFragment.access$4800(this.fragment, this.resetCurrentTabToHome, this.needReloadDao, this.needOptimizeTabRefresh);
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
      // Only an instance of exactly this class is routed to DexAOP; subclasses run the body
      // directly.
      if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == TabLauncherFragment$18.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(TabLauncherFragment$18.class, this);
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
