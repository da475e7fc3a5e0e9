/*
 * Abstract ItemsProvider with no methods here, only a static hook field.
 */
package pager;

import com.alipay.instantrun.ChangeQuickRedirect;

import x.gestures.ItemsProvider;

public abstract class ScrollableBase implements ItemsProvider {
  public static ChangeQuickRedirect changeQuickRedirect;
}
