/*
 * Completion for a fatigue check started by AddToHomeServiceImpl$6. When the check passes, it
 * hands the result app id and the outer task's AddHomeCompletion to access$100 on the service,
 * together with true and the "api" string, and leaves reporting to that call. When the check
 * fails, it reports RESULT_FAIL itself.
 */
package com.alipay.android.phone.home.service;

import com.alipay.android.phone.home.addtohome.AddToHomeFatigue;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.AddToHomeResultEnum;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddToHomeServiceImpl$6$1
  implements AddToHomeFatigue.Completion
{
  // Set by the hot-patch framework to redirect calls to patched code
  public static ChangeQuickRedirect changeQuickRedirect;
  public final AddToHomeServiceImpl$6 this$1;
  /**
   * The id the fatigue check ran on, passed to access$100 as it is.
   */
  public final String val$resultAppId;

  public AddToHomeServiceImpl$6$1(AddToHomeServiceImpl$6 outer, String resultAppId)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // A patch returning a ConstructorCode supplies both fields in place of the arguments.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { outer, resultAppId });
      if (code != null)
      {
        this.this$1 = (AddToHomeServiceImpl$6) code.getFieldValue(0);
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
    // On success, this class never calls onComplete itself, so any result on this path comes from
    // access$100 rather than from here.
    if (success)
      AddToHomeServiceImpl.access$100(this.this$1.this$0, this.val$resultAppId, true, this.this$1.val$addHomeCompletion, "api");
    else
      this.this$1.val$addHomeCompletion.onComplete(AddToHomeResultEnum.RESULT_FAIL.getCode());
  }
}
