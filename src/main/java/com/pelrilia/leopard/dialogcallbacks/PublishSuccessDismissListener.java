/*
 * Forwards a dialog dismissal to PublishSuccessDialog.handleDismiss, along with the dialog
 * captured at construction and the DialogInterface that was dismissed. After the static patch
 * check, onDismiss always hands itself and the interface to the DexAOP dismiss proxy instead of
 * calling the body directly. The private body is reached only through __onDismiss_stub. Every
 * method, the constructor included, exits early when the patch reports it handled the call.
 */
package com.pelrilia.leopard.dialogcallbacks;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.competition.PublishSuccessDialog;

public final class PublishSuccessDismissListener implements DialogInterface.OnDismissListener, DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub {
  public PublishSuccessDialog dialog;
  
  /**
   * When patch constructor code runs afterSuper, the assignment is skipped and dialog stays null.
   */
  public PublishSuccessDismissListener(PublishSuccessDialog dialog) {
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
  
  /**
   * The only caller is __onDismiss_stub, so this handler runs only if that stub is invoked.
   */
  private final void __onDismiss_stub_private(DialogInterface dialogInterface) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(dialogInterface, this, redirect, "2", DialogInterface.class, Void.TYPE).isSupported) {
      return;
    }
    PublishSuccessDialog.handleDismiss(this.dialog, dialogInterface);
  }
  
  @Override
  public final void __onDismiss_stub(DialogInterface dialogInterface) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(dialogInterface, this, redirect, "1", DialogInterface.class, Void.TYPE).isSupported) {
      return;
    }
    __onDismiss_stub_private(dialogInterface);
  }
  
  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(dialogInterface, this, redirect, "3", DialogInterface.class, Void.TYPE).isSupported) {
        return;
      }
      // No flag is checked, so each unpatched dismissal is routed through the proxy.
      DexAOPEntry.android_content_DialogInterface_OnDismissListener_onDismiss_proxy(PublishSuccessDismissListener.class, this, dialogInterface);
    } catch (Throwable thrown) {
      // Checked throwables pass through undeclared; the helper always throws, so the throw keyword
      // is only there for the compiler.
      throw rethrowUnchecked(thrown);
    }
  }
  
  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
  
  /**
   * Static patch hook shared by all instances; null leaves every method unintercepted.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
