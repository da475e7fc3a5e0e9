/*
 * Forwards each click on a view to FlashAppMyCreationActivity.handleClick, together with the
 * activity captured at construction. A click passes through onClick, then DexAOPEntry, then
 * __onClick_stub, then __onClick_stub_private, and finally reaches handleClick. Each of the three
 * methods here first reads the shared static changeQuickRedirect, and a supported patch result
 * ends the chain at that step. The constructor can also hand off to a patch, in which case the
 * activity field is left unassigned.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class ActivityClickHandler implements android.view.View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

  // Hot-patch redirect; when set, a patch may take over the calls below.
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Passed as the first argument to handleClick. It is assigned only on the unpatched constructor
   * path, so it stays null when a patch returns ConstructorCode.
   */
  public com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity activity;

  public ActivityClickHandler(com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity paramFlashAppMyCreationActivity) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // When a redirect is set and the proxy returns non-null ConstructorCode, afterSuper runs on
    // this instance and the constructor returns before it stores the activity.
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{paramFlashAppMyCreationActivity});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.activity = paramFlashAppMyCreationActivity;
  }

  private final void __onClick_stub_private(View view) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // Uses key "2", distinct from "1" and "3" in the outer methods. A supported result here skips
    // only the handleClick call, and the outer methods then return normally.
    if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
      return;
    }
    com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity.handleClick(this.activity, view);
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
  public final void onClick(android.view.View paramView) {
    try {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(paramView, this, redirect, "3", View.class, void.class).isSupported) {
        return;
      }
      // Routed through the AOP entry, which ends up in __onClick_stub.
      DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ActivityClickHandler.class, this, paramView);
    } catch (Throwable undeclared$) {
      // rethrow$ throws the caught throwable itself, so a checked exception raised anywhere in the
      // chain leaves onClick unchanged even though onClick declares none. The leading throw only
      // tells the compiler that the branch ends.
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable unchanged without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
