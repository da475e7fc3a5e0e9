/*
 * Listener for cached web views whose callbacks are not meant to fire. Each URL load or page event
 * is logged and passed, together with the stored context, to FBWebViewCache.record as a short
 * message. onLoadUrl returns false after recording. Both methods first let an installed redirect
 * handle the call.
 */
package com.alipay.android.app.template;

import android.content.Context;

import com.alipay.birdnest.api.BirdNestEngine;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Listener for cached web views; its callbacks are not expected, so each call is logged and recorded.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-templatemanager", ExportJarName = "api", Level = "base-component", Product = "\u9e1f\u5de2")
public class DynamicTemplateServiceImpl$FBWebViewCache$1 implements BirdNestEngine.UiWidgetProvider.LoadUrlListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Context handed to every record call; it is set once in the constructor.
   */
  public Context context;

  public DynamicTemplateServiceImpl$FBWebViewCache$1(Context context) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.context = context;
  }

  @Override
  public final boolean onLoadUrl(String url) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      PatchProxyResult result = PatchProxy.proxy(url, this, redirect, "1", String.class, boolean.class);
      if (result.isSupported) {
        return (Boolean) result.result;
      }
    }
    LogCatLog.i("FBWebViewCache", "onLoadUrl: \u4e0d\u5e94\u8be5\u88ab\u8c03\u7528, URL: " + url);
    // Example: url "about:blank" gives the message "url=about:blank", and a null url gives
    // "url=null".
    String message = "url=" + url;
    DynamicTemplateServiceImpl.FBWebViewCache.record(context, message);
    // Returns false whatever the URL, once the record call has returned.
    return false;
  }

  @Override
  public final void onPageEvent(String name, String params) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[5];
      args[0] = name;
      args[2] = String.class;
      args[1] = params;
      args[3] = String.class;
      args[4] = void.class;
      if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
        return;
      }
    }
    LogCatLog.i("FBWebViewCache",
        "onPageEvent: \u4e0d\u5e94\u8be5\u88ab\u8c03\u7528, name: " + name + ", params: " + params);
    // Example: name "a" with params "{}" gives "n=a p={}". Null values appear as the text null.
    String message = "n=" + name + " p=" + params;
    DynamicTemplateServiceImpl.FBWebViewCache.record(context, message);
  }
}
