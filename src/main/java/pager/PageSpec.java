/*
 * Interface with no methods whose nested DefaultPageSpec supplies a shared stateless instance.
 * INSTANCE is built during class initialization while that class's hook field is still null, so
 * its constructor body does nothing.
 */
package pager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public interface PageSpec {

  final class DefaultPageSpec implements PageSpec {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final PageSpec.DefaultPageSpec INSTANCE = new PageSpec.DefaultPageSpec();

    public DefaultPageSpec() {
      ChangeQuickRedirect changeQuickRedirect = DefaultPageSpec.changeQuickRedirect;
      if (changeQuickRedirect != null) {
        ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1");
        if (code != null) {
          code.afterSuper(this);
          return;
        }
      }
    }
  }
}
