/*
 * Holds one ValueSource and, each time invoke runs, returns ValueSource.initFifthValue for it. The
 * call is deferred until invoke and its result is never stored. The constructor and invoke each
 * give the static redirect the first chance to handle the call.
 */
package app.navigation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class SourceInvokerF
  implements Function0
{
  // When non-null, calls are first offered to this patch redirect.
  public static ChangeQuickRedirect redirectProxy;
  public ValueSource source;
  
  public SourceInvokerF(ValueSource source)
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
    // When the constructor was redirected, source may reach this call as null.
    return ValueSource.initFifthValue(this.source);
  }
}
