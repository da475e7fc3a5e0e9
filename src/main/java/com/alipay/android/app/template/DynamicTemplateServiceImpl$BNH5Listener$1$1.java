/*
 * Task that measures the height of a page's content and hands the result to a callback that fires
 * a resize event. When the event's target is an H5Page whose web view still exists, it evaluates
 * document.body.offsetHeight. It passes a DynamicTemplateServiceImpl$BNH5Listener$1$1$1 holding
 * this task, and that callback adds the height to the shared params and reports the event. A
 * released web view is only logged, and a target that is not an H5Page ends the task with no
 * effect.
 */
package com.alipay.android.app.template;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5Page;

/**
 * Measures the page's document height on the event's target page.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-templatemanager", ExportJarName = "api", Level = "base-component", Product = "\u9e1f\u5de2")
public class DynamicTemplateServiceImpl$BNH5Listener$1$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub,
    Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Enclosing listener; the callback reaches the page listener through it.
   */
  public DynamicTemplateServiceImpl$BNH5Listener$1 this$1;
  public H5Event val$event;
  /**
   * Shared with the callback, which writes "height" into it before serializing.
   */
  public JSONObject val$params;

  public DynamicTemplateServiceImpl$BNH5Listener$1$1(DynamicTemplateServiceImpl$BNH5Listener$1 outer, H5Event event,
      JSONObject params) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, event, params});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this$1 = outer;
    val$event = event;
    val$params = params;
  }

  private final void __run_stub_private() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    H5Event event = val$event;
    // instanceof is false for a null target, so a missing target also ends the task silently.
    if (event.getTarget() instanceof H5Page) {
      H5Page h5Page = (H5Page) event.getTarget();
      // The web view may already be released when the task runs. That case is logged and no event
      // is reported.
      if (h5Page.getWebView() != null) {
        // The event is reported from the callback, not from this method, so nothing follows the
        // evaluation call except the return.
        h5Page.getWebView()
            .evaluateJavascript("document.body.offsetHeight",
            new DynamicTemplateServiceImpl$BNH5Listener$1$1$1(this));
        return;
      }
      LogCatLog.e("DynamicTemplateService", "webview has released on page: " + h5Page);
    }
  }

  @Override
  public final void __run_stub() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
      return;
    }
    __run_stub_private();
  }

  @Override
  public final void run() {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
        return;
      }
      // Interception is used only when the flag value 2 is set and the object is exactly this
      // class. Otherwise the body runs directly.
      if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == DynamicTemplateServiceImpl$BNH5Listener$1$1.class) {
        DexAOPEntry.java_lang_Runnable_run_proxy(DynamicTemplateServiceImpl$BNH5Listener$1$1.class, this);
        return;
      }
      __run_stub_private();
    } catch (Throwable undeclared$) {
      // rethrow$ never returns, so the original Throwable propagates without being wrapped.
      throw rethrow$(undeclared$);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
