/*
 * Runnable that runs one of three actions on a LiveCallCreateRoleDialog, chosen by the mode given
 * at construction: 0 starts the avatar upload, 1 dispatches an upload failure, and any other value
 * dispatches an upload success. run() first lets an installed quickRedirect take the call. If it
 * does not, run() hands the instance to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, and
 * otherwise calls __run_stub_private directly. Each entry point checks the redirect under its own
 * key ("1", "2", "3"), so a redirect can replace any one layer alone.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.ui.LiveCallCreateRoleDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallCreateRoleDialog$uploadAvatar$1;

public final class CreateRoleDialogRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, java.lang.Runnable {
   public static ChangeQuickRedirect quickRedirect;
   public final int mode;
   public final LiveCallCreateRoleDialog dialog;

   public CreateRoleDialogRunnable(LiveCallCreateRoleDialog dialog, int mode) {
      ChangeQuickRedirect redirect = quickRedirect;
      if(redirect != null) {
         // When the redirect returns a ConstructorCode, the fields are taken from it (index 0
         // mode, index 1 dialog) and afterSuper is called instead of using the arguments; a null
         // result falls through to plain assignment.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog, Integer.valueOf(mode)});
         if(code != null) {
            this.mode = (Integer)code.getFieldValue(0);
            this.dialog = (LiveCallCreateRoleDialog)code.getFieldValue(1);
            code.afterSuper(this);
            return;
         }
      }

      this.mode = mode;
      this.dialog = dialog;
   }

   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = quickRedirect;
      if(redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
         // Only 0 and 1 are matched, so any other mode, for example 2 or -1, reaches the default
         // branch and is handled as a success.
         switch(this.mode) {
         case 0:
            LiveCallCreateRoleDialog.access$uploadAvatar(this.dialog);
            return;
         case 1:
            LiveCallCreateRoleDialog$uploadAvatar$1.dispatchUploadFailure(this.dialog);
            return;
         default:
            LiveCallCreateRoleDialog$uploadAvatar$1.dispatchUploadSuccess(this.dialog);
         }
      }
   }

   @Override
   public final void __run_stub() {
      ChangeQuickRedirect redirect = quickRedirect;
      if(redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
         this.__run_stub_private();
      }
   }

   @Override
   public final void run() {
      try {
         ChangeQuickRedirect redirect = quickRedirect;
         if(redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
         }

         if((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(CreateRoleDialogRunnable.class, this);
         } else {
            this.__run_stub_private();
         }
      } catch (Throwable throwable) {
         // rethrow never returns; the throw keyword only satisfies the compiler, and the caught
         // throwable, checked or not, reaches the caller unwrapped.
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable without wrapping it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so it never fails, and checked exceptions pass out of
      // run() without being declared.
      throw (T)thrown;
   }
}
