/*
 * Wraps a ValueSource in a no-argument Kotlin Function0 whose invoke returns
 * ValueSource.initSecondValue for that source. No result is cached, so every invoke calls the
 * initializer again. Construction and invocation are both offered to the static redirect first.
 */
package app.navigation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class SourceInvokerB
  implements Function0
{
  // When non-null, calls are first offered to this patch redirect.
  public static ChangeQuickRedirect redirectProxy;
  public ValueSource source;
  
  public SourceInvokerB(ValueSource source)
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
    // source is unassigned when the redirect handled construction, so this call then receives null
    // unless that code set it.
    return ValueSource.initSecondValue(this.source);
  }
}
