/*
 * Stateless two-argument function that casts its arguments to an Integer and a coroutine context
 * element and passes them to the static ListItemHolder.foldStep. Unlike BoundContextFold, it binds
 * no holder.
 */
package flow;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextFoldOp implements Function2 {
  public static ChangeQuickRedirect changeQuickRedirect;

  public ContextFoldOp() {
    ChangeQuickRedirect changeQuickRedirect = ContextFoldOp.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    ChangeQuickRedirect changeQuickRedirect = ContextFoldOp.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      // Slots 0 and 1 hold the two arguments, slots 2 and 3 their declared types, and slot 4 the
      // return type.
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
    // Either cast throws ClassCastException when given another type.
    return ListItemHolder.foldStep((Integer) obj, (CoroutineContext.Element) obj2);
  }
}
