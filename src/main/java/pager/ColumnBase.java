/*
 * Abstract holder with one static redirect hook field, null by default.
 */
package pager;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ColumnBase {
  public static ChangeQuickRedirect changeQuickRedirect;
}
