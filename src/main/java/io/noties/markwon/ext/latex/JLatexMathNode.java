/*
 * Keeps a single string on a commonmark CustomNode, exposed through a latex() getter and a
 * latex(String) setter. The constructor, getter and setter each route first through PatchProxy
 * when the static changeQuickRedirect is non-null, keyed "0", "1" and "2". A supported result
 * stands in for the field access.
 */
package io.noties.markwon.ext.latex;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.commonmark.node.CustomNode;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-markwon_ext", BundleName = "android-phone-wallet-markwon_ext")
public class JLatexMathNode extends CustomNode {
  /**
   * While this is null, PatchProxy is never consulted and the methods act as a plain getter and
   * setter.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private String latex;

  public JLatexMathNode() {
    super();
    ChangeQuickRedirect changeQuickRedirect = JLatexMathNode.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }

  public String latex() {
    ChangeQuickRedirect changeQuickRedirect = JLatexMathNode.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", String.class);
      if (proxy.isSupported) {
        return (String) proxy.result;
      }
    }
    // Null until latex(String) has been called on this instance.
    return this.latex;
  }

  public void latex(String latex) {
    ChangeQuickRedirect changeQuickRedirect = JLatexMathNode.changeQuickRedirect;
    // Short-circuiting means PatchProxy is only called when the hook is non-null.
    if (changeQuickRedirect == null || !PatchProxy.proxy(latex, this, changeQuickRedirect, "2", String.class, void.class).isSupported) {
      this.latex = latex;
    }
  }
}
