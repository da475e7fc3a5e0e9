/*
 * Runs KMPInitialize_androidKt.registerBaseLineCallback with a stored timestamp and list as a
 * Runnable. run first lets a patch redirect answer. Then, if bit 2 of DexAOPCenter.sFlag is set,
 * it hands itself to DexAOPEntry; otherwise it calls __run_stub_private. __run_stub, from the stub
 * interface, reaches the same body after its own patch check. Each method checks the redirect
 * under a distinct key.
 */
package com.alipay.multiplatform.common.kmp_framework_compose;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.multiplatform.kmp.utils.KMPInitialize_androidKt;

import java.util.List;

public final class KmpInitWithListTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub,Runnable {

   public static ChangeQuickRedirect quickRedirect;
   public long timestamp;
   /**
    * Passed by reference to registerBaseLineCallback with no copy or null check here. It stays
    * null if a patch takes over construction without setting it.
    */
   public List items;

   public KmpInitWithListTask(long timestamp, List items) {
      ChangeQuickRedirect redirectTarget = quickRedirect;
      if (redirectTarget != null) {
         ConstructorCode methodCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{Long.valueOf(timestamp), items});
         if (methodCode != null) {
            methodCode.afterSuper(this);
            return;
         }
      }
      this.timestamp = timestamp;
      this.items = items;
   }

   /**
    * Registers only when no patch redirect is installed, or when the installed one reports the
    * call as unsupported.
    */
   private final void __run_stub_private() {
      ChangeQuickRedirect redirectTarget = quickRedirect;
      if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
         KMPInitialize_androidKt.registerBaseLineCallback(this.timestamp, this.items);
      }
   }

   @Override
   public final void __run_stub() {
      ChangeQuickRedirect redirectTarget = quickRedirect;
      if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
         return;
      }
      // Unlike run, this path never consults DexAOPCenter.sFlag.
      __run_stub_private();
   }

   @Override
   public final void run() {
      try {
         ChangeQuickRedirect redirectTarget = quickRedirect;
         if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
            return;
         }
         // Route through the AOP entry when runnable interception is enabled.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(KmpInitWithListTask.class, this);
            return;
         }
         __run_stub_private();
      } catch (Throwable thrown) {
         // Any throwable, checked or unchecked, leaves run as the same object.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable unchanged, checked or not.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
