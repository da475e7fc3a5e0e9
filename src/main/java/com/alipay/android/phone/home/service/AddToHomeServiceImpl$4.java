/*
 * Runnable that checks whether an app may be added to home and reports a result code to an
 * AddHomeCompletion. It maps the mini app id to its market app id using HomeConfig's recent
 * relations, then asks access$000 on the outer service about that id. Depending on the answer, it
 * either reports RESULT_FALSE at once or starts an asynchronous fatigue check with the "ADD_"
 * string, whose outcome AddToHomeServiceImpl$4$1 reports. run() and __run_stub only let PatchProxy
 * or DexAOP take over before the body runs.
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
import com.alipay.mobile.openplatform.biz.AddToHomeResultEnum;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddToHomeServiceImpl$4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
  // Set by the hot-patch framework to redirect calls to patched code
  public static ChangeQuickRedirect changeQuickRedirect;
  public final AddToHomeServiceImpl this$0;
  public final AddHomeCompletion val$addHomeCompletion;
  /**
   * Raw id from the caller. The body maps it to a market app id before any check.
   */
  public final String val$appId;

  public AddToHomeServiceImpl$4(AddToHomeServiceImpl outer, String appId, AddHomeCompletion completion)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // On the patched path, the fields are read in the order completion, then appId, unlike the
      // parameter order. A patch must supply its values at those indices.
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
    String marketAppId = ToolUtils.mapMiniAppIdToMarketAppId(HomeConfig.getACRecentRelations(), this.val$appId);
    // If access$000 returns false for the mapped id, the caller gets RESULT_FALSE immediately on
    // this thread and no fatigue check runs. If it returns true, the result arrives later from the
    // fatigue callback as RESULT_TRUE or RESULT_FAIL.
    if (!AddToHomeServiceImpl.access$000(this.this$0, marketAppId))
    {
      this.val$addHomeCompletion.onComplete(AddToHomeResultEnum.RESULT_FALSE.getCode());
      // This return keeps the completion from being called twice, once here and again from the
      // fatigue callback.
      return;
    }
    // The inner completion reads val$addHomeCompletion through this task, so it is handed this
    // object rather than just the completion.
    AddToHomeFatigue.getInstance().passFatigueControlAsync(marketAppId, "ADD_", new AddToHomeServiceImpl$4$1(this));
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
      if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AddToHomeServiceImpl$4.class)
      {
        DexAOPEntry.java_lang_Runnable_run_proxy(AddToHomeServiceImpl$4.class, this);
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
