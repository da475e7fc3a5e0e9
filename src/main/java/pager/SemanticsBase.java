/*
 * Abstract SemanticsProvider that defines nothing beyond a static redirect hook field.
 */
package pager;

import com.alipay.instantrun.ChangeQuickRedirect;

import x.lazylayout.SemanticsProvider;

public abstract class SemanticsBase implements SemanticsProvider {
  public static ChangeQuickRedirect changeQuickRedirect;
}
