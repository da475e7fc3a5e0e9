/*
 * Turns a click into PromptEditorComponent.onSubmitClickProxy, passing the stored editor and the
 * clicked view. onClick only hands this listener and the view to DexAOPEntry. The private body is
 * called from __onClick_stub, the method of the implemented stub interface. The static
 * changeQuickRedirect is asked at each entry under keys "0" to "3", and a claimed key stops that
 * step.
 */
package com.pelrilia.leopard.creative.ui.task;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.component.PromptEditorComponent;

public final class PromptEditorClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
  public static ChangeQuickRedirect changeQuickRedirect;

  public  PromptEditorComponent promptEditor;


  public PromptEditorClickListener(PromptEditorComponent promptEditor) {

    if (changeQuickRedirect != null) {
      // With a ConstructorCode from the redirect, promptEditor is not assigned here and remains
      // null.
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{promptEditor});
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }

    this.promptEditor = promptEditor;
  }

  private void __onClick_stub_private(View view) {
    if (changeQuickRedirect != null && PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, Void.TYPE).isSupported) {
      return;
    }

    // The view goes on exactly as received; this class makes no null check on it or on
    // promptEditor.
    PromptEditorComponent.onSubmitClickProxy(this.promptEditor, view);
  }

  @Override
  public void __onClick_stub(View view) {
    if (changeQuickRedirect != null && PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, Void.TYPE).isSupported) {
      return;
    }

    __onClick_stub_private(view);
  }

  public void onClick(View view) {

    // A redirect reporting isSupported for key "3" stops the click before DexAOPEntry sees it.
    if (changeQuickRedirect != null && PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, Void.TYPE).isSupported) {
      return;
    }

    // Clicks are always dispatched through DexAOP
    DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PromptEditorClickListener.class, this, view);
  }

}
