/*
 * Binds a NavGraphBuilder2 and a NavItem into a Kotlin Function1. Each invoke forwards them,
 * together with its NavArgs argument, to a static NavGraphBuilder2 method and returns that
 * method's result. The constructor and invoke defer to the static redirect when it handles the
 * call.
 */
package app.navigation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function1;

public final class OwnerItemAdapter
  implements Function1
{
  // When non-null, calls are first offered to this patch redirect.
  public static ChangeQuickRedirect redirectProxy;
  public NavItem item;
  public NavGraphBuilder2 builder;
  
  public OwnerItemAdapter(NavGraphBuilder2 builder, NavItem item, NavGraphBuilder2.GraphOptions options)
  {
    ChangeQuickRedirect redirect = redirectProxy;
    if (redirect != null) {
      // options is handed to the redirect here but is not stored by this class.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { builder, item, options });
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.builder = builder;
    this.item = item;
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
    // The third argument is always null here, and the incoming value must be a NavArgs, or the
    // cast throws.
    return NavGraphBuilder2.$r8$lambda$ssPc3Bgrcz1z_LAjYYVu8EYwyS0(this.builder, this.item, null, (NavArgs)value);
  }
}
