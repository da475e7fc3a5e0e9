/*
 * Defers ValueSource.initFirstValue behind a no-argument Kotlin Function0 that holds the target
 * ValueSource. Each invoke runs that initializer again on the stored source, because nothing here
 * caches its result. The constructor and invoke both try the static redirect first.
 */
package app.navigation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class SourceInvokerA
  implements Function0
{
  // When non-null, calls are first offered to this patch redirect.
  public static ChangeQuickRedirect redirectProxy;
  public ValueSource source;
  
  public SourceInvokerA(ValueSource source)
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
    // If a redirect took over construction, source may still be null when it reaches this call.
    return ValueSource.initFirstValue(this.source);
  }
}
