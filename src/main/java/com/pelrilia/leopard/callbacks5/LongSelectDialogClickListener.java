/*
 * Click listener for MyCreativeCreationLongSelectDialog that forwards each click, together with
 * the dialog captured at construction, to MyCreativeCreationLongSelectDialog.onOptionClick.
 * onClick gives the listener class and instance to DexAOPEntry's onClick proxy. The dialog call
 * itself is made in __onClick_stub_private, which the stub method __onClick_stub calls. The
 * constructor and every method first check changeQuickRedirect and, if PatchProxy reports the call
 * supported under that method's key ("0" to "3"), return without running the local body.
 */
package com.pelrilia.leopard.callbacks5;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.my.MyCreativeCreationLongSelectDialog;

public final class LongSelectDialogClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
  public static ChangeQuickRedirect changeQuickRedirect;
  public MyCreativeCreationLongSelectDialog dialog;

  public LongSelectDialogClickListener(MyCreativeCreationLongSelectDialog dialog) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // A non-null ConstructorCode takes over initialisation and returns early, so dialog is left
      // unassigned here.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.dialog = dialog;
  }

  private final void __onClick_stub_private(View view) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // Under key "2", a supported result returns before onOptionClick, so the dialog receives no
    // click from this path.
    if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
      return;
    }
    MyCreativeCreationLongSelectDialog.onOptionClick(this.dialog, view);
  }

  @Override
  public final void __onClick_stub(View view) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // This is the stub interface's entry point. A supported key "1" result bypasses the private
    // method and its own key "2" check entirely.
    if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
      return;
    }
    this.__onClick_stub_private(view);
  }

  @Override
  public final void onClick(View v) {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
        return;
      }
      // Rather than calling __onClick_stub, this passes the class, the listener and the view to
      // DexAOPEntry. Whether and how the stub is reached from there is up to that proxy.
      DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(LongSelectDialogClickListener.class, this, v);
    } catch (Throwable undeclared$) {
      // rethrow$ rethrows any caught throwable without wrapping, so a checked exception can leave
      // onClick with its original type.
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable unchecked, without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
