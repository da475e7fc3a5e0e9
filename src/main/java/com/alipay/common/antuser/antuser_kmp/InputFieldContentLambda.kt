/*
 * Draws the login panel's text field inside a composition: the object keeps the view model and the
 * state holders its caller hands in, and each invoke goes through render. render reads the current
 * text, enabled flag, busy flag and right icon controller. It builds three callbacks (a
 * LazyRowItemsLambda, a KeyboardActionHandler and a HistoryStateCombiner) and stores each one in a
 * composer slot. It then passes all of them to LoginComposables.inputField. Every lateinit field
 * has to be assigned before render runs, because render reads them all.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState
import com.alipay.multiplatform.kmp.widgets.antui.basic.RightIconController
import kotlin.jvm.internal.Ref

/**
 * Composable content that renders the text field of the login input panel.
 */
class InputFieldContentLambda : Function2<Composer, Int, Unit> {
    /**
     * When this is non-null, both the constructor and render first go through PatchProxy, which
     * can replace their own bodies.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var viewModel: InputPanelViewModel
    lateinit var busyState: x.b1.z3<Boolean>
    lateinit var rightIconRef: Ref.ObjectRef<RightIconController?>
    lateinit var focusState: AUInputBoxFocusState
    lateinit var textState: x.b1.r1<x.c3.o0>
    lateinit var dataState: x.b1.r1<Any?>
    lateinit var keyboardState: x.b1.r1<Any?>
    lateinit var progressState: x.b1.p1
    lateinit var enabledState: x.b1.z3<Boolean>
    lateinit var clearState: x.b1.r1<Any?>

    constructor(
        viewModel: InputPanelViewModel,
        busyState: x.b1.z3<Boolean>,
        rightIconRef: Ref.ObjectRef<RightIconController?>,
        focusState: AUInputBoxFocusState,
        textState: x.b1.r1<x.c3.o0>,
        dataState: x.b1.r1<Any?>,
        keyboardState: x.b1.r1<Any?>,
        progressState: x.b1.p1,
        enabledState: x.b1.z3<Boolean>,
        clearState: x.b1.r1<Any?>
    ) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val code = PatchProxy.proxy(
                patchRedirect, "0",
                arrayOf<Any?>(viewModel, busyState, rightIconRef, focusState, textState, dataState, keyboardState, progressState, enabledState, clearState)
            )
            // A non-null proxy result runs afterSuper on this and returns at once, so none of the
            // fields below are assigned on that path.
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.viewModel = viewModel
        this.busyState = busyState
        this.rightIconRef = rightIconRef
        this.focusState = focusState
        this.textState = textState
        this.dataState = dataState
        this.keyboardState = keyboardState
        this.progressState = progressState
        this.enabledState = enabledState
        this.clearState = clearState
    }

    /**
     * The casts are unchecked because the slot values come back untyped and are then cast to
     * Function1 or Function0.
     */
    @Suppress("UNCHECKED_CAST")
    fun render(line: Composer, line2: Int) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val args = arrayOf<Any?>(line, line2, Composer::class.java, Int::class.javaPrimitiveType, Void.TYPE)
            // A supported proxy result stands in for the whole body, so render draws nothing
            // itself in that case.
            if (PatchProxy.proxy(args, this, patchRedirect, "1").isSupported) {
                return
            }
        }
        // Only the low two bits of line2 are tested. For example, 6 and 3 = 2, so the body is
        // skipped through line.e() if line.a() is also true. With 7, 7 and 3 = 3, so the body
        // always runs.
        if ((line2 and 3) == 2 && line.a()) {
            line.e()
            return
        }
        // The V call made under M() is matched by the U call at the end under the same check, so
        // no return may be added between them.
        if (x.b1.o.M()) {
            x.b1.o.V(
                1247839976, line2, -1,
                "com.alipay.common.antuser.antuser_kmp.page.login.inputpage.panel.InputPanelView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (InputPanelView.kt:184)"
            )
        }
        val textState = this.textState
        val line3 = textState.getValue()
        val modifierCompanion = Modifier
        line.F(-865189344)
        val viewModel = this.viewModel
        val viewModelChanged = line.u(viewModel)
        var rememberedFocusHandler = line.t()
        val progressState = this.progressState
        val keyboardState = this.keyboardState
        // The handler is rebuilt only when u(viewModel) is true or the slot equals Composer.a.a().
        // dataState, keyboardState and progressState are not checked, so a reused handler keeps
        // the instances it captured when it was built.
        if (viewModelChanged || rememberedFocusHandler == Composer.a.a()) {
            val focusHandler = LazyRowItemsLambda(viewModel, dataState, keyboardState, progressState, 1)
            line.L(focusHandler)
            rememberedFocusHandler = focusHandler
        }
        val line4 = rememberedFocusHandler as Function1<Any?, Unit>
        line.g()
        // The focus handler is attached to Modifier through x.t1.d_2.a, and the result is then
        // passed to widthFraction with 0.8f and 2.
        val line13 = AccountFormKt.widthFraction(x.t1.d_2.a(modifierCompanion, line4), 0.8f, 2)
        val line14 = enabledState.getValue()
        // The value is inverted, so the field gets true only while busyState reads false.
        val line15 = !busyState.getValue()
        // This can be null. It is whatever rightIconRef holds on this pass.
        val line16 = rightIconRef.element
        line.F(-865171355)
        val viewModelChangedAgain = line.u(viewModel)
        var rememberedValueHandler = line.t()
        // The same rebuild rule applies, keyed only on viewModel. clearState and textState come
        // from the pass that built the handler.
        if (viewModelChangedAgain || rememberedValueHandler == Composer.a.a()) {
            rememberedValueHandler = KeyboardActionHandler(viewModel, clearState, textState)
            line.L(rememberedValueHandler)
        }
        val line18 = rememberedValueHandler as Function1<Any?, Unit>
        line.g()
        line.F(-865128885)
        val focusState = this.focusState
        val focusChanged = line.u(focusState)
        var rememberedClickHandler = line.t()
        // This one is keyed on focusState instead of viewModel. keyboardState and progressState
        // are not part of the check.
        if (focusChanged || rememberedClickHandler == Composer.a.a()) {
            rememberedClickHandler = HistoryStateCombiner(focusState, keyboardState, progressState, 0)
            line.L(rememberedClickHandler)
        }
        val line25 = rememberedClickHandler as Function0<Unit>
        line.g()
        // Stability bits of the passed controller and focus state
        val stabilityFlags = (RightIconController.`$stable` shl 12) or (AUInputBoxFocusState.`$stable` shl 21)
        // The order of arguments matters: this.focusState comes before the inverted busy flag,
        // followed by the composer and the flags.
        LoginComposables.inputField(viewModel, line3, line13, line14, line16, line18, line25, this.focusState, line15, line, stabilityFlags)
        if (x.b1.o.M()) {
            x.b1.o.U()
        }
    }

    /**
     * This satisfies Function2 so the object can be passed as composable content; all of the work
     * is done in render.
     */
    override fun invoke(p1: Composer, p2: Int) {
        render(p1, p2)
    }
}
