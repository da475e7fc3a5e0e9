/*
 * Deferred task that passes a group id and an on-new-intent flag to the fragment's access$1200,
 * with nothing else done afterwards. run may route through DexAOPEntry when its flag bit is set;
 * otherwise it, like __run_stub, reaches __run_stub_private.
 */
package com.alipay.android.launcher;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
public class TabLauncherFragment$11
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect redirectTarget;
  final TabLauncherFragment fragment;
  final boolean fromOnNewIntent;
  final String currentGroupId;
  
  /**
   * The constructor takes the fragment, the group id and the flag; a non-null ConstructorCode from
   * PatchProxy supplies them instead.
   */
  public TabLauncherFragment$11(TabLauncherFragment paramTabLauncherFragment, String paramString, boolean paramBoolean)
  {
    if (redirectTarget != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[] { paramTabLauncherFragment, paramString, Boolean.valueOf(paramBoolean) });
      if (localConstructorCode != null)
      {
        // Indices follow field declaration order, so index 1 is the boolean and index 2 the
        // String, even though the constructor takes the String first.
        this.fragment = (TabLauncherFragment)localConstructorCode.getFieldValue(0);
        this.fromOnNewIntent = (Boolean)localConstructorCode.getFieldValue(1);
        this.currentGroupId = (String)localConstructorCode.getFieldValue(2);
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.fragment = paramTabLauncherFragment;
    this.currentGroupId = paramString;
    this.fromOnNewIntent = paramBoolean;
  }
  
  private void __run_stub_private()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported)) {
      return;
    }
    // Unlike TabLauncherFragment$10, no follow-up access$1302 call is made after this one.
    TabLauncherFragment.access$1200(this.fragment, this.currentGroupId, this.fromOnNewIntent);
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
      // Id "3" belongs to run, "1" to __run_stub and "2" to the body, so each level can be taken
      // over on its own.
      if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported)) {
        return;
      }
      if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == TabLauncherFragment$11.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(TabLauncherFragment$11.class, this);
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
