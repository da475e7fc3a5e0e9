/*
 * Click listener that forwards a click on the view it is attached to, with the
 * PersonalInfoComponent captured at construction, to PersonalInfoComponent.onIntroductionClick.
 * onClick does not call the component. Instead it passes the class, the listener and the view to
 * DexAOPEntry. The component call lives in __onClick_stub and the private method it calls. Each of
 * these methods, and the constructor, first consults the static redirect and skips its own body
 * when the redirect reports support.
 */
package com.pelrilia.leopard.person.bridge;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.person.component.PersonalInfoComponent;

public final class PersonalInfoIntroductionClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
  public static ChangeQuickRedirect changeQuickRedirect;
  public PersonalInfoComponent component;

  public PersonalInfoIntroductionClickListener(PersonalInfoComponent component) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.component = component;
  }

  private final void __onClick_stub_private(View view) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
      return;
    }
    // Only the clicked view and the component are passed, because this listener keeps no view of
    // its own.
    PersonalInfoComponent.onIntroductionClick(this.component, view);
  }

  @Override
  public final void __onClick_stub(View view) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
      return;
    }
    __onClick_stub_private(view);
  }

  @Override
  public final void onClick(View view) {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
        return;
      }
      DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PersonalInfoIntroductionClickListener.class, this, view);
    } catch (Throwable throwable) {
      // The throwable is rethrown without wrapping, so callers of onClick see the original
      // exception type even when it is checked.
      throw rethrow(throwable);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Erasure turns the cast into a no-op, so the original throwable propagates; the return type
    // exists only so that call sites can use throw.
    throw (T) thrown;
  }
}
