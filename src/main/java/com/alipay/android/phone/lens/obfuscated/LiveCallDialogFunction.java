/*
 * Converts an Integer dp value to pixels for the held activity: type 0 uses
 * LiveCallRoleSelectDialog.dpToPx, and any other type uses LiveCallVoiceSelectDialog.dpToPx.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.app.Activity;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.ui.LiveCallRoleSelectDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallVoiceSelectDialog;

import kotlin.jvm.functions.Function1;

public final class LiveCallDialogFunction implements Function1 {
   public static ChangeQuickRedirect changeQuickRedirect;
   public final Activity activity;
   public final int type;

   public LiveCallDialogFunction(Activity activity, int i) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, Integer.valueOf(i)});
         if (code != null) {
            // Final fields must be assigned on every path, so when patch constructor code is
            // returned they are read from it, with index 0 for type and index 1 for activity.
            this.type = (Integer) code.getFieldValue(0);
            this.activity = (Activity) code.getFieldValue(1);
            code.afterSuper(this);
            return;
         }
      }
      this.activity = activity;
      this.type = i;
   }

   @Override
   public final Object invoke(Object obj) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
         if (result.isSupported) {
            return result.result;
         }
      }
      int i = this.type;
      // The argument must be an Integer; any other type fails the cast, and null fails on
      // unboxing.
      int intValue = ((Integer)obj).intValue();
      // For example, type 1 with argument 8 returns the voice dialog's conversion of 8 dp.
      if(i != 0) {
         return LiveCallVoiceSelectDialog.dpToPx(this.activity, intValue);
      } else {
         return LiveCallRoleSelectDialog.dpToPx(this.activity, intValue);
      }
   }
}
