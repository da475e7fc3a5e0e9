/*
 * Runnable that finds out whether an app is in My Apps and reports the answer to an
 * AddHomeCompletion. It maps the given mini app id to its market app id using HomeConfig's recent
 * relations. It then starts an asynchronous fatigue check with the "IS_APP_IN_MY_APPS_" string.
 * The answer arrives later in AddToHomeServiceImpl$3$1, which performs the membership test. run()
 * and __run_stub only decide whether PatchProxy or DexAOP takes over before the body runs.
 */
package com.alipay.android.phone.home.service;

import com.alipay.android.phone.home.addtohome.AddToHomeFatigue;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.AddHomeCompletion;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddToHomeServiceImpl$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  // Set by the hot-patch framework to redirect calls to patched code
  public static ChangeQuickRedirect changeQuickRedirect;
  public final AddToHomeServiceImpl this$0;
  /**
   * Receives one result code, always from the inner completion; the body shown here never calls it
   * directly.
   */
  public final AddHomeCompletion val$addHomeCompletion;
  public final String val$appId;

  public AddToHomeServiceImpl$3(AddToHomeServiceImpl outer, String appId, AddHomeCompletion completion)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // On the patched path, the fields are read in the order completion, then appId, which
      // differs from the constructor's parameter order. A patch must supply its values at those
      // indices.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { outer, appId, completion });
      if (code != null)
      {
        this.this$0 = (AddToHomeServiceImpl) code.getFieldValue(0);
        this.val$addHomeCompletion = (AddHomeCompletion) code.getFieldValue(1);
        this.val$appId = (String) code.getFieldValue(2);
        code.afterSuper(this);
        return;
      }
    }
    this.this$0 = outer;
    this.val$appId = appId;
    this.val$addHomeCompletion = completion;
  }

  private void __run_stub_private()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
    {
      return;
    }
    // The mapped id, not the raw appId, is what both the fatigue check and the later membership
    // test use.
    String marketAppId = ToolUtils.mapMiniAppIdToMarketAppId(HomeConfig.getACRecentRelations(), this.val$appId);
    // The completion captures marketAppId so that its membership test checks the same id the
    // fatigue check ran on.
    AddToHomeFatigue.getInstance().passFatigueControlAsync(marketAppId, "IS_APP_IN_MY_APPS_", new AddToHomeServiceImpl$3$1(this, marketAppId));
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
      if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AddToHomeServiceImpl$3.class)
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(AddToHomeServiceImpl$3.class, this);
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
