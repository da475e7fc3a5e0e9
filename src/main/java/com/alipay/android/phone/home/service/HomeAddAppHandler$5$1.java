/*
 * Gathers, on a worker thread, what the add-to-home decision needs and passes it on. It finds
 * AppManageService, reads the user's current apps, and builds an AddAppModel from the outer
 * HomeAddAppHandler$5's target id and add type. It then asks AddToHomeCPService whether the app
 * fits the home grid and calls HomeAddAppHandler.addAppAfterCheck with the progress dialog the
 * outer runnable already showed. Both run and __run_stub end in __run_stub_private, and each first
 * offers the call to patchRedirect under its own id.
 */
package com.alipay.android.phone.home.service;

import com.alipay.android.phone.home.util.AppManagerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;
import com.alipay.mobile.openplatform.component.api.AddToHomeCPService;

import java.util.List;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$5$1
  implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  /**
   * Shared by all instances. While it is null, every method runs its own body; when it is set,
   * each method first asks PatchProxy with its id: "0" for the constructor and "1" to "3" for the
   * others.
   */
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Outer runnable. The target id, add type, activity and callback are all read through it when
   * the task runs, not copied at construction.
   */
  public final HomeAddAppHandler$5 this$0;
  /**
   * Dialog shown by HomeAddAppHandler$5 before this task was queued; it is passed on to
   * addAppAfterCheck rather than dismissed here.
   */
  public final AUProgressDialog val$progressDialog;
  
  public HomeAddAppHandler$5$1(HomeAddAppHandler$5 outer, AUProgressDialog progressDialog)
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if (redirect != null)
    {
      // a hot patch may supply the field values instead
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { outer, progressDialog });
      if (code != null)
      {
        this.this$0 = (HomeAddAppHandler$5)code.getFieldValue(0);
        this.val$progressDialog = (AUProgressDialog)code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.this$0 = outer;
    this.val$progressDialog = progressDialog;
  }
  
  @Override
  public void __run_stub()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    // Unlike run, this entry makes no DexAOPCenter flag check and goes straight to the private
    // body.
    if ((redirect == null) || (!PatchProxy.proxy(this, redirect, "1", void.class).isSupported))
    {
      __run_stub_private();
      return;
    }
  }
  
  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = patchRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported)) {
      return;
    }
    // If no AppManageService is found, the method ends without calling addAppAfterCheck, so
    // neither the dialog nor the callback is touched here.
    AppManageService appManageService = (AppManageService)AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AppManageService.class.getName());
    if (appManageService != null)
    {
      // Stage apps are turned into a list of strings, which is passed on as the user's current app
      // list.
      List<String> myApps = ToolUtils.convertToStrings(AppManagerUtils.getMyAppsFromStage());
      // The recommend and replace-recommend models are looked up by the same target id used for
      // the model itself.
      AddAppModel addAppModel = new AddAppModel(this.this$0.val$targetAppId, appManageService.getTimeLimitApp(), AppManagerUtils.getRecommendModelById(this.this$0.val$targetAppId), AppManagerUtils.getReplaceRecommendModelById(this.this$0.val$targetAppId), this.this$0.val$add_type, false);
      AddToHomeCPService addToHomeService = ComponentService.get(AddToHomeCPService.class);
      // A missing AddToHomeCPService counts as false for fitting on the home grid; the check still
      // goes ahead rather than being skipped.
      HomeAddAppHandler.addAppAfterCheck(myApps, addAppModel, addToHomeService != null ? addToHomeService.canAddAppToHomeGrid(this.this$0.val$targetAppId) : false, this.val$progressDialog, this.this$0.val$activity, this.this$0.val$callback, null);
    }
  }
  
  @Override
  public void run()
  {
    try
    {
      ChangeQuickRedirect redirect = patchRedirect;
      if ((redirect != null) && (PatchProxy.proxy(this, redirect, "3", void.class).isSupported)) {
        return;
      }
      // route through the AOP proxy when it is enabled for this exact class
      if (((DexAOPCenter.sFlag & 2) != 0) && (getClass() == HomeAddAppHandler$5$1.class))
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(HomeAddAppHandler$5$1.class, this);
        return;
      }
      __run_stub_private();
    }
    catch (Throwable throwable)
    {
      // sneakyThrow never returns, so the throw keyword only ends the path; the original
      // throwable, checked or not, leaves run unwrapped.
      throw sneakyThrow(throwable);
    }
  }
  
  // rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
}
