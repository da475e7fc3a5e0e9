/*
 * Receives font-load results from the resource manager and, unless the static redirect hook claims
 * the call, only writes the delivered typeface to the debug log under the audio panel's tag; it
 * holds no state and changes no view.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Typeface;

import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV2;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class FontLoadListener2 implements ResourceManager.OnResourceLoadListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Override
  public final void onFontLoadSuccess(Typeface paramTypeface) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // The null test short-circuits, so with no hook installed the proxy is never consulted.
    if (redirect == null || !PatchProxy.proxy(paramTypeface, this, redirect, "0", Typeface.class, void.class).isSupported) {
      int i = EmeraldEyesAudioPanelViewV2.DEFAULT_STYLE_ATTR;
      LogCatLog.d("EmeraldEyesAudioPanelViewV2", "onFontLoadSuccess, typeface=" + paramTypeface);
    } 
  }
}
