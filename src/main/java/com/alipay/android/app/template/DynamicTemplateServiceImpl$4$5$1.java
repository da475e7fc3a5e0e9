/*
 * Receives the result of the document-height script that $4$5 runs on the WebView. It adds that
 * result to the broadcast's extras and reports a "CDPWebViewRenderSuccess" page event carrying all
 * the extras as JSON.
 */
package com.alipay.android.app.template;

import android.os.Bundle;
import android.webkit.ValueCallback;

import com.alipay.android.app.json.JSONObject;
import com.alipay.birdnest.api.BirdNestEngine;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-templatemanager", ExportJarName="api", Level="base-component", Product="鸟巢")
public class DynamicTemplateServiceImpl$4$5$1
  implements ValueCallback
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public DynamicTemplateServiceImpl$4$5 outer;
  public Bundle bundle;

  public DynamicTemplateServiceImpl$4$5$1(DynamicTemplateServiceImpl$4$5 outer, Bundle bundle)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { outer, bundle });
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.outer = outer;
    this.bundle = bundle;
  }

  /**
   * 这里返回的是 document.body 的高度.
   */
  @Override
  public final void onReceiveValue(Object value)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(value, this, redirect, "1", Object.class, void.class).isSupported) {
      return;
    }
	  
    // The value is stored as the string the WebView returns. For a body 720 pixels tall, that
    // string is "720".
    String height = (String) value;
    Bundle bundle = this.bundle;
    // This writes into the same Bundle that $4$5 built from the intent extras, so the event
    // carries the original extras plus height.
    bundle.putString("height", height);
    JSONObject jsonObject = new JSONObject();
    for (String key : bundle.keySet()) {
    	jsonObject.put(key, bundle.get(key));
    }
    // The listener is read from the receiver that started the script. A null listener means the
    // measured height is dropped silently.
    BirdNestEngine.UiWidgetProvider.LoadUrlListener loadUrlListener = this.outer.loadUrlListener;
    if (loadUrlListener != null) {
      loadUrlListener.onPageEvent("CDPWebViewRenderSuccess", jsonObject.toJSONString());
    }
  }
}
