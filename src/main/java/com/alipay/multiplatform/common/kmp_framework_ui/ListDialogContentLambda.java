/*
 * Lets one Function2 class replay any of five single-argument composables, chosen by kind, each
 * called with the stored target, the Composer given to invoke and a forced change mask. target is
 * typed Object, so kind alone decides which cast is applied. The fields are final and come either
 * from the constructor parameters or, under a hot patch, from the construction code's field
 * values. invoke returns Unit unless a patch result is returned instead.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUCustomBarIcon;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUTitleBarKt;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUActionSheetKt;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUActionSheetOption;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUListDialogItem;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUListDialogKt;
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager;
import com.alipay.multiplatform.kmp.widgets.antui.navigation.DialogHostKt;
import com.alipay.multiplatform.kmp.widgets.antui.navigation.DialogNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListDialogContentLambda implements Function2 {
   public static ChangeQuickRedirect patchRedirect;
   /**
    * 0 is the action sheet item, 1 the executor manager initialisation, 2 the list dialog item, 3
    * the custom bar, and any other value the dialog host.
    */
   public final int kind;
   public final int changedFlags;
   /**
    * Must be an instance of the type that kind expects, or invoke throws ClassCastException.
    */
   public final Object target;

   public ListDialogContentLambda(Object target, int changedFlags, int kind) {
      // A hot patch may take over construction.
      ChangeQuickRedirect redirect = patchRedirect;
      ConstructorCode code = null;
      if(redirect != null) {
         code = PatchProxy.proxy(redirect, "0", new Object[]{target, Integer.valueOf(changedFlags), Integer.valueOf(kind)});
      }
      if(code != null) {
         // Indices follow the declaration order kind, changedFlags, target, which reverses the
         // parameter order.
         this.kind = ((Number)code.getFieldValue(0)).intValue();
         this.changedFlags = ((Number)code.getFieldValue(1)).intValue();
         this.target = code.getFieldValue(2);
         code.afterSuper(this);
      } else {
         this.kind = kind;
         this.target = target;
         this.changedFlags = changedFlags;
      }

   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // A hot patch may replace this body.
      ChangeQuickRedirect redirect = patchRedirect;
      if(redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(new Object[]{composerArg, changedArg, Object.class, Object.class, Object.class}, this, redirect, "1");
         if(result.isSupported) {
            return result.result;
         }
      }
      Object target = this.target;
      int changed = this.changedFlags;
      int kind = this.kind;
      // The change mask argument is unboxed after this cast but not used further.
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      int updated;
      // The kind picks the composable this lambda was created for.
      switch(kind) {
      case 0:
         // Every branch rebuilds the same forced mask; for example, a stored 8 becomes 9 before
         // updateChangedFlags.
         updated = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
         AUActionSheetKt.AUActionSheetItem((AUActionSheetOption)target, composer, updated);
         break;
      case 1:
         int stable = AUExecutorManager.$stable;
         updated = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
         ((AUExecutorManager)target).initialize(composer, updated);
         break;
      case 2:
         updated = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
         AUListDialogKt.AUListDialogItemView((AUListDialogItem)target, composer, updated);
         break;
      case 3:
         updated = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
         AUTitleBarKt.AUCustomBar((AUCustomBarIcon)target, composer, updated);
         break;
      default:
         updated = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
         // Reached for any kind outside 0 to 3, negatives included; a kind of 7 would cast target
         // to DialogNavigator.
         DialogHostKt.DialogHost((DialogNavigator)target, composer, updated);
      }

      return Unit.INSTANCE;
   }
}
