/*
 * Receives the fatigue-control verdict for one app id and either starts the actual add or forwards
 * the verdict. On 0 it asks the task's service to add the app with source "api", passing an
 * AddHomeResultCallback that wraps this object. Any other code goes unchanged to the task's
 * original callback, so the caller sees either a fatigue code or, later, the add result.
 */
package com.alipay.android.phone.home.component.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.utils.AddToHomeCallback;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class FatigueCheckCallback
  implements AddToHomeCallback
{
  public static ChangeQuickRedirect instantRunRedirect;
  public final String appId;
  public final AddToHomeTask2 addToHomeTask2;

  public FatigueCheckCallback(AddToHomeTask2 addToHomeTask2, String appId)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if (redirect != null)
    {
      // A hot patch may take over construction and supply the field values
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { addToHomeTask2, appId });
      if (code != null)
      {
        this.appId = (String) code.getFieldValue(0);
        this.addToHomeTask2 = (AddToHomeTask2) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.addToHomeTask2 = addToHomeTask2;
    this.appId = appId;
  }

  @Override
  public void onCallback(int resultCode)
  {
    ChangeQuickRedirect redirect = instantRunRedirect;
    if ((redirect != null) && (PatchProxy.proxy(Integer.valueOf(resultCode), this, redirect, "1", int.class, void.class).isSupported))
    {
      return;
    }
    // Only 0 proceeds; a code of 3, for example, is passed straight to addToHomeTask2.callback and
    // no add is attempted.
    if (resultCode == 0)
    {
      this.addToHomeTask2.service.addAppIdByStartActivityInternal(this.appId, true, new AddHomeResultCallback(this), "api");
      return;
    }
    this.addToHomeTask2.callback.onCallback(resultCode);
  }
}
