/*
 * Packages a regex context, a query result and a token so that
 * ClipboardShareLinkRecognizer.applyContentRegex can run later as a Runnable. run() is the entry
 * point: after its patch hook it either hands itself to the DexAOP proxy or runs the body
 * directly. __run_stub reaches the same body without the AOP test. Every path ends in
 * __run_stub_private, which checks one more patch hook.
 */
package com.pelrilia.leopard.share.sharetoken;

import com.alipay.cognicore.biz.service.rpc.share.result.ShareInfoQueryResultPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class ShareLinkRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
  // Hot-patch redirect; when set, calls are routed through PatchProxy.
  public static ChangeQuickRedirect changeQuickRedirect;

  public ClipboardShareLinkRecognizer.ContentRegexContext context;
  
  public ShareInfoQueryResultPB queryResult;
  
  public String token;
  
  public ShareLinkRunnable(ClipboardShareLinkRecognizer.ContentRegexContext context,
      ShareInfoQueryResultPB queryResult,
      String token) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, queryResult, token});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    // All three values are stored only on the unpatched path, and the body reads them only when it
    // eventually runs.
    this.context = context;
    this.queryResult = queryResult;
    this.token = token;
  }

  /**
   * The real work sits here so that run() and __run_stub stay in agreement. Each caller checks its
   * own patch hook first, and this method checks another before calling applyContentRegex.
   */
  private final void __run_stub_private() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    ClipboardShareLinkRecognizer.applyContentRegex(context, queryResult, token);
  }

  @Override
  public final void __run_stub() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
      return;
    }
    __run_stub_private();
  }
  
  /**
   * When an object implementing interface <code>Runnable</code> is used to create a thread,
   * starting the thread causes the object's
   * <code>run</code> method to be called in that separately executing
   * thread.
   */
  @Override
  public final void run() {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
        return;
      }
      // Route through the AOP proxy when run() interception is enabled.
      if ((DexAOPCenter.sFlag & 2) != 0) {
        DexAOPEntry.java_lang_Runnable_run_proxy(ShareLinkRunnable.class, this);
        return;
      }
      __run_stub_private();
    } catch (Throwable undeclared$) {
      // Any Throwable, checked ones included, leaves run() unchanged rather than wrapped.
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Relies on generic erasure: the cast to T is not checked at runtime, so the original throwable
   * propagates as-is, while the RuntimeException return type lets callers write throw
   * rethrow$(...) without declaring checked exceptions.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
