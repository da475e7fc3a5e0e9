/*
 * Stateless PageMarker singleton that all callers can share, since the class has no fields besides
 * the static hook. That hook is still null when INSTANCE is built.
 */
package pager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class EmptyPageMarker implements PageMarker {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static final EmptyPageMarker INSTANCE = new EmptyPageMarker();

  public EmptyPageMarker() {
    ChangeQuickRedirect changeQuickRedirect = EmptyPageMarker.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }
}
