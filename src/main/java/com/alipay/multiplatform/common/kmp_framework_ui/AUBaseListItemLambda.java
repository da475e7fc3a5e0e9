/*
 * Captures the arguments of one AUBaseListItem_mwpFuRA call and replays that call whenever this
 * object is invoked as a Kotlin Function2 with a Composer and a change mask. The constructor fills
 * the fields unless a hot patch returns its own construction code. invoke reads the fields back in
 * the order the composable expects, adds the composer it was given and recomputed change flags,
 * and returns Unit.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.list.AUBaseListItemKt;
import com.alipay.multiplatform.kmp.widgets.antui.list.PositionStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AUBaseListItemLambda implements Function2 {
   /**
    * Static hook shared by every instance; while it is null, both the constructor and invoke run
    * their own code without consulting PatchProxy.
    */
   public static ChangeQuickRedirect patchRedirect;
   public float minHeight;
   public PositionStyle positionStyle;
   public Modifier modifier;
   public Function3 leadingContent;
   public Function3 trailingContent;
   public boolean enabled;
   public long backgroundColor;
   public String title;
   public Function3 contentSlot;
   /**
    * Change mask from the original call; invoke sets its bit 0 before reusing it, while
    * changedFlagsExtra is forwarded untouched.
    */
   public int changedFlags;
   public int changedFlagsExtra;

   public AUBaseListItemLambda(float minHeight, PositionStyle positionStyle, Modifier modifier, Function3 leadingContent, Function3 trailingContent, boolean enabled, long backgroundColor, String title, Function3 contentSlot, int changedFlags, int changedFlagsExtra) {
      // A hot patch may take over construction.
      ChangeQuickRedirect redirect = patchRedirect;
      ConstructorCode code = null;
      if(redirect != null) {
         code = PatchProxy.proxy(redirect, "0", new Object[]{Float.valueOf(minHeight), positionStyle, modifier, leadingContent, trailingContent, Boolean.valueOf(enabled), Long.valueOf(backgroundColor), title, contentSlot, Integer.valueOf(changedFlags), Integer.valueOf(changedFlagsExtra)});
      }
      // When the patch hands back construction code, afterSuper runs it and none of the
      // assignments below happen, so every field keeps its Java default unless that code sets it.
      if(code != null) {
         code.afterSuper(this);
      } else {
         this.minHeight = minHeight;
         this.positionStyle = positionStyle;
         this.modifier = modifier;
         this.leadingContent = leadingContent;
         this.trailingContent = trailingContent;
         this.enabled = enabled;
         this.backgroundColor = backgroundColor;
         this.title = title;
         this.contentSlot = contentSlot;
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
         // A result that is not supported falls through to the normal replay below.
         if(result.isSupported) {
            return result.result;
         }
      }
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      // The mask from changedArg is unboxed but not used; the stored flags, with bit 0 set, go
      // through updateChangedFlags so the composable sees a forced recomposition.
      int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      AUBaseListItemKt.AUBaseListItem_mwpFuRA(this.minHeight, this.positionStyle, this.modifier, this.leadingContent, this.trailingContent, this.enabled, this.backgroundColor, this.title, this.contentSlot, composer, updated, this.changedFlagsExtra);
      return Unit.INSTANCE;
   }
}
