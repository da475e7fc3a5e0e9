/*
 * Defers NavArgs.initValue for one captured NavArgs behind a no-argument Kotlin Function0. Each
 * invoke calls it again and returns its result without caching. The constructor and invoke first
 * offer the call to the static redirect and run their own body only when it is unsupported.
 */
package app.navigation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class SourceInvokerW
  implements Function0
{
  // When non-null, calls are first offered to this patch redirect.
  public static ChangeQuickRedirect redirectProxy;
  public NavArgs args;
  
  public SourceInvokerW(NavArgs args)
  {
    ChangeQuickRedirect redirect = redirectProxy;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { args });
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.args = args;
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
    // args is left unassigned, and may be null here, when the redirect supplied the constructor
    // code.
    return NavArgs.initValue(this.args);
  }
}
