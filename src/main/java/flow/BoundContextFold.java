/*
 * Two-argument function that binds a ListItemHolder and forwards each call to
 * ButtonColors2.foldElement. The first argument is cast to Integer and the second to a coroutine
 * context element. These types match the operation shape that CoroutineContext.fold accepts.
 */
package flow;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class BoundContextFold implements Function2 {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Public and mutable, and invoke reads it on every call, so reassigning it changes what later
   * calls pass.
   */
  public ListItemHolder source;

  public BoundContextFold(ListItemHolder listItemHolder) {
    ChangeQuickRedirect changeQuickRedirect = BoundContextFold.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      // A non-null constructor code object runs afterSuper and skips the assignment, so source
      // stays null unless that step sets it.
      ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{listItemHolder});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.source = listItemHolder;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    ChangeQuickRedirect changeQuickRedirect = BoundContextFold.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      Object[] args = new Object[5];
      args[0] = obj;
      args[2] = Object.class;
      args[1] = obj2;
      args[3] = Object.class;
      args[4] = Object.class;
      PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, "1");
      if (result.isSupported) {
        return result.result;
      }
    }
    return ButtonColors2.foldElement(this.source, (Integer) obj, (CoroutineContext.Element) obj2);
  }
}
