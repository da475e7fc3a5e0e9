/*
 * Runnable that calls PromptEditorComponent$initInputPanelView$4.scrollToCursor with the stored
 * editor. run either hands itself to DexAOPEntry or calls the private body directly, depending on
 * bit value 2 of DexAOPCenter.sFlag. __run_stub, from the implemented stub interface, also leads
 * into that body. Each step first asks the static changeQuickRedirect, using keys "0" to "3".
 */
package com.pelrilia.leopard.creative.ui.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.component.PromptEditorComponent;
import com.pelrilia.leopard.creative.component.PromptEditorComponent$initInputPanelView$4;

public final class PromptEditorInitTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;

  public  PromptEditorComponent promptEditor;


  public PromptEditorInitTask(PromptEditorComponent promptEditor) {

    if (changeQuickRedirect != null) {
      // promptEditor stays null if the redirect supplies a ConstructorCode.
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{promptEditor});
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }

    this.promptEditor = promptEditor;
  }

  private void __run_stub_private() {
    // Key "2" sits on the body, so it applies on both the direct path and the __run_stub path.
    if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
      return;
    }

    PromptEditorComponent$initInputPanelView$4.scrollToCursor(this.promptEditor);
  }

  @Override
  public void __run_stub() {
    if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
      return;
    }

    __run_stub_private();
  }

  public void run() {

    if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
      return;
    }

    // Route through DexAOP when Runnable interception is switched on
    if ((DexAOPCenter.sFlag & 2) != 0) {
      // For example, sFlag 3 gives 3 & 2 = 2, so this path is taken; sFlag 1 gives 0 and falls
      // through.
      DexAOPEntry.java_lang_Runnable_run_proxy(PromptEditorInitTask.class, this);
      return;
    }

    // On the direct path only keys "3" and "2" are checked, never key "1".
    __run_stub_private();
  }

}
