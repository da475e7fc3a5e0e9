/*
 * Runnable that can wait for a configured number of milliseconds and then calls
 * HomeHeadV2View._access$2500 on the header view, logging that call as the start of
 * initAppListData. It reaches the header through the AppListLayoutListener it was built with.
 * AppListLayoutListener creates it and passes it to HomeLogReplayHelper.executeScheduled, so the
 * sleep blocks whichever thread runs it. When bit 0x2 of DexAOPCenter.sFlag is set, run() goes
 * through the DexAOPEntry proxy; otherwise it calls __run_stub_private directly. Each entry point
 * first lets changeQuickRedirect take over the call.
 */
package home.actions;

import android.text.TextUtils;

import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome", BundleName="android-phone-wallet-openplatformhome")
public class AppListDelayTask
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  /**
   * When this is non-null, the constructor and every method first offer the call to PatchProxy. If
   * PatchProxy handles the call, the method skips its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * Only the listener's homeHeadView is read, as the target of the final call.
   */
  public final AppListLayoutListener layoutListener;
  
  public AppListDelayTask(AppListLayoutListener paramAppListLayoutListener)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // When PatchProxy returns a ConstructorCode, the field is taken from its slot 0 instead of
      // the argument, and the plain assignment is skipped.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramAppListLayoutListener });
      if (code != null)
      {
        this.layoutListener = (AppListLayoutListener)code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.layoutListener = paramAppListLayoutListener;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
      return;
    }
    // If the config service is not found, there is no delay, but the app-list call at the end
    // still runs.
    ConfigService localConfigService = (ConfigService)AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
    if (localConfigService != null)
    {
      String config = localConfigService.getConfig("home_grid_preview_delay_time");
      if (!TextUtils.isEmpty(config)) {
        try
        {
          // A value such as "300" parses to 300 and blocks this thread for 300 ms. A non-numeric
          // value throws NumberFormatException, and a negative one makes Thread.sleep throw
          // IllegalArgumentException. Both are caught below.
          int i = Integer.parseInt(config);
          HomeLoggerUtils.info(HomeHeadV2View.access$600(), "initAppListData delay time = " + i);
          Thread.sleep(i);
        }
        catch (Throwable localThrowable)
        {
          // Any failure here, including an interrupted sleep, is logged and swallowed, so a bad
          // config value does not stop the call below.
          HomeLoggerUtils.error(HomeHeadV2View.access$600(), localThrowable);
        }
      }
    }
    HomeLoggerUtils.time(HomeHeadV2View.access$600(), "onGlobalLayout start initAppListData");
    HomeHeadV2View._access$2500(this.layoutListener.homeHeadView);
  }
  
  @Override
  public void __run_stub()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "1", void.class).isSupported)) {
      return;
    }
    __run_stub_private();
  }
  
  @Override
  public void run()
  {
    try
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if ((redirect != null) && (PatchProxy.proxy(this, redirect, "3", void.class).isSupported)) {
        return;
      }
      // The getClass check keeps subclasses off the proxy path; they go straight to the private
      // body.
      if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == AppListDelayTask.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(AppListDelayTask.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable undeclared$)
    {
      // rethrow$ lets a checked throwable leave run() unchanged, without wrapping it.
      throw rethrow$(undeclared$);
    }
  }
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
}
