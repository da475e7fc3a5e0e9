/*
 * Stores the arguments of an AUDialogKt.dialogContent call and re-issues that call each time
 * invoke is called with a Composer and a change mask. Values are copied into fields at
 * construction unless a hot patch supplies construction code, and invoke returns Unit after the
 * call.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AUDialogLambda implements Function2 {
   public static ChangeQuickRedirect patchRedirect;
   public boolean visible;
   public Function0 onDismiss;
   public Modifier modifier;
   public float dialogWidth;
   public Function2 titleContent;
   public Function2 bodyContent;
   public int changedFlags;
   /**
    * Forwarded to dialogContent exactly as received; only changedFlags is rewritten before the
    * replay.
    */
   public int changedFlagsExtra;

   public AUDialogLambda(boolean visible, Function0 onDismiss, Modifier modifier, float dialogWidth, Function2 titleContent, Function2 bodyContent, int changedFlags, int changedFlagsExtra) {
      // A hot patch may take over construction.
      ChangeQuickRedirect redirect = patchRedirect;
      // Stays null when no patch is installed or the patch declines, which selects the plain field
      // assignments.
      ConstructorCode code = null;
      if(redirect != null) {
         code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(visible), onDismiss, modifier, Float.valueOf(dialogWidth), titleContent, bodyContent, Integer.valueOf(changedFlags), Integer.valueOf(changedFlagsExtra)});
      }
      if(code != null) {
         code.afterSuper(this);
      } else {
         this.visible = visible;
         this.onDismiss = onDismiss;
         this.modifier = modifier;
         this.dialogWidth = dialogWidth;
         this.titleContent = titleContent;
         this.bodyContent = bodyContent;
         this.changedFlags = changedFlags;
         this.changedFlagsExtra = changedFlagsExtra;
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
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      // Bit 0 is OR-ed into the stored flags before updateChangedFlags, so the replayed
      // dialogContent is marked as forced; for example, stored flags of 0 become 1 before they are
      // normalised.
      int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      // The incoming composer, not any stored one, is handed to dialogContent, so the replay joins
      // whichever composition invokes this object.
      AUDialogKt.dialogContent(this.visible, this.onDismiss, this.modifier, this.dialogWidth, this.titleContent, this.bodyContent, composer, updated, this.changedFlagsExtra);
      return Unit.INSTANCE;
   }
}
