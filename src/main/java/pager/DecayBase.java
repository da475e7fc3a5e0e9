/*
 * Abstract class declaring nothing but a static, initially null redirect hook.
 */
package pager;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class DecayBase {
  public static ChangeQuickRedirect changeQuickRedirect;
}
