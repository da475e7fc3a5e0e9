/*
 * Page-count value type reached through the Companion factory. create wraps a count in a
 * PageCountValue, so two results of create(3) compare equal by their stored pages.
 */
package pager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import app.util.Preconditions;

public interface PageCount {
  /**
   * Interface fields are implicitly static and final, so Companion is the one factory instance
   * that all callers share.
   */
  public static final PageCount.PageCountFactory Companion = PageCount.PageCountFactory.INSTANCE;

  final class PageCountFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so outside code reaches it through Companion.
     */
    static final PageCountFactory INSTANCE = new PageCountFactory();

    public PageCountFactory() {
      ChangeQuickRedirect changeQuickRedirect = PageCountFactory.changeQuickRedirect;
      if (changeQuickRedirect != null) {
        ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1");
        if (code != null) {
          code.afterSuper(this);
          return;
        }
      }
    }

    /**
     * Zero pages is accepted. Any count from zero up is wrapped directly. A negative count is
     * reported through Preconditions.checkArgument with a message naming the value.
     */
    public final PageCount create(int i) {
      ChangeQuickRedirect changeQuickRedirect = PageCountFactory.changeQuickRedirect;
      if (changeQuickRedirect != null) {
        // The int is boxed for the hook, with int.class and PageCount.class given as its parameter
        // and return types.
        PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(i), this, changeQuickRedirect, "2", int.class, PageCount.class);
        if (result.isSupported) {
          return (PageCount) result.result;
        }
      }
      if (i >= 0) {
        return new PageCountValue(i);
      }
      Preconditions.checkArgument("pages should be greater than or equal to 0. You have used " + i + ".");
      return new PageCountValue(i);
    }
  }
}
