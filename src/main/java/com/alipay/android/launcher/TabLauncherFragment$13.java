/*
 * Sends one captured Intent through the LocalBroadcastManager of a captured Context when run, and
 * logs the time first. Any Exception from the log or the send is logged and swallowed inside the
 * body, while an Error still propagates out of run unchanged. run, __run_stub and
 * __run_stub_private form a layered entry, and each layer is first offered to PatchProxy.
 */
package com.alipay.android.launcher;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.alipay.android.launcher.util.TabLauncherLogger;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
public class TabLauncherFragment$13
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect redirectTarget;
  final TabLauncherFragment fragment;
  final Context finalContext;
  final Intent intent;
  
  public TabLauncherFragment$13(TabLauncherFragment paramTabLauncherFragment, Context paramContext, Intent paramIntent)
  {
    if (redirectTarget != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[] { paramTabLauncherFragment, paramContext, paramIntent });
      if (localConstructorCode != null)
      {
        this.fragment = (TabLauncherFragment)localConstructorCode.getFieldValue(0);
        this.finalContext = (Context)localConstructorCode.getFieldValue(1);
        this.intent = (Intent)localConstructorCode.getFieldValue(2);
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    // The Context is stored as given; LocalBroadcastManager.getInstance is called with it only at
    // run time.
    this.fragment = paramTabLauncherFragment;
    this.finalContext = paramContext;
    this.intent = paramIntent;
  }
  
  private void __run_stub_private()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported)) {
      return;
    }
    try
    {
      // The wall-clock millis in the message record when the send happened in the launcher log.
      TabLauncherLogger.debug("TL_TabLauncherFragment", "execute sendBroadcastBackground, time :" + System.currentTimeMillis());
      // LocalBroadcastManager delivers only to receivers registered with the same manager in this
      // process; the boolean sendBroadcast returns is ignored here.
      LocalBroadcastManager.getInstance(this.finalContext).sendBroadcast(this.intent);
    }
    catch (Exception localException)
    {
      // getMessage() may be null, in which case the log line ends with "null".
      TabLauncherLogger.error("TL_TabLauncherFragment", "execute sendBroadcastBackground got error " + localException.getMessage());
    }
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
      if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == TabLauncherFragment$13.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(TabLauncherFragment$13.class, this);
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
