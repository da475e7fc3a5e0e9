/*
 * Handles a click on the search view's clear button by emptying the owning view's edit field and
 * asking the input method to show the keyboard for it. AUSearchViewForFund passes itself in when
 * setClearBtnClick registers this listener, and the body reads its package-visible
 * mSearchEditView. Each entry point first hands the call to PatchProxy when patchRedirect is set,
 * and stops there if the result reports isSupported.
 */
package com.alipay.android.phone.wallet.wealthserarch.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-wealthsearch_api", Level = "product", Product = ":android-phone-wallet-wealthsearch_api", ExportJarName = "unknown")
public class AUSearchViewForFund$1
  implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub
{
  public static ChangeQuickRedirect patchRedirect;
  final AUSearchViewForFund searchView;
  
  public AUSearchViewForFund$1(AUSearchViewForFund searchView)
  {
    if (patchRedirect != null) {
      // When the redirect returns a ConstructorCode, the field is taken from its slot 0 instead of
      // the argument, and afterSuper must run before returning.
      ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[] { searchView });
      if (code != null) {
        this.searchView = (AUSearchViewForFund) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.searchView = searchView;
  }
  
  private void __onClick_stub_private(View paramView)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(paramView, this, patchRedirect, "2", View.class, Void.TYPE).isSupported)) {
      return;
    }
    // Empty text fires the AUSearchViewForFund$2 watcher, which calls setButtonUnActivity and
    // hides this clear button again; the keyboard request then uses flag 1,
    // InputMethodManager.SHOW_IMPLICIT.
    this.searchView.mSearchEditView.setText("");
    ((InputMethodManager)this.searchView.mSearchEditView.getContext().getSystemService("input_method")).showSoftInput(this.searchView.mSearchEditView, 1);
  }
  
  @Override
  public void __onClick_stub(View paramView)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(paramView, this, patchRedirect, "1", View.class, Void.TYPE).isSupported)) {
      return;
    }
    // The public stub entry only delegates, so the clearing logic lives in one place.
    __onClick_stub_private(paramView);
  }
  
  @Override
  public void onClick(View paramView)
  {
    if ((patchRedirect != null) && (PatchProxy.proxy(paramView, this, patchRedirect, "3", View.class, Void.TYPE).isSupported)) {
      return;
    }
    // subclasses bypass the AOP dispatch
    if (getClass() != AUSearchViewForFund$1.class) {
      __onClick_stub_private(paramView);
      return;
    }
    // An instance of exactly this class goes through DexAOPEntry with its class, itself and the
    // view, and the private body is not called directly on this path.
    DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(AUSearchViewForFund$1.class, this, paramView);
  }
}
