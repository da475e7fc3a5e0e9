/*
 * Abstract ScrollDelegate.Listener that implements no callbacks itself and holds only a static
 * hook.
 */
package pager;

import com.alipay.instantrun.ChangeQuickRedirect;

import x.lazylayout.ScrollDelegate;

public abstract class OffsetBase implements ScrollDelegate.Listener {
  public static ChangeQuickRedirect changeQuickRedirect;
}
