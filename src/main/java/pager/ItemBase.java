/*
 * Abstract class holding only a static redirect hook, null until assigned.
 */
package pager;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ItemBase {
  public static ChangeQuickRedirect changeQuickRedirect;
}
