/*
 * Captures the full argument list of one Torch composable call, including the selected flag, so
 * that it can be replayed as a function of a Composer and an Integer. The constructor stores the
 * fourteen values unless a patch redirect takes over construction. invoke gives a patch redirect
 * the first chance to answer. Otherwise it casts its arguments and adjusts the two masks, forcing
 * the lowest bit on changedFlags only. It then calls TorchKt.Torch with everything it stored and
 * returns Unit.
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

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import x.i0.i0;

public final class TorchLambda implements Function2 {

   public static ChangeQuickRedirect quickRedirect;
   public TorchParams params;
   public Modifier modifier;
   public boolean enabled;
   public boolean visible;
   public boolean selected;
   public Function2 content;
   public Function2 trailingContent;
   public x.q4.r scope;
   public i0 style;
   public List items;
   public Function2 footer;
   public int changedFlags;
   public int defaultFlags;
   public int extraFlags;

   /**
    * On the patched path the constructor returns straight after afterSuper. None of these fields
    * is assigned there, so they stay null, false or 0 unless the patch code sets them.
    */
   public TorchLambda(TorchParams params, Modifier modifier, boolean enabled, boolean visible, boolean selected, Function2 content, Function2 trailingContent, x.q4.r scope, i0 style, List items, Function2 footer, int changedFlags, int defaultFlags, int extraFlags) {
      ChangeQuickRedirect redirectTarget = quickRedirect;
      if (redirectTarget != null) {
         ConstructorCode methodCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{params, modifier, Boolean.valueOf(enabled), Boolean.valueOf(visible), Boolean.valueOf(selected), content, trailingContent, scope, style, items, footer, Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags), Integer.valueOf(extraFlags)});
         if (methodCode != null) {
            methodCode.afterSuper(this);
            return;
         }
      }
      this.params = params;
      this.modifier = modifier;
      this.enabled = enabled;
      this.visible = visible;
      this.selected = selected;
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
      // The casts throw if p1 is not a Composer, or if p2 is null or not an Integer.
      Composer composer = (Composer) p1;
      ((Integer) p2).getClass();
      String tag = TorchKt.TAG_TORCH;
      // Only changedFlags gets the lowest bit forced on. For example, 2 goes in as 3. defaultFlags
      // on the next line goes in unchanged, and extraFlags is passed raw.
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
      // The argument order here differs from the constructor only in the composer and the two
      // adjusted masks, which come just before extraFlags.
      TorchKt.Torch(this.params, this.modifier, this.enabled, this.visible, this.selected, this.content, this.trailingContent, this.scope, this.style, this.items, this.footer, composer, changed, changed1, this.extraFlags);
      return Unit.INSTANCE;
   }
}
