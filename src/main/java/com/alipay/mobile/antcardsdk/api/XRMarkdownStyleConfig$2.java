/*
 * Builds the per-key ordered-list style map that getAQStyles installs with setOrderStyles, filled
 * once in the constructor with a single entry for key 1. Sizes are converted by
 * XRMarkdownStyleConfig.parseUnit at construction time.
 */
package com.alipay.mobile.antcardsdk.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import io.noties.markwon.core.styles.OrderStyle;
import io.noties.markwon.core.styles.Shape;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "\u5361\u7247\u5bb9\u5668(CardSdk)")
public class XRMarkdownStyleConfig$2 extends HashMap<Integer, OrderStyle>
{
  public static ChangeQuickRedirect changeQuickRedirect;

  public XRMarkdownStyleConfig$2()
  {
    super();
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    // Compared with the base ordered style in getAQStyles, this entry adds a 14.5px type-1 shape
    // with a 3px border radius, a 10px font size and a font colour. It also cuts leading spacing
    // from 8.5px to 6px.
    put(1, OrderStyle.create().setShape(new io.noties.markwon.core.styles.Shape().setType(1).setSize(XRMarkdownStyleConfig.parseUnit("14.5px")).setColor(-12106534).setBorderRadius(XRMarkdownStyleConfig.parseUnit("3px"))).fontSize(XRMarkdownStyleConfig.parseUnit("10px")).leading(XRMarkdownStyleConfig.parseUnit("1px")).fontColor(-1).leadingSpacing(XRMarkdownStyleConfig.parseUnit("6px")));
  }
}
