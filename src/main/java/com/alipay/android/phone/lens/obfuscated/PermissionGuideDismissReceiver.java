/*
 * Closes a camera permission guide dialog whenever any broadcast reaches this receiver. It marks
 * the dialog as confirmed, sets its dismissed-by-user flag to false, and dismisses it. onReceive
 * either forwards to a DexAOPEntry proxy when the 2 bit of DexAOPCenter.sFlag is set or calls the
 * private handler directly. __onReceive_stub is a second public route into that handler. Each of
 * the three methods checks the patch redirect first, under its own index.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alipay.android.phone.lens.emerald.EmeraldEyesCameraPermissionGuideDialog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class PermissionGuideDismissReceiver extends BroadcastReceiver implements BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub {
   // Patch redirect; when set, calls are routed through PatchProxy.
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * The dialog is fixed at construction, and is taken from the constructor code instead when the
    * redirect supplies it.
    */
   public final EmeraldEyesCameraPermissionGuideDialog dialog;

   public PermissionGuideDismissReceiver(EmeraldEyesCameraPermissionGuideDialog dialog) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
         if (code != null) {
            this.dialog = (EmeraldEyesCameraPermissionGuideDialog) code.getFieldValue(0);
            code.afterSuper(this);
            return;
         }
      }
      this.dialog = dialog;
   }

   private void __onReceive_stub_private(Context context, Intent intent) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // Slots 0 and 1 hold context and intent, slots 2 and 3 hold their classes, and slot 4
         // holds the void return type.
         Object[] args = new Object[5];
         args[0] = context;
         args[2] = Context.class;
         args[1] = intent;
         args[3] = Intent.class;
         args[4] = void.class;
         if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
            return;
         }
      }
      // The intent is only logged; its action and extras do not change what happens.
      LogCatLog.d("EmeraldEyesCameraPermissionGuideDialog", "onReceive, intent=" + intent);
      EmeraldEyesCameraPermissionGuideDialog dialog = this.dialog;
      dialog.confirmed = true;
      dialog.setDismissedByUser(false);
      dialog.dismiss();
   }

   @Override
   public final void __onReceive_stub(Context context, Intent intent) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         Object[] args = new Object[5];
         args[0] = context;
         args[2] = Context.class;
         args[1] = intent;
         args[3] = Intent.class;
         args[4] = void.class;
         if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
            return;
         }
      }
      // Goes straight to the private handler and skips the sFlag check that onReceive makes.
      this.__onReceive_stub_private(context, intent);
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = context;
            args[2] = Context.class;
            args[1] = intent;
            args[3] = Intent.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
               return;
            }
         }
         // With sFlag 3 the 2 bit is set and the proxy receives this class and instance. With
         // sFlag 1 the handler runs directly.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.android_content_BroadcastReceiver_onReceive_proxy(PermissionGuideDismissReceiver.class, this, context, intent);
            return;
         }
         this.__onReceive_stub_private(context, intent);
      } catch (Throwable undeclared$) {
         // Checked or unchecked, any throwable leaves onReceive unchanged through rethrow$.
         throw rethrow$(undeclared$);
      }
   }

   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
