/*
 * Task that forwards one page event and its JSON params to the page listener. A
 * CDPWebViewRenderSuccess event without a "height" key is held back until the height is measured.
 * In that case the task evaluates document.body.offsetHeight on the target page's web view, and a
 * DynamicTemplateServiceImpl$BNH5Listener$1$2$1 callback adds the height and forwards the event.
 * run uses DexAOPEntry only for this exact class with the flag value 2 set. Otherwise, and through
 * __run_stub, the private body runs directly.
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
 * Forwards a page event; a render-success event without height is sent once the height is measured.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-templatemanager", ExportJarName = "api", Level = "base-component", Product = "\u9e1f\u5de2")
public class DynamicTemplateServiceImpl$BNH5Listener$1$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub,
    Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;
  public DynamicTemplateServiceImpl$BNH5Listener$1 this$1;
  public String val$eventName;
  /**
   * The measuring callback changes this object, so the same instance later carries the height.
   */
  public JSONObject val$params;
  public H5Event val$event;

  public DynamicTemplateServiceImpl$BNH5Listener$1$2(DynamicTemplateServiceImpl$BNH5Listener$1 outer, String eventName,
      JSONObject params, H5Event event) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, eventName, params, event});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this$1 = outer;
    val$eventName = eventName;
    val$params = params;
    val$event = event;
  }

  private final void __run_stub_private() {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
      return;
    }
    // Example: a render-success event whose params already hold "height" is forwarded at once,
    // while one without it is measured first. Any other event name is forwarded immediately.
    if ("CDPWebViewRenderSuccess".equals(val$eventName) && !val$params.containsKey("height")) {
      // If the target is not an H5Page, or its web view is gone, this branch returns without
      // reporting the render-success event.
      if (val$event.getTarget() instanceof H5Page) {
        H5Page h5Page = (H5Page) val$event.getTarget();
        if (h5Page.getWebView() != null) {
          // Reporting moves into the callback, which is why the method returns right after
          // starting the evaluation.
          h5Page.getWebView()
              .evaluateJavascript("document.body.offsetHeight",
              new DynamicTemplateServiceImpl$BNH5Listener$1$2$1(this));
          return;
        }
        LogCatLog.e("DynamicTemplateService", "webview has released on page: " + h5Page);
      }
      return;
    }
    // Reached for every other event name, and for render-success events that already carry a
    // height.
    this$1.this$0.listener.onPageEvent(val$eventName, val$params.toJSONString());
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
      // A subclass, or a cleared flag, bypasses DexAOPEntry and runs the body directly.
      if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == DynamicTemplateServiceImpl$BNH5Listener$1$2.class) {
        DexAOPEntry.java_lang_Runnable_run_proxy(DynamicTemplateServiceImpl$BNH5Listener$1$2.class, this);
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
