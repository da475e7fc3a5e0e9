/*
 * Holds only a static ChangeQuickRedirect field, which stays null until it is assigned.
 */
package app.navigation;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class RedirectHolderA
{
  public static ChangeQuickRedirect redirectProxy;
}
