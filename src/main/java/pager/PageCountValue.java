/*
 * Wrapper for an int page count with no setter. Equality and hash depend only on that int, so two
 * instances built from the same count act as one key in hash maps and sets.
 */
package pager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class PageCountValue implements PageCount {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Set once in the constructor, and no member here changes it afterwards.
   */
  private int pages;

  @Override
  public boolean equals(Object obj) {
    ChangeQuickRedirect changeQuickRedirect = PageCountValue.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      PatchProxyResult result = PatchProxy.proxy(obj, this, changeQuickRedirect, "3", Object.class, boolean.class);
      if (result.isSupported) {
        return (Boolean) result.result;
      }
    }
    // instanceof is false for null and for other PageCount implementations, so those never compare
    // equal.
    return (obj instanceof PageCountValue) && this.pages == ((PageCountValue) obj).pages;
  }

  @Override
  public int hashCode() {
    ChangeQuickRedirect changeQuickRedirect = PageCountValue.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "4", int.class);
      if (result.isSupported) {
        return (Integer) result.result;
      }
    }
    // Integer.hashCode returns the int itself, so 5 pages hash to 5, which stays consistent with
    // equals.
    return Integer.hashCode(this.pages);
  }

  public PageCountValue(int i) {
    ChangeQuickRedirect changeQuickRedirect = PageCountValue.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1", new Object[]{Integer.valueOf(i)});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.pages = i;
  }
}
