/*
 * Runs one of four actions on a stored target, chosen by the kind value fixed at construction.
 * Kind 0 hides an AUDialogState, and kind 1 calls an AUCustomBarIcon's action when it has one.
 * Kind 2 calls y0 on a ModalBottomSheetState's state with the modal bottom sheet velocity
 * threshold and returns its result, and any other kind builds a navigation controller from an
 * Android Context. The target's runtime type must match the kind, or invoke fails with a
 * ClassCastException.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUCustomBarIcon;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogState;
import com.alipay.multiplatform.kmp.widgets.antui.internal.AUModalBottomSheetKt;
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetState;
import com.alipay.multiplatform.kmp.widgets.antui.navigation.NavHostControllerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchingAction implements Function0 {
   public static ChangeQuickRedirect $ChangeQuickRedirect;
   public final int kind;
   public final Object target;


   public DispatchingAction(Object target, int kind) {
      // A hot patch, when installed, supplies the field values
      ChangeQuickRedirect redirect = $ChangeQuickRedirect;
      if(redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{target, Integer.valueOf(kind)});
         if(code != null) {
            // Both fields are final, so a patch that takes over construction must supply kind and
            // target as field values 0 and 1.
            this.kind = (Integer)code.getFieldValue(0);
            this.target = code.getFieldValue(1);
            code.afterSuper(this);
            return;
         }
      }
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      // A hot patch, when installed, may handle the call instead
      ChangeQuickRedirect redirect = $ChangeQuickRedirect;
      if(redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
         if(result.isSupported) {
            return result.result;
         }
      }

      Object target = this.target;
      // Kinds 0 and 1 return Unit, while kind 2 and the default case return the object their call
      // produces.
      switch(this.kind) {
      case 0:
         ((AUDialogState)target).hide();
         return Unit.INSTANCE;
      case 1:
         AUCustomBarIcon icon = (AUCustomBarIcon)target;
         // A null action is skipped and Unit is still returned; getAction is read again for the
         // call itself.
         if(icon.getAction() != null) {
            icon.getAction().invoke();
         }

         return Unit.INSTANCE;
      case 2:
         int stable = ModalBottomSheetState.$stable;
         return ((ModalBottomSheetState)target).getState().y0(AUModalBottomSheetKt.access$getModalBottomSheetVelocityThreshold$p());
      default:
         // Every kind other than 0, 1 or 2 lands here, so an unexpected kind such as 7 treats the
         // target as a Context.
         return NavHostControllerKt.createNavController((Context)target);
      }
   }
}
