/*
 * Finds the App whose id matches spaceInfo's mini target app id, loads that app's index-page icon,
 * and reports the outcome through callback. The lookup tries three sources in order: the
 * index-page stages from the object returned by HomeHeadV2View.access$500(headView), then
 * getAppById, then requestAppBasesBatch. A match in the home stage, or no match from any source,
 * sends null to callback at once. The not-found case also sends an AntEvent. Otherwise an
 * IconCallback holding this object and the app finishes the work when the image load reports back.
 */
package home.actions;

import android.text.TextUtils;

import com.alipay.android.phone.home.appgroup.SimpleSpaceObjectInfo;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.Callback;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.app.Stage;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class BackgroundRenderViewModel
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  /**
   * When set, each constructor and method first offers its call to PatchProxy, and a supported
   * result replaces the body that follows.
   */
  public static ChangeQuickRedirect redirectTarget;
  public final Callback callback;
  public final HomeHeadV2View headView;
  public final SimpleSpaceObjectInfo spaceInfo;
  
  public BackgroundRenderViewModel(HomeHeadV2View paramHomeHeadV2View, SimpleSpaceObjectInfo paramSimpleSpaceObjectInfo, Callback paramCallback)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramHomeHeadV2View, paramSimpleSpaceObjectInfo, paramCallback });
      if (code != null)
      {
        // ConstructorCode slots follow their own order, with spaceInfo at 0, callback at 1 and
        // headView at 2, not the order of the parameters.
        this.spaceInfo = ((SimpleSpaceObjectInfo)code.getFieldValue(0));
        this.callback = ((Callback)code.getFieldValue(1));
        this.headView = ((HomeHeadV2View)code.getFieldValue(2));
        code.afterSuper(this);
        return;
      }
    }
    this.headView = paramHomeHeadV2View;
    this.spaceInfo = paramSimpleSpaceObjectInfo;
    this.callback = paramCallback;
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
      return;
    }
    App targetApp = null;
    // The first match wins: the inner break leaves the app loop, and the null check below then
    // leaves the stage loop, so later stages are not scanned.
    for (Stage stage : HomeHeadV2View.access$500(this.headView).getStages(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE))
    {
      for (App app : stage.getApps())
      {
        if (!TextUtils.equals(app.getAppId(), this.spaceInfo.getMiniTargetAppId())) {
          continue;
        }
        // A matching app in the home stage ends the task with null, with no fallback lookup and no
        // icon load.
        if (TextUtils.equals(AlipayHomeConstants.STAGE_CODE_HOME, stage.getStageCode()))
        {
          HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "targetApp in home stage");
          this.callback.onResult(null);
          return;
        }
        HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "find targetApp by AppManageService.getStages");
        targetApp = app;
        break;
      }
      if (targetApp != null) {
        break;
      }
    }
    // Only reached when no index-page stage held the id.
    if (targetApp == null)
    {
      targetApp = HomeHeadV2View.access$500(this.headView).getAppById(this.spaceInfo.getMiniTargetAppId());
      HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "find targetApp by AppManageService.getAppById:" + targetApp);
    }
    if (targetApp == null)
    {
      ArrayList<String> appIds = new ArrayList<>();
      appIds.add(this.spaceInfo.getMiniTargetAppId());
      // The batch call is given a one-element list, so only the first returned App is used. A null
      // or empty result leaves targetApp null.
      List<App> apps = HomeHeadV2View.access$500(this.headView).requestAppBasesBatch(appIds);
      if ((apps != null) && (apps.size() > 0))
      {
        targetApp = apps.get(0);
        HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "find targetApp by AppManageService.requestAppBasesBatch:" + targetApp);
      }
    }
    // After all three sources fail, an event with level 2 carrying the missing id as source_appid
    // is sent, and callback gets null. The return keeps the icon load below from running with a
    // null app.
    if (targetApp == null)
    {
      HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "find targetApp fail");
      String miniTargetAppId = this.spaceInfo.getMiniTargetAppId();
      AntEvent.Builder builder = new AntEvent.Builder();
      builder.setEventID("1020223");
      builder.setBizType("ALIPAYHOME");
      builder.setLoggerLevel(2);
      builder.addExtParam("source_appid", miniTargetAppId);
      builder.build().send();
      this.callback.onResult(null);
      return;
    }
    // The result reaches callback later, from IconCallback.onSucc or onError, not from this
    // method.
    ToolUtils.getImageService().loadImage(targetApp.getIconUrl(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE), new IconCallback(this, targetApp));
  }
  
  @Override
  public void __run_stub()
  {
    ChangeQuickRedirect redirect = redirectTarget;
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
      ChangeQuickRedirect redirect = redirectTarget;
      if ((redirect != null) && (PatchProxy.proxy(this, redirect, "3", void.class).isSupported)) {
        return;
      }
      // route through DexAOP when its Runnable hook is enabled
      if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == BackgroundRenderViewModel.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(BackgroundRenderViewModel.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable localThrowable)
    {
      // Every throwable from the body, checked ones included, leaves run() unchanged even though
      // run() declares none.
      throw sneakyThrow(localThrowable);
    }
  }
  
  // rethrows any throwable unchanged without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T
  {
    throw (T)paramThrowable;
  }
}
