/*
 * Flow collector singleton that accepts each value and drops it. It returns Unit at once, so emit
 * never suspends unless the static redirect hook supplies another result.
 */
package flow;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpCollector implements FlowCollector {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Created during class initialization while changeQuickRedirect is still null, so its
   * constructor takes the plain path.
   */
  public static final NoOpCollector INSTANCE = new NoOpCollector();

  public NoOpCollector() {
    ChangeQuickRedirect changeQuickRedirect = NoOpCollector.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }

  @Override
  public Object emit(Object obj, Continuation continuation) {
    ChangeQuickRedirect changeQuickRedirect = NoOpCollector.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      // Arguments fill slots 0 and 1, their types slots 2 and 3, and the return type slot 4.
      Object[] args = new Object[5];
      args[0] = obj;
      args[2] = Object.class;
      args[1] = continuation;
      args[3] = Continuation.class;
      args[4] = Object.class;
      PatchProxyResult result = PatchProxy.proxy(args, this, changeQuickRedirect, "2");
      if (result.isSupported) {
        return result.result;
      }
    }
    return Unit.INSTANCE;
  }
}
