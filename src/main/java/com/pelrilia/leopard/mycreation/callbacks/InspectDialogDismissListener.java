/*
 * Dismiss listener that passes the dismissed DialogInterface, along with the
 * InspectVideoGuideDialog captured at construction, to InspectVideoGuideDialog.handleDismiss. Each
 * member first lets the static redirectTarget take the call through PatchProxy. onDismiss then
 * hands the listener to DexAOPEntry, and __onDismiss_stub is the stub-interface entry into the
 * private body that calls handleDismiss.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.mycreation.InspectVideoGuideDialog;

public final class InspectDialogDismissListener implements DialogInterface.OnDismissListener,
      DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub {
   public static ChangeQuickRedirect redirectTarget;
   /**
    * Held separately from the DialogInterface given to onDismiss; handleDismiss receives both.
    */
   public InspectVideoGuideDialog dialog;

   public InspectDialogDismissListener(InspectVideoGuideDialog dialog) {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null) {
         // A non-null ConstructorCode runs afterSuper and returns before the field write, leaving
         // dialog null.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.dialog = dialog;
   }

   private final void __onDismiss_stub_private(DialogInterface dialogInterface) {
      ChangeQuickRedirect redirect = redirectTarget;
      // DialogInterface.class and void.class give the redirect the parameter type and return type
      // of this body.
      if (redirect != null && PatchProxy.proxy(dialogInterface, this, redirect, "2", DialogInterface.class, void.class).isSupported) {
         return;
      }
      InspectVideoGuideDialog.handleDismiss(this.dialog, dialogInterface);
   }

   @Override
   public final void __onDismiss_stub(DialogInterface dialogInterface) {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null && PatchProxy.proxy(dialogInterface, this, redirect, "1", DialogInterface.class, void.class).isSupported) {
         return;
      }
      __onDismiss_stub_private(dialogInterface);
   }

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      try {
         ChangeQuickRedirect redirect = redirectTarget;
         if (redirect != null
               && PatchProxy.proxy(dialogInterface, this, redirect, "3", DialogInterface.class, void.class).isSupported) {
            return;
         }
         // onDismiss has no DexAOPCenter flag check; after a declined redirect it always passes
         // through DexAOPEntry.
         DexAOPEntry.android_content_DialogInterface_OnDismissListener_onDismiss_proxy(InspectDialogDismissListener.class, this, dialogInterface);
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   /**
    * Throws the caught throwable as is through an erased, unchecked cast; the RuntimeException
    * return type only serves the caller's throw statement.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
