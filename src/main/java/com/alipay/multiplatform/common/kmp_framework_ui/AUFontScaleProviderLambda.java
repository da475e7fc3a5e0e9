/*
 * Wraps a call to AUFontScaleProvider, with its enabled flag and content lambda, so that the call
 * can be re-run as a Function2 of a Composer and a change mask. Construction and invoke each first
 * give an installed hot patch the chance to take over.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.fontScale.AUFontScaleProviderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AUFontScaleProviderLambda implements Function2 {
   public static ChangeQuickRedirect patchRedirect;
   public boolean enabled;
   /**
    * Composable content handed to AUFontScaleProvider on every replay; this object does not call
    * it itself.
    */
   public Function2 content;
   public int changedFlags;
   public int changedFlagsExtra;

   public AUFontScaleProviderLambda(boolean enabled, Function2 content, int changedFlags, int changedFlagsExtra) {
      // A hot patch may take over construction.
      ChangeQuickRedirect redirect = patchRedirect;
      ConstructorCode code = null;
      if(redirect != null) {
         code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(enabled), content, Integer.valueOf(changedFlags), Integer.valueOf(changedFlagsExtra)});
      }
      // A patch's construction code leaves all four fields unassigned here; only afterSuper runs.
      if(code != null) {
         code.afterSuper(this);
      } else {
         this.enabled = enabled;
         this.content = content;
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
      // For example, stored flags of 0 become 1 before updateChangedFlags, marking the replay as
      // forced; changedFlagsExtra goes through untouched.
      int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      AUFontScaleProviderKt.AUFontScaleProvider(this.enabled, this.content, composer, updated, this.changedFlagsExtra);
      return Unit.INSTANCE;
   }
}
