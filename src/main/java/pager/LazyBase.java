/*
 * Abstract LazyContent with no methods of its own, only a static hook.
 */
package pager;

import com.alipay.instantrun.ChangeQuickRedirect;

import x.lazylayout.LazyContent;

public abstract class LazyBase implements LazyContent {
  public static ChangeQuickRedirect changeQuickRedirect;
}
