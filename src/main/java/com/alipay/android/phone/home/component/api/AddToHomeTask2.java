/*
 * Runs one add-to-home request for an app id. The id is first mapped to a market app id, then a
 * pre-check decides whether adding is allowed, and only a zero result goes on to fatigue control.
 * A non-zero pre-check code goes straight to the caller's AddToHomeCallback. Otherwise a
 * FatigueCheckCallback chained to this task carries the mapped id onward, and
 * AddHomeResultCallback later reports back through this task's callback field. The three final
 * fields are shared with those two classes, which read them directly.
 */
package com.alipay.android.phone.home.component.api;

import com.alipay.android.phone.home.addtohome.AddToHomeFatigue;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.utils.AddToHomeCallback;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddToHomeTask2 implements Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect instantRunRedirect;
  public final String appId;
  public final AddToHomeCallback callback;
  public final AddToHomeCPServiceImpl service;

  public AddToHomeTask2(AddToHomeCPServiceImpl service, String appId, AddToHomeCallback callback)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      // A hot patch may take over construction and supply the field values
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { service, appId, callback });
      if (code != null)
      {
        this.appId = (String) code.getFieldValue(0);
        this.callback = (AddToHomeCallback) code.getFieldValue(1);
        this.service = (AddToHomeCPServiceImpl) code.getFieldValue(2);
        code.afterSuper(this);
        return;
      }
    }
    this.service = service;
    this.appId = appId;
    this.callback = callback;
  }

  private void callAddToHome()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "2", void.class).isSupported))
    {
      return;
    }
    // The mapped id, not this.appId, is what the pre-check, fatigue control and the eventual add
    // receive.
    String str = ToolUtils.mapMiniAppIdToMarketAppId(HomeConfig.getACRecentRelations(), this.appId);
    int i = DynamicResUtil.canCallAddToHome(this.service, str, "addToApps");
    HomeLoggerUtils.debug("AddToHomeCPServiceImpl", "callAddToHome, appId: " + str + ", canCallAddToHome: " + i);
    // Any non-zero value from canCallAddToHome is forwarded unchanged as the result code.
    if (i != 0)
      this.callback.onCallback(i);
    else
      AddToHomeFatigue.getInstance().passFatigueControlCallback(str, new FatigueCheckCallback(this, str));
  }

  /**
   * Executes the task without the DexAOP check that run performs, guarded only by its own patch
   * slot "1".
   */
  @Override
  public void __run_stub()
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "1", void.class).isSupported))
    {
      return;
    }
    callAddToHome();
  }

  @Override
  public void run()
  {
    try
    {
      ChangeQuickRedirect redirect = instantRunRedirect;
      if ((redirect != null) && (PatchProxy.proxy(this, redirect, "3", void.class).isSupported))
      {
        return;
      }
      // Route through the DexAOP proxy when runnable interception is enabled
      if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AddToHomeTask2.class)
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(AddToHomeTask2.class, this);
        return;
      }
      callAddToHome();
    }
    catch (Throwable thrown)
    {
      // Any throwable, checked or not, leaves run as itself rather than wrapped in another
      // exception.
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable unchanged without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
