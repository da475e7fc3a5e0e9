/*
 * Runnable that calls PromptEditorComponent.stopFrameAnimationProxy for the component captured at
 * construction and holds no other state. run checks the hot-patch redirect, then tests bit 2 of
 * DexAOPCenter.sFlag. When set, the runnable hands itself to DexAOPEntry and returns; when clear,
 * it calls the private body directly. __run_stub reaches the same body after its own redirect
 * check, and throwables are rethrown unchanged.
 */
package com.pelrilia.leopard.creative.ui.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.component.PromptEditorComponent;

/**
 * Runnable that forwards to the prompt editor component
 */
public final class PromptEditorRunnable implements Runnable_run__stub, Runnable {
   /**
    * Hot-patch redirect; when set, calls may be handled by the patch instead
    */
   public static ChangeQuickRedirect changeQuickRedirect;

   /**
    * Editor component instance
    */
   public PromptEditorComponent component;

   /**
    * Runnable constructor
    */
   public PromptEditorRunnable(PromptEditorComponent component) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // A non-null ConstructorCode leaves the component field unassigned here.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.component = component;
   }

   /**
    * Execute the editor callback
    */
   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }
      // The stored component is passed without a null check; this is the only work the runnable
      // does.
      PromptEditorComponent.stopFrameAnimationProxy(component);
   }

   /**
    * Stub run dispatcher for execution
    */
   @Override
   public final void __run_stub() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
         return;
      }
      // Reached only when this method's redirect check declines the call.
      __run_stub_private();
   }

   /**
    * Public run dispatcher for execution
    */
   @Override
   public final void run() {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
         }
         // sFlag 6 has bit 2 set and takes the DexAOPEntry path; sFlag 4 has it clear and falls
         // through to the direct call.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PromptEditorRunnable.class, this);
            return;
         }
         __run_stub_private();
      } catch (Throwable throwable) {
         // Checked exceptions leave run, which declares none, without being wrapped.
         throw sneakyThrow(throwable);
      }
   }

   /**
    * Rethrows any throwable without declaring it
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Unchecked cast through T; the method always throws and never returns.
      throw (T) thrown;
   }
}
