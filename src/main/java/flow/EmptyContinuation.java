/*
 * Continuation singleton whose context is the empty coroutine context and whose resumeWith
 * discards the result it receives, unless the static redirect hook handles the call.
 */
package flow;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation<Object> {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Built during class initialization, while changeQuickRedirect is still null, so constructing it
   * never goes through the hook.
   */
  public static final EmptyContinuation INSTANCE = new EmptyContinuation();

  /**
   * Declared after INSTANCE but read only inside getContext at call time, so this order never
   * makes getContext return null.
   */
  private static final CoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;

  public EmptyContinuation() {
    ChangeQuickRedirect changeQuickRedirect = EmptyContinuation.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1");
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
  }

  @Override
  public CoroutineContext getContext() {
    ChangeQuickRedirect changeQuickRedirect = EmptyContinuation.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      PatchProxyResult result = PatchProxy.proxy(this, changeQuickRedirect, "2", CoroutineContext.class);
      if (result.isSupported) {
        return (CoroutineContext) result.result;
      }
    }
    return emptyContext;
  }

  @Override
  public void resumeWith(Object obj) {
    ChangeQuickRedirect changeQuickRedirect = EmptyContinuation.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      // With no hook, or with a hook that reports no support, the call returns without doing
      // anything.
      if (PatchProxy.proxy(obj, this, changeQuickRedirect, "3", Object.class, void.class).isSupported) {
        return;
      }
    }
  }
}
