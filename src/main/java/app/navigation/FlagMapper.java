/*
 * Exposes NavMappings.mapFlagHolder as a stateless Kotlin Function1 that takes a FlagHolder and
 * returns whatever that mapping produces. The constructor and invoke each try the static redirect
 * first.
 */
package app.navigation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function1;

public final class FlagMapper
  implements Function1
{
  // When non-null, calls are first offered to this patch redirect.
  public static ChangeQuickRedirect redirectProxy;
  
  public FlagMapper()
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
    // The cast requires a FlagHolder argument and throws ClassCastException for any other type.
    return NavMappings.mapFlagHolder((FlagHolder)value);
  }
}
