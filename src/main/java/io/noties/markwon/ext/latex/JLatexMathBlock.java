/*
 * Stores one string on a commonmark CustomBlock, read through latex() and written through
 * latex(String). Each method first checks the static changeQuickRedirect hook. When that hook is
 * set and PatchProxy reports the call supported, the proxied result replaces the normal body.
 * Otherwise the plain field read or write runs.
 */
package io.noties.markwon.ext.latex;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.commonmark.node.CustomBlock;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-markwon_ext", BundleName = "android-phone-wallet-markwon_ext")
public class JLatexMathBlock extends CustomBlock {
  /**
   * Static, so one value governs every instance; while it is null each method runs only its own
   * body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private String latex;

  public JLatexMathBlock() {
    super();
    ChangeQuickRedirect changeQuickRedirect = JLatexMathBlock.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }

  public String latex() {
    ChangeQuickRedirect changeQuickRedirect = JLatexMathBlock.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", String.class);
      if (proxy.isSupported) {
        return (String) proxy.result;
      }
    }
    // Yields null until the setter has run, since the field has no initializer.
    return this.latex;
  }

  public void latex(String latex) {
    ChangeQuickRedirect changeQuickRedirect = JLatexMathBlock.changeQuickRedirect;
    // A supported proxied call skips the assignment, leaving the previous value in place.
    if (changeQuickRedirect == null || !PatchProxy.proxy(latex, this, changeQuickRedirect, "2", String.class, void.class).isSupported) {
      this.latex = latex;
    }
  }
}
