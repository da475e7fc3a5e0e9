/*
 * Opens two preference stores and discards both results, then registers the fragment as a throttle
 * interceptor with UserSceneService when that service exists. All three steps share one catch that
 * logs any throwable, so a failure in an early step skips the later ones and is not rethrown. run
 * may route through DexAOPEntry; otherwise it and __run_stub reach this body.
 */
package com.alipay.android.launcher;

import com.alipay.android.launcher.util.TabLauncherLogger;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.base.scene.UserSceneService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.utils.SharedPreferenceUtil;
import com.alipay.mobile.tablauncher.util.TLCommonUtils;

@MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
public class TabLauncherFragment$17
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect redirectTarget;
  final TabLauncherFragment fragment;
  
  public TabLauncherFragment$17(TabLauncherFragment paramTabLauncherFragment)
  {
    if (redirectTarget != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[] { paramTabLauncherFragment });
      if (localConstructorCode != null)
      {
        this.fragment = (TabLauncherFragment)localConstructorCode.getFieldValue(0);
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.fragment = paramTabLauncherFragment;
  }
  
  private void __run_stub_private()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported)) {
      return;
    }
    try
    {
      // The returned preferences are discarded.
      DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(this.fragment.getContext(), "launcherTab", 0);
      // This step uses the application context from the logging context, not the fragment's
      // context.
      SharedPreferenceUtil.getInstance().getDefaultSharedPreference(LoggerFactory.getLogContext().getApplicationContext());
      UserSceneService localUserSceneService = TLCommonUtils.getService(UserSceneService.class);
      if (localUserSceneService != null) {
        // The fragment itself is registered, so TabLauncherFragment must be of the interceptor
        // type that addThrottleInterceptor accepts.
        localUserSceneService.addThrottleInterceptor(this.fragment);
      }
    }
    catch (Throwable localThrowable)
    {
      // The error is logged, not rethrown, so run completes normally after a failure in any of the
      // three steps.
      TabLauncherLogger.error("TL_TabLauncherFragment", localThrowable);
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
      // With bit 0x2 of sFlag set, an exact instance goes to the DexAOP proxy, and run does not
      // call the body itself.
      if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == TabLauncherFragment$17.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(TabLauncherFragment$17.class, this);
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
