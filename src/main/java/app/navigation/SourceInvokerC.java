/*
 * Captures one ValueSource and exposes ValueSource.initThirdValue on it as a Kotlin Function0. The
 * work runs on each invoke, not at construction, and its result is not kept. The static redirect
 * may replace either the constructor body or invoke.
 */
package app.navigation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class SourceInvokerC
  implements Function0
{
  // When non-null, calls are first offered to this patch redirect.
  public static ChangeQuickRedirect redirectProxy;
  public ValueSource source;
  
  public SourceInvokerC(ValueSource source)
  {
    ChangeQuickRedirect redirect = redirectProxy;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { source });
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.source = source;
  }
  
  @Override
  public final Object invoke()
  {
    ChangeQuickRedirect redirect = redirectProxy;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
      if (result.isSupported) {
        return result.result;
      }
    }
    // After a redirected construction, source may still be null when it is passed here.
    return ValueSource.initThirdValue(this.source);
  }
}
