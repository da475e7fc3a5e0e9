/*
 * Renders the gradient button of a phone-entry screen as a callable composable, in one of two
 * forms chosen by variant. Variant 0 builds the phone-login button and takes its enabled flag
 * straight from enabledState. Any other variant builds the registration button, reads enabledState
 * as a RegisterInputDataModel, and enables the button only for input whose length fits its limits.
 * Both forms follow the same steps: fetch the localized label, read checkedState, reuse or create
 * the click handler keyed on the view model, then pass everything to HorizontalGradientButton.
 * invoke and render both route to the form for the current variant.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.common.antuser.antuser_kmp.page.regist.main.phoneregister.RegisterInputDataModel;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt__StringsKt;

public final class PhoneInputComposable implements Function2 {
   // hot-patch redirect, filled in by the patch loader
   public static ChangeQuickRedirect changeQuickRedirect;
   public final int variant;
   /**
    * This holds a Boolean for variant 0 but a RegisterInputDataModel for the other variant, so
    * what it contains must match the variant.
    */
   public final androidx.compose.runtime.State enabledState;
   public final androidx.compose.runtime.State checkedState;
   public final androidx.compose.runtime.MutableState textState;
   public final androidx.compose.runtime.MutableState inputState;
   /**
    * Cast to LaunchPhoneViewModel for variant 0 and to RegisterInputViewModel otherwise. A handler
    * of the wrong type fails with a ClassCastException at render time.
    */
   public final AccountViewModel handler;

   public PhoneInputComposable(androidx.compose.runtime.State enabledState, androidx.compose.runtime.State checkedState, AccountViewModel handler, androidx.compose.runtime.MutableState textState, androidx.compose.runtime.MutableState inputState, int variant) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{enabledState, checkedState, handler, textState, inputState, Integer.valueOf(variant)});
         if (code != null) {
            this.variant = (Integer) code.getFieldValue(0);
            this.enabledState = (androidx.compose.runtime.State) code.getFieldValue(1);
            this.checkedState = (androidx.compose.runtime.State) code.getFieldValue(2);
            this.textState = (androidx.compose.runtime.MutableState) code.getFieldValue(3);
            this.inputState = (androidx.compose.runtime.MutableState) code.getFieldValue(4);
            this.handler = (AccountViewModel) code.getFieldValue(5);
            code.afterSuper(this);
            return;
         }
      }
      this.variant = variant;
      this.enabledState = enabledState;
      this.checkedState = checkedState;
      this.handler = handler;
      this.textState = textState;
      this.inputState = inputState;
   }

   private final void renderPhoneField(Composer composer, int changed) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         Object[] args = new Object[5];
         args[0] = composer;
         args[2] = Composer.class;
         args[1] = changed;
         args[3] = int.class;
         args[4] = void.class;
         if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
            return;
         }
      }
      // The body runs unless the two low bits of changed equal 2 and composer.a() returns true. In
      // that case only composer.e() is called.
      if ((changed & 3) != 2 || !composer.a()) {
         if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(1115557833, changed, -1, "com.alipay.common.antuser.antuser_kmp.page.login.launchpage.inputphone.LaunchPhoneView.<anonymous>.<anonymous>.<anonymous> (LaunchPhoneView.kt:226)");
         }

         Lazy strings = LocaleStrings.instance;
         Pair texts = AccountTypeTexts.phoneTexts;
         // The label comes from LocalizedStrings.localize applied to the first and second strings
         // of the phone text pair.
         String text = LocaleStrings.localize((String) texts.getFirst(), (String) texts.getSecond());
         boolean enabled = (Boolean) this.enabledState.getValue();
         Modifier modifier = x.m0.a1.h(x.m0.a1.g(Modifier.a_5, 0.0F, 1, null), DimensionConstants.ButtonHeight);
         boolean checked = (Boolean) this.checkedState.getValue();
         composer.F(1280581425);
         LaunchPhoneViewModel viewModel = (LaunchPhoneViewModel) this.handler;
         boolean viewModelChanged = composer.u(viewModel);
         // The handler returned by composer.t() is reused across passes. A new one is built and
         // passed to composer.L only when composer.u reports the view model as changed, or when
         // the stored value equals Composer.a.a().
         Object onClick = composer.t();
         if (viewModelChanged || onClick == Composer.a.a()) {
            // Passes tag 1 with textState before inputState. The register form passes the two
            // states in the opposite order with tag 3.
            onClick = new HistoryStateCombiner(viewModel, this.textState, this.inputState, 1);
            composer.L(onClick);
         }

         Function0 clickAction = (Function0) onClick;
         composer.g();
         // Both forms pass the same fixed arguments here. They differ only in the label, the
         // enabled flag, the checked flag and the click handler.
         ComposeCompanionHelper.HorizontalGradientButton(text, modifier, clickAction, 0.0F, enabled, 0L, 0.0F, checked, false, composer, 48, 360);
         if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
         }
      } else {
         composer.e();
      }
   }

   private final void renderRegisterField(Composer composer, int changed) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         Object[] args = new Object[5];
         args[0] = composer;
         args[2] = Composer.class;
         args[1] = changed;
         args[3] = int.class;
         args[4] = void.class;
         if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
            return;
         }
      }
      if ((changed & 3) != 2 || !composer.a()) {
         if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-811697408, changed, -1, "com.alipay.common.antuser.antuser_kmp.page.regist.main.phoneregister.RegisterInputView.<anonymous>.<anonymous> (RegisterInputView.kt:178)");
         }

         Lazy strings = LocaleStrings.instance;
         Pair texts = AccountTypeTexts.registerTexts;
         String text = LocaleStrings.localize((String) texts.getFirst(), (String) texts.getSecond());
         androidx.compose.runtime.MutableState textState = this.textState;
         // enabled when the input is not blank and, if limits are set, its length is within them
         boolean enabled;
         // Example with min 6 and max 11: blank or whitespace-only text disables the button, a
         // 3-character text disables it, and a text of 6 to 11 characters enables it. With either
         // limit at 0, any non-blank text enables it. The length counts every character, spaces
         // included.
         if (!StringsKt__StringsKt.isBlank(((x.c3.o0) textState.getValue()).h())) {
            androidx.compose.runtime.State dataState = this.enabledState;
            if (((RegisterInputDataModel) dataState.getValue()).getMinContentLength() > 0 && ((RegisterInputDataModel) dataState.getValue()).getMaxContentLength() > 0) {
               int minLength = ((RegisterInputDataModel) dataState.getValue()).getMinContentLength();
               int maxLength = ((RegisterInputDataModel) dataState.getValue()).getMaxContentLength();
               int length = ((x.c3.o0) textState.getValue()).h().length();
               if (minLength <= length && length <= maxLength) {
                  enabled = true;
               } else {
                  enabled = false;
               }
            } else {
               enabled = true;
            }
         } else {
            enabled = false;
         }

         Modifier modifier = x.m0.a1.h(x.m0.a1.g(Modifier.a_5, 0.0F, 1, null), DimensionConstants.ButtonHeight);
         boolean checked = (Boolean) this.checkedState.getValue();
         composer.F(-1982074465);
         RegisterInputViewModel viewModel = (RegisterInputViewModel) this.handler;
         // The non-short-circuit | makes both checks run on every pass. The handler is rebuilt
         // when either the view model or textState is reported changed.
         boolean inputsChanged = composer.u(viewModel) | composer.E(textState);
         Object onClick = composer.t();
         if (inputsChanged || onClick == Composer.a.a()) {
            // Unlike the phone form, this handler is also keyed on textState, and inputState is
            // passed before textState with tag 3.
            onClick = new HistoryStateCombiner(viewModel, this.inputState, textState, 3);
            composer.L(onClick);
         }

         Function0 clickAction = (Function0) onClick;
         composer.g();
         ComposeCompanionHelper.HorizontalGradientButton(text, modifier, clickAction, 0.0F, enabled, 0L, 0.0F, checked, false, composer, 48, 360);
         if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
         }
      } else {
         composer.e();
      }
   }

   public final void render(Composer composer, int changed) {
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
      // Only 0 selects the phone form; every other value, not just 1, selects the register form.
      switch(this.variant) {
      case 0:
         this.renderPhoneField(composer, changed);
         break;
      default:
         this.renderRegisterField(composer, changed);
      }

   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch(this.variant) {
      case 0:
         this.render((Composer) composer, ((Number) changed).intValue());
         return Unit.INSTANCE;
      default:
         this.render((Composer) composer, ((Number) changed).intValue());
         return Unit.INSTANCE;
      }
   }
}
