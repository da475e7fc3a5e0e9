/*
 * Image loader callback for the page's image views. For each request it binds the original image
 * at the given URL into the AUImageView through ImageBrowserHelper, tagged with "ALPPass". When a
 * redirect reports the call as supported, the helper is not called.
 */
package com.alipay.mobile.alipassapp.alkb.kb;

import android.graphics.drawable.Drawable;

import com.alipay.android.phone.o2o.o2ocommon.util.ImageBrowserHelper;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.api.OnLoadImageListener;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ALPMainPage63$5
  implements OnLoadImageListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final ALPMainPage63 mainPage;

  public ALPMainPage63$5(ALPMainPage63 mainPage)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // An installed patch may supply the captured values instead.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { mainPage });
      if (code != null)
      {
        this.mainPage = (ALPMainPage63) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.mainPage = mainPage;
  }

  /**
   * Called for each image load; the URL and the target view go straight to the helper.
   */
  @Override
  public void loadImage(String url, AUImageView imageView, Drawable drawable)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(new Object[] { url, imageView, drawable, String.class, AUImageView.class, Drawable.class, void.class }, this, redirect, "1").isSupported)
    {
      return;
    }
    // The third argument is a fixed 0 and the last is the "ALPPass" tag for every image.
    ImageBrowserHelper.getInstance().bindOriginalImage(imageView, url, 0, "ALPPass");
  }
}
