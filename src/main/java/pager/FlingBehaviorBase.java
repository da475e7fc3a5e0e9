/*
 * Abstract FlingHandler that defines no methods, only a static hook field.
 */
package pager;

import com.alipay.instantrun.ChangeQuickRedirect;

import x.lazylayout.FlingHandler;

public abstract class FlingBehaviorBase implements FlingHandler {
  public static ChangeQuickRedirect changeQuickRedirect;
}
