/*
 * Runs a batch of follow-up steps for the fragment in a fixed order: access$3500 always,
 * access$3600 only for link type 4, a gesture state update, a startup perf record of the gesture
 * appear mode, two A/B config reads, a security check through AccountService, and a log-only
 * branch keyed on the "bootFinishPreloadUC" value. AuthService and AccountService may be absent
 * and are skipped when null, while ConfigService is used without a null check. Only the gesture
 * mode lookup has its own catch; any other throwable leaves through run unchanged.
 */
package com.alipay.android.launcher;

import android.text.TextUtils;

import com.alipay.android.launcher.util.TabLauncherLogger;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.AccountService;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.monitor.api.ClientMonitorAgent;
import com.alipay.mobile.tablauncher.util.GestureUtils;
import com.alipay.mobile.tablauncher.util.TLCommonUtils;

@MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
public class TabLauncherFragment$14
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect redirectTarget;
  final TabLauncherFragment fragment;
  /**
   * Compared only against 4 in the body; any other value skips access$3600.
   */
  final int linkType;
  
  public TabLauncherFragment$14(TabLauncherFragment paramTabLauncherFragment, int paramInt)
  {
    if (redirectTarget != null)
    {
      ConstructorCode localConstructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[] { paramTabLauncherFragment, Integer.valueOf(paramInt) });
      if (localConstructorCode != null)
      {
        this.fragment = (TabLauncherFragment)localConstructorCode.getFieldValue(0);
        this.linkType = (Integer)localConstructorCode.getFieldValue(1);
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.fragment = paramTabLauncherFragment;
    this.linkType = paramInt;
  }
  
  private void __run_stub_private()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported)) {
      return;
    }
    TabLauncherFragment.access$3500(this.fragment);
    if (this.linkType == 4) {
      TabLauncherFragment.access$3600(this.fragment);
    }
    // Runs whatever the link type is, and before any of the service lookups.
    GestureUtils.updateGestureStateInDefalutSp();
    AuthService localAuthService = TLCommonUtils.getService(AuthService.class);
    if (localAuthService != null) {
      try
      {
        String str = localAuthService.getUserInfo().getGestureAppearMode();
        if (TextUtils.isEmpty(str)) {
          // An empty or null mode is recorded as "NONE", so the perf key is written whenever the
          // lookup succeeds. Example: "" gives "NONE" and "X" gives "X".
          ClientMonitorAgent.putStartupPerfData("GestureAppearMode", "NONE");
        } else {
          ClientMonitorAgent.putStartupPerfData("GestureAppearMode", str);
        }
      }
      catch (Throwable localThrowable)
      {
        // Errors here, a null user info among them, are logged, and the remaining steps still run.
        LoggerFactory.getTraceLogger().error("TL_TabLauncherFragment", localThrowable);
      }
    }
    ConfigService localConfigService = TLCommonUtils.getService(ConfigService.class);
    // Both results are discarded, so only whatever effect the reads have inside ConfigService
    // remains.
    localConfigService.getConfigForAB("ALIPAY_HOME_SEARCH_PLACEHOLDER_ANIMATION_SWITCH", "");
    localConfigService.getConfigForAB("TL_TarBarBgExpansionHeight_10_3_76", "");
    AccountService localAccountService = TLCommonUtils.getService(AccountService.class);
    // A missing AccountService skips both the log line and the security check.
    if (localAccountService != null)
    {
      TabLauncherLogger.info("TL_TabLauncherFragment", " notifyFirstFrameFinish do...");
      localAccountService.securityCheckAfterFirstPageLaunch();
    }
    LogCatLog.i("TL_TabLauncherFragment", "preloadPackageInMain...");
    // The value must equal "yes" exactly, and the branch only writes two log lines.
    if ("yes".equals(TabLauncherFragment.access$3700("bootFinishPreloadUC")))
    {
      LogCatLog.i("TL_TabLauncherFragment", "bootFinishPreloadUC H5UcInitTask...");
      LogCatLog.i("TL_TabLauncherFragment", "bootFinishPreloadUC H5UcInitTask...done");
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
      if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == TabLauncherFragment$14.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(TabLauncherFragment$14.class, this);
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
