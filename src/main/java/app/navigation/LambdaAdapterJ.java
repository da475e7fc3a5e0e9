/*
 * Lets a NavEntryItem be handed, through a Kotlin Function1, to the static NavGraphBuilder2 method
 * named below, returning that method's result. The object keeps no state. The constructor and
 * invoke yield to the static redirect when it is set and reports support.
 */
package app.navigation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function1;

public final class LambdaAdapterJ
  implements Function1
{
  // When non-null, calls are first offered to this patch redirect.
  public static ChangeQuickRedirect redirectProxy;
  
  public LambdaAdapterJ()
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
    // The argument must be a NavEntryItem; any other type throws on this cast.
    return NavGraphBuilder2.$r8$lambda$n0vLIH9hBmVFGwrJ5Mci2ti5UJk((NavEntryItem)value);
  }
}
