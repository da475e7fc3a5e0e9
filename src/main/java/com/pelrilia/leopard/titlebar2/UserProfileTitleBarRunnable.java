/*
 * Defers TitleBarView.onAvatarLoadProfile for a UserProfile and a TitleBarView captured at
 * construction, as a Runnable. run checks the static changeQuickRedirect. It then routes the class
 * and this runnable through DexAOPEntry when the 2 bit of DexAOPCenter.sFlag is set, and otherwise
 * calls __run_stub_private directly. __run_stub, from the implemented stub interface, reaches the
 * same private method, and each method gives PatchProxy the first chance to do its work.
 */
package com.pelrilia.leopard.titlebar2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.middleware.api.account.model.UserProfile;
import com.pelrilia.leopard.view.TitleBarView;

public final class UserProfileTitleBarRunnable implements Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Holds the profile given at construction, so a delayed run uses that object, not one read at
    * run time.
    */
   public UserProfile profile;
   public TitleBarView titleBar;

   public UserProfileTitleBarRunnable(UserProfile profile, TitleBarView titleBar) {
      super();
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{profile, titleBar});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.profile = profile;
      this.titleBar = titleBar;
   }

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         return;
      }
      // Both fields go in without a null check; they stay null when a patched constructor returned
      // early.
      TitleBarView.onAvatarLoadProfile(this.profile, this.titleBar);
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
         if((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(UserProfileTitleBarRunnable.class, this);
            return;
         }
         this.__run_stub_private();
      } catch (Throwable error) {
         // Throwables, checked ones included, leave run unwrapped.
         throw sneakyThrow(error);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
