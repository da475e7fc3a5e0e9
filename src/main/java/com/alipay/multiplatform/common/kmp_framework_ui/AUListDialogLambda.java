/*
 * Keeps the arguments of an AUListDialogContent call (items, modifier, selected index, title and
 * message) and replays it with the Composer given to invoke. Construction and invoke each defer to
 * a hot patch when patchRedirect is set and the patch takes the call.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUListDialogKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AUListDialogLambda implements Function2 {
   public static ChangeQuickRedirect patchRedirect;
   /**
    * Raw List handed to AUListDialogContent as is; this class neither copies nor reads it.
    */
   public List items;
   public Modifier modifier;
   /**
    * Forwarded unchecked; no range test against items is done here.
    */
   public int selectedIndex;
   public String title;
   public String message;
   public int changedFlags;
   public int changedFlagsExtra;

   public AUListDialogLambda(List items, Modifier modifier, int selectedIndex, String title, String message, int changedFlags, int changedFlagsExtra) {
      // A hot patch may take over construction.
      ChangeQuickRedirect redirect = patchRedirect;
      ConstructorCode code = null;
      if(redirect != null) {
         // The boxed arguments follow constructor parameter order.
         code = PatchProxy.proxy(redirect, "0", new Object[]{items, modifier, Integer.valueOf(selectedIndex), title, message, Integer.valueOf(changedFlags), Integer.valueOf(changedFlagsExtra)});
      }
      if(code != null) {
         code.afterSuper(this);
      } else {
         this.items = items;
         this.modifier = modifier;
         this.selectedIndex = selectedIndex;
         this.title = title;
         this.message = message;
         this.changedFlags = changedFlags;
         this.changedFlagsExtra = changedFlagsExtra;
      }

   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // A hot patch may replace this body.
      ChangeQuickRedirect redirect = patchRedirect;
      if(redirect != null) {
         // A non-null patchRedirect is consulted on every invoke, not just once.
         PatchProxyResult result = PatchProxy.proxy(new Object[]{composerArg, changedArg, Object.class, Object.class, Object.class}, this, redirect, "1");
         if(result.isSupported) {
            return result.result;
         }
      }
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      // Unboxing changedArg only checks that it is a Number; the mask actually sent is the stored
      // one, with bit 0 set and normalised.
      int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      // changedFlagsExtra is passed raw as the last argument.
      AUListDialogKt.AUListDialogContent(this.items, this.modifier, this.selectedIndex, this.title, this.message, composer, updated, this.changedFlagsExtra);
      return Unit.INSTANCE;
   }
}
