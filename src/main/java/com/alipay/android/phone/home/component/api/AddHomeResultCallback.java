/*
 * Turns the string result of an add-to-home request into an integer code and delivers it to the
 * callback held by the originating AddToHomeTask2, reached through the FatigueCheckCallback that
 * created this object. A cancel result becomes 7, a true result becomes 0, and a false or fail
 * result becomes 6.
 */
package com.alipay.android.phone.home.component.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.AddHomeCompletion;
import com.alipay.mobile.openplatform.biz.AddToHomeResultEnum;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddHomeResultCallback implements AddHomeCompletion
{
  public static ChangeQuickRedirect instantRunRedirect;
  /**
   * Used only to reach addToHomeTask2.callback; this class never calls onCallback on the fatigue
   * callback itself.
   */
  public final FatigueCheckCallback fatigueCheckCallback;

  public AddHomeResultCallback(FatigueCheckCallback fatigueCheckCallback)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      // A hot patch may take over construction and supply the field values
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { fatigueCheckCallback });
      if (code != null)
      {
        this.fatigueCheckCallback = (FatigueCheckCallback) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.fatigueCheckCallback = fatigueCheckCallback;
  }

  @Override
  public void onComplete(String result)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if ((redirect != null) && (PatchProxy.proxy(result, this, redirect, "1", String.class, void.class).isSupported))
    {
      return;
    }
    // Each check is written as getCode().equals(result), so a null or unrecognised result matches
    // no branch and the task's callback is never invoked.
    if (AddToHomeResultEnum.RESULT_CANCEL.getCode().equals(result))
    {
      this.fatigueCheckCallback.addToHomeTask2.callback.onCallback(7);
    }
    else if (AddToHomeResultEnum.RESULT_TRUE.getCode().equals(result))
    {
      this.fatigueCheckCallback.addToHomeTask2.callback.onCallback(0);
    }
    else if ((AddToHomeResultEnum.RESULT_FALSE.getCode().equals(result)) || (AddToHomeResultEnum.RESULT_FAIL.getCode().equals(result)))
      this.fatigueCheckCallback.addToHomeTask2.callback.onCallback(6);
  }
}
