/*
 * Deferred call that passes one captured widget group to the fragment's access$1000 when run. The
 * group and fragment are set once in the constructor, from the arguments or from a
 * ConstructorCode, and only read afterwards. run may hand the call to DexAOPEntry; otherwise it
 * and __run_stub reach __run_stub_private.
 */
package com.alipay.android.launcher;

import com.alipay.android.launcher.core.IWidgetGroup;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
public class TabLauncherFragment$7
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect redirectTarget;
  final TabLauncherFragment fragment;
  final IWidgetGroup widgetGroup;
  
  public TabLauncherFragment$7(TabLauncherFragment paramTabLauncherFragment, IWidgetGroup paramIWidgetGroup)
  {
    if (redirectTarget != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[] { paramTabLauncherFragment, paramIWidgetGroup });
      if (localConstructorCode != null)
      {
        // Indices 0 and 1 follow the field order: the fragment first, then the group.
        this.fragment = (TabLauncherFragment)localConstructorCode.getFieldValue(0);
        this.widgetGroup = (IWidgetGroup)localConstructorCode.getFieldValue(1);
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.fragment = paramTabLauncherFragment;
    this.widgetGroup = paramIWidgetGroup;
  }
  
  private void __run_stub_private()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported)) {
      return;
    }
    // The group is passed without a null check, and any exception from access$1000 reaches run's
    // catch and is rethrown unchanged.
    TabLauncherFragment.access$1000(this.fragment, this.widgetGroup);
  }
  
  @Override
  public void __run_stub()
  {
    // Offered under id "1"; a supported result skips the body, whose own id is "2".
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
      // Bit 0x2 of DexAOPCenter.sFlag is read on each run, so a change to it also affects tasks
      // already created.
      if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == TabLauncherFragment$7.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(TabLauncherFragment$7.class, this);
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
