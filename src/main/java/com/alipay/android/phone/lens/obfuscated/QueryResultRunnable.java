/*
 * Delivers a null shortcut fatigue result to a stored callback when run. run() consults the patch
 * redirect first. It then either passes itself to a DexAOPEntry run proxy when the 2 bit of
 * DexAOPCenter.sFlag is set, or calls the private body. __run_stub reaches the body directly,
 * without the sFlag check. The stored index picks a branch, but all branches make the same call.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.fatigue.FatigueManager;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class QueryResultRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   // Patch redirect; when set, calls are routed through PatchProxy.
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Any int is accepted. 0, 1, 2, 3 and all other values lead to the same call.
    */
   public final int index;
   /**
    * Must be a ShortCutFatigueCallback, because the body casts it to that type before calling.
    */
   public final FatigueManager.QueryResultCallback callback;

   public QueryResultRunnable(FatigueManager.QueryResultCallback callback, int index) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback, Integer.valueOf(index)});
         if (code != null) {
            this.index = (Integer) code.getFieldValue(0);
            this.callback = (FatigueManager.QueryResultCallback) code.getFieldValue(1);
            code.afterSuper(this);
            return;
         }
      }
      this.index = index;
      this.callback = callback;
   }

   private void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }
      // Every index delivers an empty result.
      int index = this.index;
      // With a null argument, showShortCutFatigue fails its null test and does nothing after its
      // patch check.
      if (index != 0) {
         if (index != 1) {
            if (index != 2) {
               if (index != 3) {
                  ((ShortCutFatigueCallback) callback).showShortCutFatigue(null);
                  return;
               }
               ((ShortCutFatigueCallback) callback).showShortCutFatigue(null);
               return;
            }
            ((ShortCutFatigueCallback) callback).showShortCutFatigue(null);
            return;
         }
         ((ShortCutFatigueCallback) callback).showShortCutFatigue(null);
         return;
      }
      ((ShortCutFatigueCallback) callback).showShortCutFatigue(null);
   }

   @Override
   public final void __run_stub() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
         return;
      }
      this.__run_stub_private();
   }

   @Override
   public final void run() {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
         }
         // For example, sFlag 2 or 3 routes through the proxy, while sFlag 0 or 1 runs the body
         // here.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(QueryResultRunnable.class, this);
            return;
         }
         this.__run_stub_private();
      } catch (Throwable undeclared$) {
         // rethrow$ passes any throwable out unchanged, including checked ones.
         throw rethrow$(undeclared$);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
