/*
 * Builds the phone-number input box for the launch page. It derives the shown text and field value
 * from two state holders and sizes a full-width modifier from DimensionConstants.inputHeight(),
 * wrapped with PhoneFocusCallback and pressAlpha. It picks the hint or input text color by whether
 * the field is empty, then passes everything to AUInputBox. Four callbacks (focus, IME action,
 * value change and input action) are stored in the composer and rebuilt only when their keys
 * change. Every composer.F call here is matched by a later composer.g call.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxKt
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchKt
import com.alipay.multiplatform.kmp.widgets.antui.torch.TorchParams
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class LaunchPhoneInputContent(
    var presenter: LaunchPhoneViewModel,
    var loadingState: x.b1.z3,
    var errorState: x.b1.z3,
    var focusState: AUInputBoxFocusState,
    var phoneNumberState: x.b1.r1,
    var inputValueState: x.b1.r1
) : Function2<Composer, Int, Unit> {

    fun content(composer: Composer, i: Int) {
        // Only the low two bits of i are checked; for example, i = 6 gives 6 and 3 = 2, so
        // skipping then depends on composer.a().
        if ((i and 3) == 2 && composer.a()) {
            composer.e()
            return
        }
        if (x.b1.o.M()) {
            x.b1.o.V(
                -1438093038, i, -1,
                "com.alipay.common.antuser.antuser_kmp.page.login.launchpage.inputphone.LaunchPhoneView.<anonymous>.<anonymous>.<anonymous> (LaunchPhoneView.kt:135)"
            )
        }
        val phoneText = LaunchPhoneViewKt.phoneText(phoneNumberState)
        val fieldValue = LaunchPhoneViewKt.phoneFieldValue(inputValueState)
        val companion = Modifier.Companion
        val fullWidth = x.m0.a1.g(companion, 0.0f, 1, null)
        val baseDimension = Dimens.base
        val sized = x.m0.a1.h(fullWidth, DimensionConstants.inputHeight())

        // Callbacks are remembered until the view model instance changes
        composer.F(1280428377)
        val focusPresenterChanged = composer.u(presenter)
        var focusCallback = composer.t()
        if (focusPresenterChanged || focusCallback == Composer.a.a()) {
            focusCallback = PhoneFocusCallback(presenter, 1)
            composer.L(focusCallback)
        }
        val onFocusChanged = focusCallback as Function1<Any?, Any?>
        composer.g()
        val inputModifier = DimensionConstants.pressAlpha(x.t1.d_2.a(sized, onFocusChanged), 0.8f, 2)

        val lazyValue = CommonUtilKt.lazyValue
        val defaultHint = LoginTexts.defaultHint
        // Both parts of DimensionConstants.phoneHint() are cast to String, so a non-String part
        // throws ClassCastException.
        val hint = CommonUtilKt.chooseText(
            DimensionConstants.phoneHint().first as String,
            DimensionConstants.phoneHint().second as String
        )

        composer.F(106531574)
        // The 24f size goes through toTextSize inside its own group, so the result can depend on
        // the composer.
        val fontSize = DimensionConstants.toTextSize(x.o3.h.g(24.0f), composer)
        composer.g()
        val fontWeight = FontWeight.Companion.f()
        val textColor: Long
        // An empty field text takes hintTextColor and any other text takes inputTextColor. Each
        // branch opens its own group, and the shared composer.g() below closes whichever one was
        // opened.
        if (LaunchPhoneViewKt.phoneFieldValue(inputValueState).h().isEmpty()) {
            composer.F(1280456939)
            textColor = LaunchPhoneViewKt.hintTextColor(composer)
        } else {
            composer.F(1280457991)
            textColor = LaunchPhoneViewKt.inputTextColor(composer)
        }
        composer.g()
        val textStyle = TextStyle(
            textColor, fontSize, fontWeight, null, null, null, null, 0L, null, null, null, 0L, null, null,
            null, 0, 0, 0L, null, null, null, 0, 0, null, 16777208, null
        )
        val keyboardOptions = x.v0.c0(0, null, x.c3.y.c.d(), x.c3.r.b.b(), null, null, null, 115, null)

        composer.F(1280468111)
        // Rebuilt when loadingState, errorState or presenter changes; inputValueState and
        // phoneNumberState are passed in but are not keys.
        val imeChanged = composer.E(loadingState) or composer.E(errorState) or composer.u(presenter)
        var imeCallback = composer.t()
        if (imeChanged || imeCallback == Composer.a.a()) {
            imeCallback = ImeActionCallback(loadingState, errorState, presenter, inputValueState, phoneNumberState, 0)
            composer.L(imeCallback)
        }
        val onImeAction = imeCallback as Function1<Any?, Any?>
        composer.g()
        val keyboardActions = x.v0.b0(onImeAction, null, null, null, null, null, 62, null)

        val torchModifier = x.o1.k.c(
            TorchKt.`torch$default`(
                companion,
                TorchParams(
                    null, "registerLogin", null, null, "a311.b134238.c438682.d630284", null, null, null,
                    null, null, null, null, false, null, null, false, 65517, null
                ), false, false, false, null, null, null,
                null, 254, null
            ),
            null,
            ModifierBlocks.inputBox,
            1,
            null
        )
        // True only while loadingState holds false, so during loading this is false.
        val imeEnabled = !(loadingState.getValue() as Boolean)
        // A new PhoneTextTransformation is built on each run from the current phone text; unlike
        // the callbacks, it is not stored in the composer.
        val transformation = PhoneTextTransformation(LaunchPhoneViewKt.phoneText(phoneNumberState))

        composer.F(1280486521)
        val valuePresenterChanged = composer.u(presenter)
        var valueCallback = composer.t()
        if (valuePresenterChanged || valueCallback == Composer.a.a()) {
            // Keyed only on presenter, although inputValueState is also passed in.
            valueCallback = PhoneValueCallback(presenter, inputValueState, 2)
            composer.L(valueCallback)
        }
        val onValueChange = valueCallback as Function1<Any?, Any?>
        composer.g()

        composer.F(1280498359)
        val actionPresenterChanged = composer.u(presenter)
        var inputAction = composer.t()
        if (actionPresenterChanged || inputAction == Composer.a.a()) {
            inputAction = PhoneInputAction(presenter, 0)
            composer.L(inputAction)
        }
        val onInputAction = inputAction as Function0<Any?>
        composer.g()

        val changedFlags = (AUInputBoxFocusState.`$stable` shl 24) or 0x180000
        // Arguments are positional: onValueChange first, fieldValue and hint in the middle,
        // focusState and imeEnabled near the end. Reordering them would pass values to the wrong
        // parameters.
        AUInputBoxKt.AUInputBox_U5f399o(
            onValueChange, inputModifier, phoneText, true, torchModifier, onInputAction, false, null, null, null,
            fieldValue, hint, null, null, textStyle, transformation, keyboardOptions, keyboardActions, focusState,
            imeEnabled, null, composer, 1575936, changedFlags, 0, 1061760
        )
        if (x.b1.o.M()) {
            x.b1.o.U()
        }
    }

    override fun invoke(composer: Composer, i: Int) {
        content(composer, i)
    }
}
