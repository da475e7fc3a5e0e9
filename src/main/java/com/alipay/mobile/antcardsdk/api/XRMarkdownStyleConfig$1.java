/*
 * Builds the per-key unordered-list style map that getAQStyles hands to setUnorderStyles. The
 * map's single entry is created in the constructor, and every size in it goes through
 * XRMarkdownStyleConfig.parseUnit, so building it needs the application context.
 */
package com.alipay.mobile.antcardsdk.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import io.noties.markwon.core.styles.Shape;
import io.noties.markwon.core.styles.UnorderStyle;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "\u5361\u7247\u5bb9\u5668(CardSdk)")
public class XRMarkdownStyleConfig$1 extends HashMap<Integer, UnorderStyle> {
  /**
   * When this is set and the proxy returns a ConstructorCode, the constructor passes itself to
   * that code and returns before the put. The map then holds only what that code adds.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public XRMarkdownStyleConfig$1()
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
    // Only key 1 gets an override: shape type 0 of 7px, 1px leading and 10px leading spacing.
    put(1, UnorderStyle.create().setShape(new io.noties.markwon.core.styles.Shape().setType(0).setSize(XRMarkdownStyleConfig.parseUnit("7px")).setColor(-12106534)).leading(XRMarkdownStyleConfig.parseUnit("1px")).leadingSpacing(XRMarkdownStyleConfig.parseUnit("10px")));
  }
}
