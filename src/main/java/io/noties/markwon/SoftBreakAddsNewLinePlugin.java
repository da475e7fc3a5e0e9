/*
 * Markwon plugin that changes how soft line breaks render. configureVisitor registers a
 * SoftLineBreak handler that forces a newline, and the AbstractMarkwonPlugin base supplies the
 * other plugin hooks. The static create returns a new plugin, unless the redirect hook supplies
 * one.
 */
package io.noties.markwon;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.commonmark.node.SoftLineBreak;

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="android-phone-wallet-markdown", Product="全局搜索")
public class SoftBreakAddsNewLinePlugin
  extends AbstractMarkwonPlugin
{
  public static ChangeQuickRedirect changeQuickRedirect;
  
  public SoftBreakAddsNewLinePlugin()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
  }
  
  /**
   * Static factory; each call returns a separate instance unless the hook returns one.
   */
  public static SoftBreakAddsNewLinePlugin create()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(null, redirect, "2", SoftBreakAddsNewLinePlugin.class);
      if (result.isSupported) {
        return (SoftBreakAddsNewLinePlugin)result.result;
      }
    }
    return new SoftBreakAddsNewLinePlugin();
  }
  
  @Override
  public void configureVisitor(MarkwonVisitor.Builder paramBuilder)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null)
      && (PatchProxy.proxy(paramBuilder, this, redirect, "1", MarkwonVisitor.Builder.class, void.class).isSupported)) {
      return;
    }
    // Binds the handler to SoftLineBreak nodes. A new handler object is made on each
    // configureVisitor call, and it keeps this plugin as its outer reference.
    paramBuilder.on(SoftLineBreak.class, new SoftBreakAddsNewLinePlugin$1(this));
  }
}
