/*
 * Dismiss listener that forwards a dialog's dismissal, together with the captured
 * PersonalInfoComponent, to PersonalInfoComponent.onSexDialogDismiss. onDismiss itself passes the
 * event to DexAOPEntry. The component call is reached through __onDismiss_stub, which calls
 * __onDismiss_stub_private. At each of these steps, and in the constructor, a non-null static
 * redirect that reports the call as supported ends the method before its own body runs.
 */
package com.pelrilia.leopard.person.bridge;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.person.component.PersonalInfoComponent;

public final class PersonalInfoDismissListener implements DialogInterface.OnDismissListener, DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub {
  public static ChangeQuickRedirect changeQuickRedirect;
  public PersonalInfoComponent component;

  public PersonalInfoDismissListener(PersonalInfoComponent component) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // If the redirect yields constructor code, that code is applied to this instance and the
      // component assignment below is skipped.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.component = component;
  }

  private final void __onDismiss_stub_private(DialogInterface dialog) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(dialog, this, redirect, "2", DialogInterface.class, void.class).isSupported) {
      return;
    }
    PersonalInfoComponent.onSexDialogDismiss(this.component, dialog);
  }

  @Override
  public final void __onDismiss_stub(DialogInterface dialog) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(dialog, this, redirect, "1", DialogInterface.class, void.class).isSupported) {
      return;
    }
    __onDismiss_stub_private(dialog);
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null
          && PatchProxy.proxy(dialog, this, redirect, "3", DialogInterface.class, void.class).isSupported) {
        return;
      }
      DexAOPEntry.android_content_DialogInterface_OnDismissListener_onDismiss_proxy(PersonalInfoDismissListener.class, this, dialog);
    } catch (Throwable throwable) {
      // Any throwable, checked or not, leaves onDismiss as the same object rather than being
      // wrapped.
      throw rethrow(throwable);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so nothing is checked here; the declared RuntimeException return
    // type exists only so that the call site can be written as a throw statement.
    throw (T) thrown;
  }
}
