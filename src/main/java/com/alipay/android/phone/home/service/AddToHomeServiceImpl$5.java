/*
 * Runnable that decides whether an add-to-home call may go ahead and reports through an
 * AddToHomeCallback rather than an AddHomeCompletion. It maps the mini app id to its market app
 * id, then asks DynamicResUtil.canCallAddToHome for a code, using the outer service's
 * isAppInMyAppsInternal as the membership test. A nonzero code goes straight to the callback. Only
 * a zero code leads to the fatigue check, which receives the callback itself. run() and __run_stub
 * only let PatchProxy or DexAOP take over before the body runs.
 */
package com.alipay.android.phone.home.service;

import com.alipay.android.phone.home.addtohome.AddToHomeFatigue;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.utils.AddToHomeCallback;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddToHomeServiceImpl$5 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  // Set by the hot-patch framework to redirect calls to patched code
  public static ChangeQuickRedirect changeQuickRedirect;
  public final AddToHomeServiceImpl this$0;
  /**
   * Receives either the nonzero code from canCallAddToHome or whatever the fatigue check reports
   * to it.
   */
  public final AddToHomeCallback val$addToHomeCallback;
  public final String val$appId;

  public AddToHomeServiceImpl$5(AddToHomeServiceImpl outer, String appId, AddToHomeCallback callback)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // On the patched path, the fields are read in the order callback, then appId, which differs
      // from the constructor's parameter order.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { outer, appId, callback });
      if (code != null)
      {
        this.this$0 = (AddToHomeServiceImpl) code.getFieldValue(0);
        this.val$addToHomeCallback = (AddToHomeCallback) code.getFieldValue(1);
        this.val$appId = (String) code.getFieldValue(2);
        code.afterSuper(this);
        return;
      }
    }
    this.this$0 = outer;
    this.val$appId = appId;
    this.val$addToHomeCallback = callback;
  }

  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
    {
      return;
    }
    String marketAppId = ToolUtils.mapMiniAppIdToMarketAppId(HomeConfig.getACRecentRelations(), this.val$appId);
    int code = DynamicResUtil.canCallAddToHome(marketAppId, null, this.this$0::isAppInMyAppsInternal);
    // Zero is the only code that continues. Any other value, positive or negative, is forwarded
    // unchanged, and the method returns.
    if (code != 0)
    {
      this.val$addToHomeCallback.onCallback(code);
      // Without this return, the fatigue path would also be started and could report to the same
      // callback a second time.
      return;
    }
    // The callback goes to AddToHomeFatigue directly, not through a Completion wrapper, so the
    // fatigue code delivers the final value.
    AddToHomeFatigue.getInstance().passFatigueControlCallback(marketAppId, this.val$addToHomeCallback);
  }

  @Override
  public void __run_stub()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported)
    {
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
      if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported)
      {
        return;
      }
      // Lets DexAOP intercept the call when enabled
      if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AddToHomeServiceImpl$5.class)
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(AddToHomeServiceImpl$5.class, this);
        return;
      }
      // Reached only when neither PatchProxy nor DexAOP has taken over the call.
      __run_stub_private();
    }
    catch (Throwable undeclared$)
    {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Rethrows the caught Throwable unchanged. Erasure lets checked exceptions pass without being
   * wrapped.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
