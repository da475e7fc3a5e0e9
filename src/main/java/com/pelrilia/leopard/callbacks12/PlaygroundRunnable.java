/*
 * Runnable that calls PlaygroundFragment.runPlaygroundTask on the fragment captured at
 * construction. run gives PatchProxy the first chance to handle the call. It then dispatches
 * through DexAOPEntry when the bit with value 2 in DexAOPCenter.sFlag is set, or calls
 * runStubPrivate directly. __run_stub is a second entry into runStubPrivate.
 */
package com.pelrilia.leopard.callbacks12;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.PlaygroundFragment;

public final class PlaygroundRunnable implements Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;
   public PlaygroundFragment playgroundFragment;

   /**
    * When PatchProxy supplies a ConstructorCode, afterSuper runs and the constructor exits before
    * playgroundFragment is assigned.
    */
   public PlaygroundRunnable(PlaygroundFragment playgroundFragment) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{playgroundFragment});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.playgroundFragment = playgroundFragment;
   }

   private final void runStubPrivate() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }
      PlaygroundFragment.runPlaygroundTask(this.playgroundFragment);
   }

   @Override
   public final void __run_stub() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
         return;
      }
      this.runStubPrivate();
   }

   @Override
   public final void run() {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
         }
         // Only the bit with value 2 matters: an sFlag of 2 or 3 sends the call to DexAOPEntry,
         // while 0 or 1 gives 0 after the mask and runs the task directly.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PlaygroundRunnable.class, this);
            return;
         }
         this.runStubPrivate();
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The erased cast leaves the caught throwable untouched, so it escapes run in its original
      // type without a throws clause.
      throw (T) thrown;
   }
}
