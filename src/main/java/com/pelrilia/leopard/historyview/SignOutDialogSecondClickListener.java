/*
 * Click listener for a SignOutDialog. When its private body runs, it calls
 * SignOutDialog.onCancelClicked with the stored dialog and the clicked view. onClick never calls
 * that body itself; it always hands the click to DexAOPEntry's onClick proxy, while __onClick_stub
 * leads into the private body. The constructor and each of the three click methods consult the
 * static changeQuickRedirect hook first, and a supported patch result cuts that method short.
 */
package com.pelrilia.leopard.historyview;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.history.SignOutDialog;

public final class SignOutDialogSecondClickListener
  implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub
{
  // Hot-patch redirect hook, set by the patch framework.
  public static ChangeQuickRedirect changeQuickRedirect;

  public SignOutDialog dialog;

  public SignOutDialogSecondClickListener(SignOutDialog dialog)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // Constructor code from the patch is applied through afterSuper, and the assignment below
      // does not run in that case.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { dialog });
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    this.dialog = dialog;
  }

  private final void __onClick_stub_private(View view)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported)
    {
      return;
    }
    // The stored dialog goes to the static cancel handler as an explicit argument, together with
    // the clicked view.
    SignOutDialog.onCancelClicked(this.dialog, view);
  }

  @Override
  public final void __onClick_stub(View view)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported)
    {
      return;
    }
    __onClick_stub_private(view);
  }

  @Override
  public final void onClick(View view)
  {
    try
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported)
      {
        return;
      }
      // Every click not claimed by a patch takes the proxy path, because there is no flag check
      // here.
      DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(SignOutDialogSecondClickListener.class, this, view);
    }
    catch (Throwable throwable)
    {
      // Rethrows the original throwable unchanged, whether checked or unchecked.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
