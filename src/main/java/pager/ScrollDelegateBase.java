/*
 * Abstract ScrollDelegate subclass that adds only a static hook field, initially null.
 */
package pager;

import com.alipay.instantrun.ChangeQuickRedirect;

import x.lazylayout.ScrollDelegate;

public abstract class ScrollDelegateBase extends ScrollDelegate {
  public static ChangeQuickRedirect changeQuickRedirect;
}
