/*
 * Runnable that later passes a stored Activity, KeyboardWatcher and root View to
 * KeyboardWatcher.runShowKeyboardOnActivity. run() offers the call to PatchProxy while
 * $redirectTarget is set. It then either hands itself to DexAOPEntry or goes straight to
 * __run_stub_private, where the call is made. __run_stub gives a second route to the same method,
 * without the flag test.
 */
package com.pelrilia.leopard.callback2;

import android.app.Activity;
import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.KeyboardWatcher;

public final class KeyboardWatcherActivityRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect $redirectTarget;
   public Activity activity;
   public KeyboardWatcher watcher;
   public View rootView;

   /**
    * If the hook supplies a ConstructorCode, afterSuper runs and the constructor returns early, so
    * activity, watcher and rootView all stay null.
    */
   public KeyboardWatcherActivityRunnable(Activity activity, KeyboardWatcher watcher, View rootView) {
      ChangeQuickRedirect $redirect = KeyboardWatcherActivityRunnable.$redirectTarget;
      if ($redirect != null) {
         ConstructorCode code = PatchProxy.proxy($redirect, "0", new Object[]{activity, watcher, rootView});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }

      this.activity = activity;
      this.watcher = watcher;
      this.rootView = rootView;
   }

   /**
    * The three fields go to runShowKeyboardOnActivity in the same order the constructor took them.
    */
   private final void __run_stub_private() {
      ChangeQuickRedirect $redirect = KeyboardWatcherActivityRunnable.$redirectTarget;
      if ($redirect == null || !PatchProxy.proxy(this, $redirect, "2", void.class).isSupported) {
         KeyboardWatcher.runShowKeyboardOnActivity(this.activity, this.watcher, this.rootView);
      }
   }

   @Override
   public final void __run_stub() {
      // Same hook check as run(), but with no sFlag test, so an unclaimed call always reaches the
      // private method.
      ChangeQuickRedirect $redirect = KeyboardWatcherActivityRunnable.$redirectTarget;
      if ($redirect == null || !PatchProxy.proxy(this, $redirect, "1", void.class).isSupported) {
         __run_stub_private();
      }
   }

   @Override
   public final void run() {
      try {
         ChangeQuickRedirect $redirect = KeyboardWatcherActivityRunnable.$redirectTarget;
         if ($redirect != null && PatchProxy.proxy(this, $redirect, "3", void.class).isSupported) {
            return;
         }
         // Bit 2 picks the route: sFlag = 2 hands the class and instance to DexAOPEntry, while
         // sFlag = 1 gives 1 & 2 = 0 and runs here.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(KeyboardWatcherActivityRunnable.class, this);
            return;
         }
         __run_stub_private();
      } catch (Throwable undeclared$) {
         // rethrow$ always throws, so the caught throwable escapes run() as the same object, even
         // if it is checked.
         throw rethrow$(undeclared$);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The cast is erased and T becomes RuntimeException at the call site, so the original
      // throwable is rethrown with no throws clause.
      throw (T) thrown;
   }
}
