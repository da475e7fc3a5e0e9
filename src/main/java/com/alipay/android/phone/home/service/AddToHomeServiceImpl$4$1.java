/*
 * Completion for the fatigue check started by AddToHomeServiceImpl$4. It turns the boolean outcome
 * into a result code for the outer task's AddHomeCompletion. Unlike the My Apps variant, it
 * performs no further lookup, because the outer task reports its RESULT_FALSE case before the
 * check starts.
 */
package com.alipay.android.phone.home.service;

import com.alipay.android.phone.home.addtohome.AddToHomeFatigue;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.AddToHomeResultEnum;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddToHomeServiceImpl$4$1
  implements AddToHomeFatigue.Completion
{
  // Set by the hot-patch framework to redirect calls to patched code
  public static ChangeQuickRedirect changeQuickRedirect;
  public final AddToHomeServiceImpl$4 this$1;

  public AddToHomeServiceImpl$4$1(AddToHomeServiceImpl$4 outer)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // A patch returning a ConstructorCode supplies the outer task in place of the argument.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { outer });
      if (code != null)
      {
        this.this$1 = (AddToHomeServiceImpl$4) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.this$1 = outer;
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
    // true gives RESULT_TRUE and false gives RESULT_FAIL, so RESULT_FALSE never comes from this
    // method.
    if (success)
      this.this$1.val$addHomeCompletion.onComplete(AddToHomeResultEnum.RESULT_TRUE.getCode());
    else
      this.this$1.val$addHomeCompletion.onComplete(AddToHomeResultEnum.RESULT_FAIL.getCode());
  }
}
