/*
 * Runnable that calls PromptEditorComponent.updateFrameAnimation with the stored flag and editor,
 * in that argument order. The flag is set in the constructor and not changed by this class. run
 * routes through DexAOPEntry when bit value 2 of DexAOPCenter.sFlag is set and otherwise calls the
 * private body itself; __run_stub also reaches that body. The static changeQuickRedirect is
 * consulted first at each step.
 */
package com.pelrilia.leopard.creative.ui.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.component.PromptEditorComponent;

public final class PromptEditorUpdateTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Passed as the first argument of updateFrameAnimation on each run.
   */
  public  boolean enabled;

  public  PromptEditorComponent promptEditor;


  public PromptEditorUpdateTask(boolean enabled, PromptEditorComponent promptEditor) {

    if (changeQuickRedirect != null) {
      // The boolean is boxed for the redirect's argument array; if a ConstructorCode comes back,
      // neither field is set, leaving enabled false and promptEditor null.
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{Boolean.valueOf(enabled), promptEditor});
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      }
    }

    this.enabled = enabled;
    this.promptEditor = promptEditor;
  }

  private void __run_stub_private() {
    if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
      return;
    }

    PromptEditorComponent.updateFrameAnimation(this.enabled, this.promptEditor);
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
      // With sFlag 2 or 6, for instance, the AND is nonzero, so the body is left to DexAOPEntry.
      DexAOPEntry.java_lang_Runnable_run_proxy(PromptEditorUpdateTask.class, this);
      return;
    }

    // Reached only when the bit is clear; key "1" is skipped here.
    __run_stub_private();
  }

}
