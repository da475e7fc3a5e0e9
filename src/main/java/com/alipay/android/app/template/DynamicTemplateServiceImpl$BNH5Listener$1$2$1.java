/*
 * Callback for the height measurement that a render-success event starts. It writes the received
 * value as "height" into the shared params and forwards the event under its original name through
 * the page listener. The event therefore arrives carrying the measurement that the forwarding task
 * found missing.
 */
package com.alipay.android.app.template;

import android.webkit.ValueCallback;

import com.alipay.birdnest.api.BirdNestEngine;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Receives the measured document height and forwards the original page event with it.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-templatemanager", ExportJarName = "api", Level = "base-component", Product = "\u9e1f\u5de2")
public class DynamicTemplateServiceImpl$BNH5Listener$1$2$1 implements ValueCallback {
  public static ChangeQuickRedirect changeQuickRedirect;
  public DynamicTemplateServiceImpl$BNH5Listener$1$2 this$2;

  public DynamicTemplateServiceImpl$BNH5Listener$1$2$1(DynamicTemplateServiceImpl$BNH5Listener$1$2 outer) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this$2 = outer;
  }

  @Override
  public final void onReceiveValue(Object value) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(value, this, redirect, "1", Object.class, void.class).isSupported) {
      return;
    }
    // The value is cast to String and stored as is, so a result of "640" reaches the JSON as the
    // string "640".
    String height = (String) value;
    this$2.val$params.put("height", height);
    // The listener is reached through the creating task's enclosing objects. Serialization happens
    // after the put, so the sent params include the height.
    BirdNestEngine.UiWidgetProvider.LoadUrlListener listener = this$2.this$1.this$0.listener;
    DynamicTemplateServiceImpl$BNH5Listener$1$2 outer = this$2;
    // The event name is passed on unchanged, for example CDPWebViewRenderSuccess.
    listener.onPageEvent(outer.val$eventName, outer.val$params.toJSONString());
  }
}
