/*
 * Forwards a click to PublishSuccessDialog.handleCloseClick with the dialog captured at
 * construction. After checking the static patch hook, onClick always passes itself and the view to
 * the DexAOP click proxy and never calls the body itself. The handler runs only when
 * __onClick_stub is invoked, since the private body has no other caller. Each method returns early
 * when the patch reports it handled the call.
 */
package com.pelrilia.leopard.dialogcallbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.competition.PublishSuccessDialog;

public final class PublishSuccessButtonClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
  public PublishSuccessDialog dialog;
  
  /**
   * If the patch returns constructor code, afterSuper runs and dialog is left null.
   */
  public PublishSuccessButtonClickListener(PublishSuccessDialog dialog) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { dialog });
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.dialog = dialog;
  }
  
  private final void __onClick_stub_private(View view) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, Void.TYPE).isSupported) {
      return;
    }
    // The view is passed through unchanged, so the handler sees the exact view that was clicked.
    PublishSuccessDialog.handleCloseClick(this.dialog, view);
  }
  
  @Override
  public final void __onClick_stub(View view) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, Void.TYPE).isSupported) {
      return;
    }
    __onClick_stub_private(view);
  }
  
  @Override
  public final void onClick(View view) {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, Void.TYPE).isSupported) {
        return;
      }
      // Unlike the runnables in this program, there is no sFlag test here, so every unpatched
      // click goes through the proxy.
      DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PublishSuccessButtonClickListener.class, this, view);
    } catch (Throwable thrown) {
      // Any throwable from the proxy propagates unchanged, with no throws clause needed.
      throw rethrowUnchecked(thrown);
    }
  }
  
  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
  
  /**
   * Static patch hook; null means every method runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
