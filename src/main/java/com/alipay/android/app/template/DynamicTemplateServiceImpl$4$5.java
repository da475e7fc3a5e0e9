/*
 * Receives local broadcasts for one H5 page and forwards them to the template engine's
 * LoadUrlListener as an action name plus JSON extras. onReceive either runs
 * __onReceive_stub_private directly or routes through DexAOPEntry, and __onReceive_stub runs the
 * same body. A render-success event with no height first measures document.body through the page's
 * WebView. $4$5$1 then finishes that event after the script returns.
 */
package com.alipay.android.app.template;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.android.app.json.JSONObject;
import com.alipay.birdnest.api.BirdNestEngine;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5Page;

@MpaasClassInfo(BundleName="android-phone-wallet-templatemanager", ExportJarName="api", Level="base-component", Product="鸟巢")
public class DynamicTemplateServiceImpl$4$5 extends BroadcastReceiver
  implements BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public final H5Page page;
  public final BirdNestEngine.UiWidgetProvider.LoadUrlListener loadUrlListener;

  /**
   * If a redirect returns ConstructorCode, the final fields are filled from its field values 0 and
   * 1 instead of the arguments, because final fields must be assigned on every path.
   */
  public DynamicTemplateServiceImpl$4$5(H5Page page, BirdNestEngine.UiWidgetProvider.LoadUrlListener loadUrlListener)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { page, loadUrlListener });
      if (code != null) {
        this.page = (H5Page) code.getFieldValue(0);
        this.loadUrlListener = (BirdNestEngine.UiWidgetProvider.LoadUrlListener) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.page = page;
    this.loadUrlListener = loadUrlListener;
  }

  private final void __onReceive_stub_private(Context context, Intent intent)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[] { context, intent, Context.class, Intent.class, void.class };
      if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
        return;
      }
    }
	
    String action = intent.getAction();
    // The prefix "NEBULANOTIFY_" is 13 characters long. For example,
    // "NEBULANOTIFY_CDPWebViewRenderSuccess" becomes "CDPWebViewRenderSuccess" and
    // "NEBULANOTIFY_BN_IFRAME_NOTIFICATION" becomes "BN_IFRAME_NOTIFICATION".
    if ((action != null) && (action.startsWith("NEBULANOTIFY_"))) {
      action = action.substring(13);
    }
    Bundle bundle;
    // Missing extras become an empty Bundle, so the JSON sent below is "{}" instead of failing.
    if (intent.getExtras() == null) {
      bundle = new Bundle();
    } else {
      bundle = intent.getExtras();
    }
    // A render success whose extras already contain height skips measuring and goes to the else
    // branch, where it is forwarded unchanged.
    if (("CDPWebViewRenderSuccess".equals(action)) && (!bundle.containsKey("height"))) {
      // Measure the page height before reporting the render event
      H5Page page = this.page;
      // Reporting is handed to the asynchronous script callback. If the page or its WebView is
      // null, nothing is reported for this render-success broadcast at all.
      if ((page != null) && (page.getWebView() != null)) {
        page.getWebView().evaluateJavascript("document.body.offsetHeight", new DynamicTemplateServiceImpl$4$5$1(this, bundle));
        return;
      }
    } else {
      // Every extra is copied into JSON under its own key. A null action from the intent is passed
      // to onPageEvent as null.
      JSONObject jsonObject = new JSONObject();
      for (String key : bundle.keySet()) {
      	jsonObject.put(key, bundle.get(key));
      }
      BirdNestEngine.UiWidgetProvider.LoadUrlListener loadUrlListener = this.loadUrlListener;
      if (loadUrlListener != null) {
        loadUrlListener.onPageEvent(action, jsonObject.toJSONString());
      }
    }
  }

  @Override
  public final void __onReceive_stub(Context context, Intent intent)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[] { context, intent, Context.class, Intent.class, void.class };
      if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
        return;
      }
    }
    __onReceive_stub_private(context, intent);
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[] { context, intent, Context.class, Intent.class, void.class };
      if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
        return;
      }
    }
    // Only when bit 2 of DexAOPCenter.sFlag is set and the object is exactly this class does the
    // call go through DexAOPEntry. Subclasses and the unflagged case run the body directly.
    if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == DynamicTemplateServiceImpl$4$5.class) {
      DexAOPEntry.android_content_BroadcastReceiver_onReceive_proxy(DynamicTemplateServiceImpl$4$5.class, this, context, intent);
      return;
    }
    __onReceive_stub_private(context, intent);
  }
}
