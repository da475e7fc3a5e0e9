/*
 * Captures the arguments of an AUSwitch call and replays them into AUSwitchKt.AUSwitch when
 * invoked with a Composer and a changed mask. The class draws nothing of its own and never calls
 * the change callback itself; it forwards the stored fields in constructor order, with the
 * Composer and a refreshed mask inserted before flags. Construction and invocation are first
 * offered to PatchProxy when changeQuickRedirect is set.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUSwitchKt;
import com.alipay.multiplatform.kmp.widgets.antui.basic.SwitchColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class HistoryItemClickHandler implements Function2 {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * These fields are mutable, so a reassignment before invoke changes what the switch is drawn
    * with.
    */
   public boolean checked;
   public Modifier modifier;
   public boolean enabled;
   public SwitchColors colors;
   public MutableInteractionSource interactionSource;
   /**
    * Forwarded to AUSwitch unchanged; this class never invokes it.
    */
   public Function1 onCheckedChange;
   public Function2 content;
   /**
    * changed is refreshed with bit 0 set before use; flags is forwarded as stored.
    */
   public int changed;
   public int flags;

   public HistoryItemClickHandler(boolean checked, Modifier modifier, boolean enabled, SwitchColors colors, MutableInteractionSource interactionSource, Function1 onCheckedChange, Function2 content, int changed, int flags) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0",
               new Object[]{Boolean.valueOf(checked), modifier, Boolean.valueOf(enabled), colors, interactionSource, onCheckedChange, content, Integer.valueOf(changed),
               Integer.valueOf(flags)});
         // Redirected construction runs only afterSuper and does not take the plain-assignment
         // path.
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.checked = checked;
      this.modifier = modifier;
      this.enabled = enabled;
      this.colors = colors;
      this.interactionSource = interactionSource;
      this.onCheckedChange = onCheckedChange;
      this.content = content;
      this.changed = changed;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         Object[] args = new Object[5];
         args[0] = composerArg;
         args[2] = Object.class;
         args[1] = changedArg;
         args[3] = Object.class;
         args[4] = Object.class;
         // A supported result returns before any switch is drawn.
         PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
         if (result.isSupported) {
            return result.result;
         }
      }
      // The second argument is only cast to Integer and dereferenced, so null or a non-Integer
      // value throws; its value is not used.
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).getClass();
      // value unused; reading it initializes AUSwitchKt
      float switchValue = AUSwitchKt.a;
      // A saved changed of 2 goes into updateChangedFlags as 3.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      AUSwitchKt.AUSwitch(this.checked, this.modifier, this.enabled, this.colors, this.interactionSource, this.onCheckedChange, this.content, composer, updatedChanged, this.flags);
      return Unit.INSTANCE;
   }
}
