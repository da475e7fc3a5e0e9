/*
 * Completion for the fatigue check started by AddToHomeServiceImpl$3. It turns the boolean outcome
 * into an AddToHomeResultEnum code and passes that code to the outer task's AddHomeCompletion. A
 * passed check is followed by a My Apps membership test on the market app id. A failed check
 * reports RESULT_FAIL without running that test.
 */
package com.alipay.android.phone.home.service;

import com.alipay.android.phone.home.addtohome.AddToHomeFatigue;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.AddToHomeResultEnum;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddToHomeServiceImpl$3$1
  implements AddToHomeFatigue.Completion
{
  // Set by the hot-patch framework to redirect calls to patched code
  public static ChangeQuickRedirect changeQuickRedirect;
  public final AddToHomeServiceImpl$3 this$1;
  /**
   * The market app id the fatigue check ran on. The outer task has already mapped it from the mini
   * app id.
   */
  public final String val$resultAppId;

  public AddToHomeServiceImpl$3$1(AddToHomeServiceImpl$3 outer, String resultAppId)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // A patch returning a ConstructorCode supplies both fields in place of the arguments.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { outer, resultAppId });
      if (code != null)
      {
        this.this$1 = (AddToHomeServiceImpl$3) code.getFieldValue(0);
        this.val$resultAppId = (String) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.this$1 = outer;
    this.val$resultAppId = resultAppId;
  }

  @Override
  public void onResult(boolean success)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null
        && PatchProxy.proxy(Boolean.valueOf(success), this, redirect, "1", boolean.class, void.class).isSupported)
    {
      return;
    }
    // Success while in My Apps gives RESULT_TRUE, success while not in My Apps gives RESULT_FALSE,
    // and failure gives RESULT_FAIL. Each onResult call makes exactly one onComplete call.
    if (success)
    {
      if (this.this$1.this$0.isAppInMyAppsInternal(this.val$resultAppId))
        this.this$1.val$addHomeCompletion.onComplete(AddToHomeResultEnum.RESULT_TRUE.getCode());
      else
        this.this$1.val$addHomeCompletion.onComplete(AddToHomeResultEnum.RESULT_FALSE.getCode());
    }
    else
      this.this$1.val$addHomeCompletion.onComplete(AddToHomeResultEnum.RESULT_FAIL.getCode());
  }
}
