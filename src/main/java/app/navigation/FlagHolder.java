/*
 * Keeps two boolean flags, visible and active, each read through its own getter; only active has a
 * setter. Every method first offers the call to the static redirect under its own key: "0" for the
 * constructor, "1" for getVisible, "2" for getActive and "3" for setActive. The class has no
 * synchronization, so each instance's flags are read and written by its callers as they are.
 */
package app.navigation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class FlagHolder
{
  // When non-null, calls are first offered to this patch redirect.
  public static ChangeQuickRedirect redirectProxy;
  /**
   * Starts false and is assigned only by the redirect, because no method of this class writes it.
   */
  private boolean visible;
  private boolean active;
  
  public FlagHolder()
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
  
  public final boolean getActive()
  {
    ChangeQuickRedirect redirect = redirectProxy;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", boolean.class);
      if (result.isSupported) {
        // The redirect's result is boxed, so a null result here would throw on unboxing.
        return ((Boolean)result.result).booleanValue();
      }
    }
    return this.active;
  }
  
  public final boolean getVisible()
  {
    ChangeQuickRedirect redirect = redirectProxy;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", boolean.class);
      if (result.isSupported) {
        return ((Boolean)result.result).booleanValue();
      }
    }
    return this.visible;
  }
  
  public final void setActive(boolean active)
  {
    ChangeQuickRedirect redirect = redirectProxy;
    if (redirect != null
        && PatchProxy.proxy(Boolean.valueOf(active), this, redirect, "3", boolean.class, void.class).isSupported) {
      // A supported redirect replaces the assignment, leaving active unchanged unless the redirect
      // itself sets it.
      return;
    }
    this.active = active;
  }
}
