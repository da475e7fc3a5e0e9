/*
 * Provides the composable bodies of the Apple ID verification page as two-argument functions
 * taking a Composer and a changed-flags value, chosen by variant. Variant 0 draws
 * VerifyAppleIdView directly and variant 1 draws the shared MicroPageView. Any other variant runs
 * render, which wraps a new variant-1 instance and passes it to
 * LocalUIModeViewModelStoreOwner.localProvides. The outer instance sets up the provided value, and
 * the inner one draws the page inside it. Both hold the same content.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.tokens.LocalUIModeViewModelStoreOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VerifyAppleIdComposable implements Function2 {
   // hot-patch redirect, filled in by the patch loader
   public static ChangeQuickRedirect changeQuickRedirect;
   public final int variant;
   public final VerifyAppleIdPage content;

   /**
    * content is the page passed to whichever view the variant selects. render passes it on to the
    * inner instance it creates.
    */
   public VerifyAppleIdComposable(VerifyAppleIdPage content, int variant) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{content, Integer.valueOf(variant)});
         if (code != null) {
            this.variant = (Integer) code.getFieldValue(0);
            this.content = (VerifyAppleIdPage) code.getFieldValue(1);
            code.afterSuper(this);
            return;
         }
      }
      this.variant = variant;
      this.content = content;
   }

   public void render(Composer composer, int changed) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         Object[] args = new Object[5];
         args[0] = composer;
         args[2] = Composer.class;
         args[1] = changed;
         args[3] = int.class;
         args[4] = void.class;
         if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
            return;
         }
      }
      // The body runs unless the two low bits of changed equal 2 and composer.a() returns true, in
      // which case only composer.e() is called. The invoke branches test the same condition in its
      // inverted form.
      if ((changed & 3) != 2 || !composer.a()) {
         if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-1479469980, changed, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createVerifyAppleIdViewMicroPage.<anonymous> (KMPBridgeMicroPage.kt:610)");
         }

         // A new variant-1 instance is created on every pass that reaches this line, so the inner
         // body always takes the MicroPageView branch of invoke.
         LocalUIModeViewModelStoreOwner.INSTANCE.localProvides(x.j1.d_2.d(-1048082730, true, new VerifyAppleIdComposable(this.content, 1), composer, 54), composer, LocalUIModeViewModelStoreOwner.$stable << 3 | 6);
         if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
         }
      } else {
         composer.e();
      }

   }

   @Override
   public final Object invoke(Object first, Object second) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         Object[] args = new Object[5];
         args[0] = first;
         args[2] = Object.class;
         args[1] = second;
         args[3] = Object.class;
         args[4] = Object.class;
         PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
         if (result.isSupported) {
            return result.result;
         }
      }
      // Variants 0 and 1 draw directly. Any other value goes through render, which, unlike these
      // branches, has its own patch point.
      int variant = this.variant;
      if (variant != 0) {
         if (variant != 1) {
            this.render((Composer) first, ((Number) second).intValue());
            return Unit.INSTANCE;
         }
         Composer composer = (Composer) first;
         int changed = ((Number) second).intValue();
         if ((changed & 3) == 2 && composer.a()) {
            composer.e();
         } else {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
               androidx.compose.runtime.ComposerKt.traceEventStart(-1048082730, changed, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createVerifyAppleIdViewMicroPage.<anonymous>.<anonymous> (KMPBridgeMicroPage.kt:611)");
            }
            // This branch is reached from the instance that render creates, so this view draws
            // inside the value render provides.
            VerifyAppleIdViews.shared.MicroPageView(this.content, composer, 48);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
               androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
         }
         return Unit.INSTANCE;
      }
      Composer composer = (Composer) first;
      int changed = ((Number) second).intValue();
      if ((changed & 3) == 2 && composer.a()) {
         composer.e();
      } else {
         if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(1393241968, changed, -1, "com.alipay.common.antuser.antuser_kmp.ComposeCompanionHelper.Companion.GetVerifyAppleIdViewComposeView.<anonymous> (ComposeCompanionHelper.kt:245)");
         }
         // Variant 0 does not pass through render, so this view is drawn without the provided
         // value that render sets up.
         VerifyAppleIdViews.VerifyAppleIdView(this.content, composer, 0);
         if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
         }
      }
      return Unit.INSTANCE;
   }
}
