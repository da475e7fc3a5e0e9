/*
 * Runs NewSessionCreativeModeComponent.clearThemeRestoreFlag for the component given at
 * construction. run first offers the call to PatchProxy through the shared changeQuickRedirect. It
 * then checks bit 2 of DexAOPCenter.sFlag: when set, the run goes to the DexAOPEntry run proxy;
 * otherwise it calls __run_stub_private directly. Both __run_stub and __run_stub_private perform
 * their own redirect check.
 */
package com.pelrilia.leopard.newsession.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeComponent;

public final class SessionRunnable implements Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;
   public NewSessionCreativeModeComponent component;

   public SessionRunnable(NewSessionCreativeModeComponent component) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }

      // The component is kept by reference, so clearing happens on whatever state it holds when
      // run executes.
      this.component = component;
   }

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }

      NewSessionCreativeModeComponent.clearThemeRestoreFlag(component);
   }

   @Override
   public final void __run_stub() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
         return;
      }

      __run_stub_private();
   }

   @Override
   public final void run() {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
         }

         // Only the value-2 bit matters. For example, sFlag 3 gives 3 & 2 = 2, so the proxy path
         // runs, while sFlag 1 gives 0 and the direct call below runs.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(SessionRunnable.class, this);
            return;
         }

         // This direct path skips __run_stub and its key-1 redirect check, going straight to the
         // private body.
         __run_stub_private();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to the inferred T lets run rethrow checked exceptions even though Runnable.run
      // declares none.
      throw (T) thrown;
   }
}
