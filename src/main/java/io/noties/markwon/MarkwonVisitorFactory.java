/*
 * Abstract source of MarkwonVisitor objects. The static create wraps a builder and configuration
 * in a MarkwonVisitorFactory$1, whose create builds a visitor on demand. Callers can then get a
 * new visitor each time without holding the builder themselves.
 */
package io.noties.markwon;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="api", Level="product", BundleName="android-phone-wallet-markdown", Product="全局搜索")
public abstract class MarkwonVisitorFactory
{
  public static ChangeQuickRedirect changeQuickRedirect;
  
  public MarkwonVisitorFactory()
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
  
  public static MarkwonVisitorFactory create(MarkwonVisitor.Builder paramBuilder, MarkwonConfiguration paramMarkwonConfiguration)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // The arguments go in slots 0–1, their declared types in 2–3 and the return type in 4. A
      // supported result replaces the factory that would otherwise be built.
      Object[] args = new Object[5];
      args[0] = paramBuilder;
      args[2] = MarkwonVisitor.Builder.class;
      args[1] = paramMarkwonConfiguration;
      args[3] = MarkwonConfiguration.class;
      args[4] = MarkwonVisitorFactory.class;
      // The receiver is null because create is static.
      PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "2");
      if (result.isSupported) {
        return (MarkwonVisitorFactory)result.result;
      }
    }
    return new MarkwonVisitorFactory$1(paramBuilder, paramMarkwonConfiguration);
  }
  
  /**
   * Implemented by MarkwonVisitorFactory$1, which returns a newly built visitor on each call.
   */
  public abstract MarkwonVisitor create();
}
