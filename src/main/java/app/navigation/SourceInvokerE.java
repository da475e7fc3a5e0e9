/*
 * Turns ValueSource.initFourthValue into a deferred Kotlin Function0 bound to one ValueSource.
 * Each invoke repeats the call and returns its result without caching it. The constructor and
 * invoke both check the static redirect before doing their own work.
 */
package app.navigation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class SourceInvokerE
  implements Function0
{
  // When non-null, calls are first offered to this patch redirect.
  public static ChangeQuickRedirect redirectProxy;
  public ValueSource source;
  
  public SourceInvokerE(ValueSource source)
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
    // source stays null here if the redirect handled construction and did not assign it.
    return ValueSource.initFourthValue(this.source);
  }
}
