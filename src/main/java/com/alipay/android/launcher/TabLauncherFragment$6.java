/*
 * Deferred call to the fragment's access$900 with a captured widget group and tab id, the constant
 * 2, and a flag computed when the task runs. The flag is the negation of access$800, read at run
 * time rather than at construction, so it reflects the fragment's state at that moment. run may
 * route through DexAOPEntry; otherwise it and __run_stub reach __run_stub_private.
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
public class TabLauncherFragment$6
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect redirectTarget;
  final TabLauncherFragment fragment;
  final String tabId;
  final IWidgetGroup widgetGroup;
  
  public TabLauncherFragment$6(TabLauncherFragment paramTabLauncherFragment, IWidgetGroup paramIWidgetGroup, String paramString)
  {
    if (redirectTarget != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[] { paramTabLauncherFragment, paramIWidgetGroup, paramString });
      if (localConstructorCode != null)
      {
        this.fragment = (TabLauncherFragment)localConstructorCode.getFieldValue(0);
        // Indices follow field declaration order, so index 1 is the tab id and index 2 the group,
        // the reverse of the constructor arguments.
        this.tabId = (String)localConstructorCode.getFieldValue(1);
        this.widgetGroup = (IWidgetGroup)localConstructorCode.getFieldValue(2);
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.fragment = paramTabLauncherFragment;
    this.widgetGroup = paramIWidgetGroup;
    this.tabId = paramString;
  }
  
  private void __run_stub_private()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported)) {
      return;
    }
    TabLauncherFragment localTabLauncherFragment = this.fragment;
    IWidgetGroup localIWidgetGroup = this.widgetGroup;
    String str = this.tabId;
    boolean bool;
    // Example: access$800 returning false gives bool true, and true gives false.
    if (!TabLauncherFragment.access$800(localTabLauncherFragment)) {
      bool = true;
    } else {
      bool = false;
    }
    // The arguments are copied to locals first and passed in the order group, tab id, 2, flag.
    TabLauncherFragment.access$900(localTabLauncherFragment, localIWidgetGroup, str, 2, bool);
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
      // A supported result for id "3" ends run before either path.
      if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported)) {
        return;
      }
      if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == TabLauncherFragment$6.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(TabLauncherFragment$6.class, this);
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
