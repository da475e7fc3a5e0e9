/*
 * Turns each NavEntryHolder passed to invoke into the result of
 * NavEntryHolder.EntryConverter.convert, exposing that converter as a stateless Kotlin Function1.
 * Both the constructor and invoke defer to the static redirect when it is set and reports support.
 */
package app.navigation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function1;

public final class EntryMapper
  implements Function1
{
  // When non-null, calls are first offered to this patch redirect.
  public static ChangeQuickRedirect redirectProxy;
  
  public EntryMapper()
  {
    ChangeQuickRedirect redirect = redirectProxy;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }
  
  @Override
  public final Object invoke(Object value)
  {
    ChangeQuickRedirect redirect = redirectProxy;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(value, this, redirect, "1", Object.class, Object.class);
      if (result.isSupported) {
        return result.result;
      }
    }
    // An argument of any other type fails the cast with a ClassCastException.
    return NavEntryHolder.EntryConverter.convert((NavEntryHolder)value);
  }
}
