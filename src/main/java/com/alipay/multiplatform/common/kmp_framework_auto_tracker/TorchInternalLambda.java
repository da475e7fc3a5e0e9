/*
 * Captures the full argument list of one Torch internal composable call so that it can be replayed
 * later as a function of a Composer and an Integer. Every field is final and is set once by the
 * constructor, either from its parameters or from values a patch redirect supplies. invoke gives a
 * patch redirect the first chance to answer. Otherwise it derives two changed masks and calls
 * TorchKt.TorchInternalOpt or TorchKt.TorchInternal with the stored arguments, depending on the
 * optimized flag, and returns Unit.
 */
package com.alipay.multiplatform.common.kmp_framework_auto_tracker;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchKt;
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchParams;
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import x.i0.i0;

public final class TorchInternalLambda implements Function2 {

   public static ChangeQuickRedirect quickRedirect;
   /**
    * Chooses the variant in invoke: any non-zero value, such as 1 or -1, goes to TorchInternalOpt,
    * and 0 goes to TorchInternal. It is the last constructor parameter but the first value read
    * back on the patched path.
    */
   public final int optimized;
   public final TorchParams params;
   public final boolean enabled;
   public final boolean visible;
   public final TorchState state;
   public final Modifier modifier;
   public final Function2 content;
   public final Function2 trailingContent;
   public final x.q4.r scope;
   public final i0 style;
   public final List items;
   public final Function2 footer;
   /**
    * Passed through updateChangedFlags with the lowest bit forced on before it reaches the
    * composable.
    */
   public final int changedFlags;
   /**
    * Passed through updateChangedFlags as it is, without the extra bit.
    */
   public final int defaultFlags;
   /**
    * Forwarded to the composable untouched.
    */
   public final int extraFlags;

   /**
    * Because every field is final, each of the two construction paths has to assign all fifteen
    * fields before it returns.
    */
   public TorchInternalLambda(TorchParams params, boolean enabled, boolean visible, TorchState state, Modifier modifier, Function2 content, Function2 trailingContent, x.q4.r scope, i0 style, List items, Function2 footer, int changedFlags, int defaultFlags, int extraFlags, int optimized) {
      ChangeQuickRedirect redirectTarget = quickRedirect;
      if (redirectTarget != null) {
         // An installed hot patch supplies the field values instead.
         ConstructorCode methodCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{params, Boolean.valueOf(enabled), Boolean.valueOf(visible), state, modifier, content, trailingContent, scope, style, items, footer, Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags), Integer.valueOf(extraFlags), Integer.valueOf(optimized)});
         if (methodCode != null) {
            // Index 0 yields optimized even though optimized is the last constructor parameter, so
            // these indexes follow the field order rather than the parameter order.
            this.optimized = ((Integer)methodCode.getFieldValue(0)).intValue();
            this.params = (TorchParams)methodCode.getFieldValue(1);
            this.enabled = ((Boolean)methodCode.getFieldValue(2)).booleanValue();
            this.visible = ((Boolean)methodCode.getFieldValue(3)).booleanValue();
            this.state = (TorchState)methodCode.getFieldValue(4);
            this.modifier = (Modifier)methodCode.getFieldValue(5);
            this.content = (Function2)methodCode.getFieldValue(6);
            this.trailingContent = (Function2)methodCode.getFieldValue(7);
            this.scope = (x.q4.r)methodCode.getFieldValue(8);
            this.style = (i0)methodCode.getFieldValue(9);
            this.items = (List)methodCode.getFieldValue(10);
            this.footer = (Function2)methodCode.getFieldValue(11);
            this.changedFlags = ((Integer)methodCode.getFieldValue(12)).intValue();
            this.defaultFlags = ((Integer)methodCode.getFieldValue(13)).intValue();
            this.extraFlags = ((Integer)methodCode.getFieldValue(14)).intValue();
            // afterSuper runs only after every final field has been assigned from the patch
            // values.
            methodCode.afterSuper(this);
            return;
         }
      }
      this.optimized = optimized;
      this.params = params;
      this.enabled = enabled;
      this.visible = visible;
      this.state = state;
      this.modifier = modifier;
      this.content = content;
      this.trailingContent = trailingContent;
      this.scope = scope;
      this.style = style;
      this.items = items;
      this.footer = footer;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
      this.extraFlags = extraFlags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ChangeQuickRedirect redirectTarget = quickRedirect;
      if (redirectTarget != null) {
         Object[] objects = new Object[5];
         objects[0] = p1;
         objects[2] = Object.class;
         objects[1] = p2;
         objects[3] = Object.class;
         objects[4] = Object.class;
         PatchProxyResult result = PatchProxy.proxy(objects, this, redirectTarget, "1");
         if (result.isSupported) {
            return result.result;
         }
      }
      int defaultFlags = this.defaultFlags;
      int changedFlags = this.changedFlags;
      // A p1 that is not a Composer throws ClassCastException. The following line throws unless p2
      // is a non-null Integer.
      Composer composer = (Composer) p1;
      ((Integer) p2).getClass();
      String tag = TorchKt.TAG_TORCH;
      // For changedFlags 4 the input becomes 4 | 1 = 5. defaultFlags on the next line gets no such
      // bit.
      int changed = RecomposeScopeImplKt.updateChangedFlags(1 | changedFlags);
      int changed1 = RecomposeScopeImplKt.updateChangedFlags(defaultFlags);
      // A non-zero flag selects the optimized variant of the composable.
      if (this.optimized != 0) {
         TorchKt.TorchInternalOpt(this.params, this.enabled, this.visible, this.state, this.modifier, this.content, this.trailingContent, this.scope, this.style, this.items, this.footer, composer, changed, changed1, this.extraFlags);
         return Unit.INSTANCE;
      }
      // Reached only when optimized is 0. It receives the same arguments and masks as the
      // optimized call.
      TorchKt.TorchInternal(this.params, this.enabled, this.visible, this.state, this.modifier, this.content, this.trailingContent, this.scope, this.style, this.items, this.footer, composer, changed, changed1, this.extraFlags);
      return Unit.INSTANCE;
   }
}
