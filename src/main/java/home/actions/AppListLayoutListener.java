/*
 * Global-layout listener on the home header that starts loading the app grid on its first layout
 * callback and then unregisters itself. The body calls access$2400 on the header with the result
 * of access$2300. It then schedules an AppListDelayTask as an URGENT task through
 * HomeLogReplayHelper; that task keeps this listener and reaches the header through it. Finally
 * the listener removes itself from the view tree observer of the view returned by access$2100,
 * reports a "fromSnapShot" refresh and calls _access$4100. onGlobalLayout sends the plain class
 * through the DexAOPEntry proxy and sends subclasses straight to the private body.
 */
package home.actions;

import android.view.ViewTreeObserver;

import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeMonitor;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome", BundleName="android-phone-wallet-openplatformhome")
public class AppListLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub
{
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * AppListDelayTask also reads this field, after its optional delay, to reach the header.
   */
  public final HomeHeadV2View homeHeadView;
  
  public AppListLayoutListener(HomeHeadV2View paramHomeHeadV2View)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramHomeHeadV2View });
      if (code != null)
      {
        // A ConstructorCode from PatchProxy supplies the header from slot 0 in place of the
        // argument.
        this.homeHeadView = (HomeHeadV2View)code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.homeHeadView = paramHomeHeadV2View;
  }
  
  private void __onGlobalLayout_stub_private()
  {
    try
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
        return;
      }
      HomeLoggerUtils.time(HomeHeadV2View.access$600(), "onGlobalLayout start initAppListData async quest");
      HomeHeadV2View.access$2400(this.homeHeadView, HomeHeadV2View.access$2300(this.homeHeadView));
      TaskScheduleService.ScheduleType scheduleType = TaskScheduleService.ScheduleType.URGENT;
      AppListDelayTask delayTask = new AppListDelayTask(this);
      DexAOPEntry.java_lang_Runnable_newInstance_Created(delayTask);
      // The task is only scheduled here. Its sleep and the app-list call happen later, so this
      // callback returns without waiting for them.
      HomeLogReplayHelper.executeScheduled(scheduleType, delayTask);
      try
      {
        // Removing the listener makes this work run only once; otherwise each later layout pass
        // would schedule another load. The task is scheduled before this try block, so a failure
        // here is only logged and does not cancel it.
        HomeHeadV2View.access$2100(this.homeHeadView).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The refresh report, the monitor count and _access$4100 share the removal's try block. If
        // the removal throws, all three are skipped.
        SpmLogUtil.homeRefreshReport("9box", "fromSnapShot");
        HomeMonitor.homeCount("fromSnapShot", "", "1053");
        HomeHeadV2View._access$4100(this.homeHeadView);
        return;
      }
      catch (Throwable localThrowable1)
      {
        HomeLoggerUtils.error(HomeHeadV2View.access$600(), localThrowable1);
        return;
      }
    }
    catch (Throwable undeclared$)
    {
      // rethrow$ passes any throwable out of the listener unchanged, without wrapping it.
      throw rethrow$(undeclared$);
    }
  }
  
  @Override
  public void __onGlobalLayout_stub()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "1", void.class).isSupported)) {
      return;
    }
    __onGlobalLayout_stub_private();
  }
  
  @Override
  public void onGlobalLayout()
  {
    try
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if ((redirect != null) && (PatchProxy.proxy(this, redirect, "3", void.class).isSupported)) {
        return;
      }
      if (getClass() != AppListLayoutListener.class)
      {
        __onGlobalLayout_stub_private();
        return;
      }
      DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(AppListLayoutListener.class, this);
    }
    catch (Throwable undeclared$)
    {
      throw rethrow$(undeclared$);
    }
  }
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
}
