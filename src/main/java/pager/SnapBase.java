/*
 * Abstract SnapProvider whose only member is a static hook, null by default.
 */
package pager;

import com.alipay.instantrun.ChangeQuickRedirect;

import x.gestures.SnapProvider;

public abstract class SnapBase implements SnapProvider {
  public static ChangeQuickRedirect changeQuickRedirect;
}
