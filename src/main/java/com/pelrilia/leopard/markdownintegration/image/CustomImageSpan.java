/*
 * Wraps a drawable in SuperscriptImageSpan and always passes 2 as the second constructor argument;
 * it adds no behaviour of its own.
 */
package com.pelrilia.leopard.markdownintegration.image;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "biz,token", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
public class CustomImageSpan extends SuperscriptImageSpan{

  public static ChangeQuickRedirect patchRedirect;

  public CustomImageSpan(Drawable d) {
    super(d, 2);
  }
}
