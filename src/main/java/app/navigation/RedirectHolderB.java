/*
 * Holds only a static ChangeQuickRedirect field, which is null until it is assigned.
 */
package app.navigation;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class RedirectHolderB
{
  public static ChangeQuickRedirect redirectProxy;
}
