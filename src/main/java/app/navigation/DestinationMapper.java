/*
 * Adapts NavMappings.mapDestinationNode to a one-argument Kotlin function, so it can be passed
 * wherever a Function1 is expected. The object holds no state. Its constructor and invoke each ask
 * the static redirect first and fall back to their own body only when it declines.
 */
package app.navigation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function1;

public final class DestinationMapper
  implements Function1
{
  // When non-null, calls are first offered to this patch redirect.
  public static ChangeQuickRedirect redirectProxy;
  
  public DestinationMapper()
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
      // Key "1" identifies invoke to the redirect, with Object.class given as both the parameter
      // type and the return type.
      PatchProxyResult result = PatchProxy.proxy(value, this, redirect, "1", Object.class, Object.class);
      if (result.isSupported) {
        return result.result;
      }
    }
    // The argument must be a NavDestinationNode, or this cast throws.
    return NavMappings.mapDestinationNode((NavDestinationNode)value);
  }
}
