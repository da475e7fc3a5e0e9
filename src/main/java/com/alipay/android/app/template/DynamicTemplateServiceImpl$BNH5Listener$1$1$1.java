/*
 * Callback that receives the result of evaluating the page body's height. It stores the result as
 * "height" in the params object it shares with its creating task. It then reports that object as a
 * BN_IFRAME_AUTO_RESIZE page event through the listener held by the enclosing objects.
 */
package com.alipay.android.app.template;

import android.webkit.ValueCallback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Receives the measured document height and reports an iframe resize.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-templatemanager", ExportJarName = "api", Level = "base-component", Product = "\u9e1f\u5de2")
public class DynamicTemplateServiceImpl$BNH5Listener$1$1$1 implements ValueCallback {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Creating task. Its params object is changed here, so the same JSON instance carries the
   * height.
   */
  public DynamicTemplateServiceImpl$BNH5Listener$1$1 this$2;

  public DynamicTemplateServiceImpl$BNH5Listener$1$1$1(DynamicTemplateServiceImpl$BNH5Listener$1$1 outer) {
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
    // The value is cast to String and stored as is, so the height reaches the JSON as a string
    // such as "640" rather than a number.
    String height = (String) value;
    this$2.val$params.put("height", height);
    // params is serialized after the put, so the emitted JSON includes the height.
    this$2.this$1.this$0.listener.onPageEvent("BN_IFRAME_AUTO_RESIZE", this$2.val$params.toJSONString());
  }
}
