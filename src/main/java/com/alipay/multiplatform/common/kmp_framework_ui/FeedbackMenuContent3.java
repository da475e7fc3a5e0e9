/*
 * Captures the arguments of one AUFeedbackMenu_C061p_Y call so the menu can be re-run through
 * invoke with a new Composer. The constructor only stores what it is given, and invoke forwards
 * the values in the same order, adding the Composer and one re-derived change mask. Unlike the
 * banner and pop-tip holders it carries a single change word, because its ten parameters fit in
 * one. While changeQuickRedirect is set, PatchProxy may take over either method.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUFeedbackMenuKt;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

/**
 * A Function2 of (Composer, changed) returning Unit, the shape Compose needs to restart a
 * composable.
 */
public final class FeedbackMenuContent3 implements Function2 {
   // When set, calls are routed through PatchProxy
   public static ChangeQuickRedirect changeQuickRedirect;
   public AUPopState popState;
   public List items;
   public androidx.compose.ui.Alignment alignment;
   public long color;
   public float firstDimension;
   public float secondDimension;
   public Function3 titleContent;
   public Function5 itemContent;
   public Function3 bottomContent;
   public Function0 callback;
   /**
    * The only change word. Compose packs up to ten parameters per int, and the menu has exactly
    * ten before the Composer.
    */
   public int changedFlags;
   public int defaultFlags;

   public FeedbackMenuContent3(AUPopState popState, List items, androidx.compose.ui.Alignment alignment, long color, float firstDimension,
         float secondDimension, Function3 titleContent, Function5 itemContent, Function3 bottomContent,
         Function0 callback, int changedFlags, int defaultFlags) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // Proxy id "0" gets the arguments boxed in order. When it returns code, afterSuper runs
         // and none of the fields below are assigned.
         ConstructorCode code = PatchProxy.proxy(redirect, "0",
               new Object[]{popState, items, alignment, Long.valueOf(color), Float.valueOf(firstDimension),
               Float.valueOf(secondDimension), titleContent, itemContent, bottomContent, callback,
               Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags)});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.popState = popState;
      this.items = items;
      this.alignment = alignment;
      this.color = color;
      this.firstDimension = firstDimension;
      this.secondDimension = secondDimension;
      this.titleContent = titleContent;
      this.itemContent = itemContent;
      this.bottomContent = bottomContent;
      this.callback = callback;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         Object[] proxyArgs = new Object[5];
         proxyArgs[0] = composerArg;
         proxyArgs[2] = Object.class;
         proxyArgs[1] = changedArg;
         proxyArgs[3] = Object.class;
         proxyArgs[4] = Object.class;
         // Slots 2 to 4 hold Object.class for the erased argument and return types. Proxy id "1"
         // belongs to invoke.
         PatchProxyResult result = PatchProxy.proxy(proxyArgs, this, redirect, "1");
         if (result.isSupported) {
            return result.result;
         }
      }
      Composer composer = (Composer) composerArg;
      ((Integer) changedArg).intValue();
      // Setting bit 1 marks the restarted call as forced so Compose does not skip it. defaultFlags
      // goes through untouched.
      int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      // The Composer and the derived mask follow callback, matching the parameter list of
      // AUFeedbackMenu_C061p_Y.
      AUFeedbackMenuKt.AUFeedbackMenu_C061p_Y(this.popState, this.items, this.alignment, this.color,
            this.firstDimension, this.secondDimension, this.titleContent, this.itemContent, this.bottomContent,
            this.callback, composer, changed, this.defaultFlags);
      return Unit.INSTANCE;
   }
}
