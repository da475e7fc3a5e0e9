/*
 * Concrete factory that captures a visitor builder and a configuration. Each create call builds a
 * new MarkwonVisitor from them with its own new RenderPropsImpl. MarkwonVisitorFactory.create
 * returns instances of this class.
 */
package io.noties.markwon;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="api", Level="product", BundleName="android-phone-wallet-markdown", Product="全局搜索")
public final class MarkwonVisitorFactory$1
  extends MarkwonVisitorFactory
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The same builder is reused for every create call, so build may run on it many times.
   */
  final MarkwonVisitor.Builder val$builder;
  final MarkwonConfiguration val$configuration;
  
  public MarkwonVisitorFactory$1(MarkwonVisitor.Builder paramBuilder, MarkwonConfiguration paramMarkwonConfiguration)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramBuilder, paramMarkwonConfiguration });
      if (code != null)
      {
        // When the hook returns constructor code, field 0 is the builder and field 1 the
        // configuration; the arguments are not used.
        this.val$builder = (MarkwonVisitor.Builder)code.getFieldValue(0);
        this.val$configuration = (MarkwonConfiguration)code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.val$builder = paramBuilder;
    this.val$configuration = paramMarkwonConfiguration;
  }
  
  @Override
  public MarkwonVisitor create()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", MarkwonVisitor.class);
      if (result.isSupported) {
        return (MarkwonVisitor)result.result;
      }
    }
    // A new RenderPropsImpl on each call keeps one visitor's render properties separate from the
    // next visitor's.
    return this.val$builder.build(this.val$configuration, new RenderPropsImpl());
  }
}
