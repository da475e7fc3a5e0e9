/*
 * Click listener that forwards each click to MyCreativeCreationListFragment.onListClick along with
 * the fragment captured at construction. onClick does not call the handler itself: it hands the
 * listener class and instance to DexAOPEntry's onClick proxy. The forwarding to the fragment sits
 * in __onClick_stub_private, which the stub interface method __onClick_stub calls. The constructor
 * and each method first offer the call to PatchProxy under its own key, "0" to "3", whenever
 * changeQuickRedirect is set. A supported result ends that method at once.
 */
package com.pelrilia.leopard.callbacks5;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.my.MyCreativeCreationListFragment;

public final class CreationListClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
  public static ChangeQuickRedirect changeQuickRedirect;
  public MyCreativeCreationListFragment fragment;

  public CreationListClickListener(MyCreativeCreationListFragment fragment) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // A non-null ConstructorCode from PatchProxy takes over initialisation and returns early, so
      // the fragment field is not assigned here.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
      if (code != null) {
        code.afterSuper(this);
        return;
      }
    }
    this.fragment = fragment;
  }

  private final void __onClick_stub_private(View view) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // Under key "2", a supported result returns before onListClick, so the fragment sees no click
    // from this path.
    if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
      return;
    }
    MyCreativeCreationListFragment.onListClick(this.fragment, view);
  }

  @Override
  public final void __onClick_stub(View view) {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // This is the stub interface's entry point. Key "1" is checked before delegating, so a
    // redirect here bypasses both the private method and its own key "2" check.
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
      // The class, this listener and the view go to DexAOPEntry instead of __onClick_stub being
      // called directly. How the click proceeds from there is decided by that proxy.
      DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CreationListClickListener.class, this, v);
    } catch (Throwable undeclared$) {
      // rethrow$ lets any throwable, checked or not, leave onClick unwrapped, so callers see the
      // original exception type.
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable unchecked, without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
