/*
 * Click listener for a SignOutDialog. When its private body runs, it calls
 * SignOutDialog.onLogoutClicked with the stored dialog and the clicked view. onClick always
 * delegates to DexAOPEntry's onClick proxy, and __onClick_stub is the other way into the private
 * body. The constructor and each of the three click methods first check the static
 * changeQuickRedirect hook, and a supported patch result ends that method without further work.
 */
package com.pelrilia.leopard.historyview;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.history.SignOutDialog;

public final class SignOutDialogFirstClickListener
  implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub
{
  // Hot-patch redirect hook, set by the patch framework.
  public static ChangeQuickRedirect changeQuickRedirect;

  public SignOutDialog dialog;

  public SignOutDialogFirstClickListener(SignOutDialog dialog)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // If the patch returns constructor code, it is applied to this instance and the dialog
      // assignment below is skipped.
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
    // The handler is static, so the dialog this listener was built for is passed explicitly along
    // with the clicked view.
    SignOutDialog.onLogoutClicked(this.dialog, view);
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
      // No sFlag test applies, so every unpatched click goes through the proxy with this class and
      // instance.
      DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(SignOutDialogFirstClickListener.class, this, view);
    }
    catch (Throwable throwable)
    {
      // The caught throwable is rethrown as the same object, so checked exceptions leave onClick
      // undeclared.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
