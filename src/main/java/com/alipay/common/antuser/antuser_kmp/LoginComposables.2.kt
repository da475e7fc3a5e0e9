package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import com.alipay.common.antuser.antuser_kmp.page.login.launchpage.carrier.LaunchCarrierDataModel
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState
import com.alipay.multiplatform.kmp.widgets.antui.basic.RightIconController
import kotlin.jvm.internal.Ref
import app.expr.f3
import app.expr.m3
import app.expr.o
import app.expr.p0
import app.expr.p1
import app.expr.r1
import app.expr.z3
import x.c3.o0
import x.j1.d_2
import x.k0.k
import x.v1.j0
import x.v1.l0

// Hot-patch hook; when set, PatchProxy may take over a call.
@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * Reads four flows of viewModel through m3.b, keeps its local flags, focus state and controller
 * across passes, runs three effects, and hands everything to InputPanelContent.
 */
fun renderInputPanel(viewModel: InputPanelViewModel, modifier: Composer, i: Int) {
    val patch = changeQuickRedirect
    if (patch != null) {
        // The argument values come first, then their classes, and finally Void.TYPE as the return
        // type. The id string is different in each function of this file.
        val testSupport = PatchProxy.proxy(
            arrayOf<Any?>(
                viewModel,
                modifier,
                Integer.valueOf(i),
                InputPanelViewModel::class.java,
                Composer::class.java,
                Int::class.javaPrimitiveType,
                Void.TYPE
            ), null, patch, "7"
        )
        if (testSupport.isSupported) {
            return
        }
    }
    val composer = modifier.H(1273329028)
    var changed = i
    // When bits 1 and 2 of i are both clear, they are filled from composer.u(viewModel): 4 if it
    // returns true, 2 otherwise. For example, i = 0 becomes 4 or 2.
    if ((i and 6) == 0) {
        changed = i or if (composer.u(viewModel)) 4 else 2
    }
    // The body is skipped only when the low two bits equal 2 and composer.a() is true. With
    // changed = 4, (4 and 3) is 0, so the body always runs.
    if ((changed and 3) != 2 || !composer.a()) {
        if (o.M()) {
            o.V(1273329028, changed, -1, "com.alipay.common.antuser.antuser_kmp.page.login.inputpage.panel.InputPanelView (InputPanelView.kt:59)")
        }
        val viewModel2 = viewModel
        val unit = Unit
        composer.F(848589756)
        val transformer = composer.u(viewModel2)
        var value = composer.t()
        // The handler is rebuilt when composer.u(viewModel2) is true or the slot still holds the
        // Composer.a.a() marker; otherwise the stored one is reused.
        if (transformer || value == Composer.a.a()) {
            value = InputPanelEffectHandler(viewModel2, 0)
            composer.L(value)
        }
        val x2 = value as Function1<*, *>
        composer.g()
        val composer2 = composer
        p0.b(unit, x2, composer2, 6)
        val z = m3.b(viewModel.dataFlow, null, composer2, 0, 1)
        val z2 = m3.b(viewModel.btnEnabledFlow, null, composer2, 0, 1)
        val z3 = m3.b(viewModel.animFlow, null, composer2, 0, 1)
        val z4 = m3.b(viewModel.progressFlow, null, composer2, 0, 1)
        composer.F(848604367)
        var changedInstance = composer.t()
        val currentAssuming = Composer.a
        // Created only while the slot still holds the marker, so this flag keeps its value across
        // passes. The blocks below follow the same rule.
        if (changedInstance == currentAssuming.a()) {
            changedInstance = m3.j(false, null, 2, null)
            composer.L(changedInstance)
        }
        val mutableState = changedInstance as r1<Boolean>
        composer.g()
        composer.F(848606458)
        changedInstance = composer.t()
        if (changedInstance == currentAssuming.a()) {
            changedInstance = m3.d(LoginDataSupplier(z, 0))
            composer.L(changedInstance)
        }
        val state = changedInstance as z3<*>
        composer.g()
        composer.F(848610959)
        changedInstance = composer.t()
        if (changedInstance == currentAssuming.a()) {
            changedInstance = m3.j(false, null, 2, null)
            composer.L(changedInstance)
        }
        val mutableState2 = changedInstance as r1<Boolean>
        composer.g()
        composer.F(848613424)
        changedInstance = composer.t()
        if (changedInstance == currentAssuming.a()) {
            changedInstance = AUInputBoxFocusState()
            composer.L(changedInstance)
        }
        val aUInputBoxFocusState = changedInstance as AUInputBoxFocusState
        composer.g()
        composer.F(848615791)
        changedInstance = composer.t()
        if (changedInstance == currentAssuming.a()) {
            changedInstance = m3.j(false, null, 2, null)
            composer.L(changedInstance)
        }
        val mutableState3 = changedInstance as r1<Boolean>
        composer.g()
        val objectRef = Ref.ObjectRef<RightIconController>()
        composer.F(848618479)
        changedInstance = composer.t()
        if (changedInstance == currentAssuming.a()) {
            changedInstance = RightIconController()
            composer.L(changedInstance)
        }
        val rightIconController = changedInstance as RightIconController
        composer.g()
        // objectRef is a new wrapper on every pass, but its element is always set to the one
        // stored RightIconController, so InputPanelIconEffect and InputPanelContent work on the
        // same controller.
        objectRef.element = rightIconController
        composer.F(848621263)
        changedInstance = composer.t()
        if (changedInstance == currentAssuming.a()) {
            changedInstance = m3.j(false, null, 2, null)
            composer.L(changedInstance)
        }
        val mutableState4 = changedInstance as r1<Boolean>
        composer.g()
        val value2 = z4.value
        composer.F(848624354)
        // Kotlin's or on Booleans does not short-circuit, so composer.E(z4) and
        // composer.u(aUInputBoxFocusState) are both called on every pass; InputPanelFocusEffect is
        // rebuilt when either one returns true.
        val flag = composer.E(z4) or composer.u(aUInputBoxFocusState)
        changedInstance = composer.t()
        if (flag || changedInstance == currentAssuming.a()) {
            changedInstance = InputPanelFocusEffect(z4, aUInputBoxFocusState, null)
            composer.L(changedInstance)
        }
        val x = changedInstance as Function2<*, *, *>
        composer.g()
        // value2 is read just before the call, so the effect receives progressFlow's current value
        // as its first argument.
        p0.f(value2, x, composer, 0)
        composer.F(848631239)
        changedInstance = composer.t()
        if (changedInstance == currentAssuming.a()) {
            changedInstance = m3.d(LoginDataSupplier(z, 1))
            // state2 is filled once, from LoginDataSupplier with index 1. Its value is cast to
            // String below, so a non-String value throws there.
            composer.L(changedInstance)
        }
        val state2 = changedInstance as z3<*>
        composer.g()
        composer.F(848635652)
        changedInstance = composer.t()
        if (changedInstance == currentAssuming.a()) {
            // The initial text is taken from state2 only when this slot is first filled, so state2
            // must be created above; later values of state2 do not reach mutableState5 through
            // this line.
            changedInstance = m3.j(o0(state2.value as String, 0L, null, 6, null), null, 2, null)
            composer.L(changedInstance)
        }
        val mutableState5 = changedInstance as r1<o0>
        composer.g()
        val value3 = state2.value as String
        composer.F(848639574)
        changedInstance = composer.t()
        if (changedInstance == currentAssuming.a()) {
            changedInstance = InputPanelTextSyncEffect(state2, mutableState5, null)
            composer.L(changedInstance)
        }
        val x3 = changedInstance as Function2<*, *, *>
        composer.g()
        p0.f(value3, x3, composer, 0)
        // Unlike the other effect objects in this function, InputPanelIconEffect is built anew on
        // every pass instead of being stored, with z2.value as the first argument.
        p0.f(
            z2.value, InputPanelIconEffect(z2, objectRef, mutableState3, null),
            composer,
            0
        )
        composer.F(848666062)
        changedInstance = composer.t()
        if (changedInstance == currentAssuming.a()) {
            changedInstance = f3.a(0)
            composer.L(changedInstance)
        }
        val bkItemIndex = changedInstance as p1
        composer.g()
        AUButtonKt.b(
            "a311.b134466.c438856", null, false, false, false, false, null, null, d_2.d(
                296920943, true,
                InputPanelContent(viewModel, z2, bkItemIndex, z3, objectRef, aUInputBoxFocusState, mutableState5, mutableState2, mutableState3, state, mutableState, mutableState4, z),
                composer, 54
            ), composer, 100859910, 222
        )
        if (o.M()) {
            o.U()
        }
    } else {
        composer.e()
    }
    val endRestartGroup = composer.o()
    // The original i is passed on here, not changed.
    if (endRestartGroup != null) {
        endRestartGroup.a(ContentComposable(viewModel, i, 0))
    }
}

fun getSubTextColor(modifier: Composer): Long {
    val patch = changeQuickRedirect
    if (patch != null) {
        val testSupport = PatchProxy.proxy(modifier, null, patch, "8", Composer::class.java, Long::class.javaPrimitiveType)
        if (testSupport.isSupported) {
            // A result that reports support is cast to Long, so a null or non-Long result fails
            // here instead of being returned.
            return testSupport.result as Long
        }
    }
    modifier.F(684866754)
    if (o.M()) {
        o.V(684866754, 0, -1, "com.alipay.common.antuser.antuser_kmp.extension.getSubTextColor (AUColorTokenExtension.kt:238)")
    }
    val startX = textAssist(modifier)
    if (o.M()) {
        o.U()
    }
    modifier.g()
    return startX
}

/**
 * Reads model, loading and submitting, logs the current model, and passes all three to
 * LaunchCarrierContent.
 */
fun renderLaunchCarrier(viewModel: LaunchCarrierViewModel, modifier: Composer, i: Int) {
    val patch = changeQuickRedirect
    if (patch != null) {
        val testSupport = PatchProxy.proxy(
            arrayOf<Any?>(
                viewModel,
                modifier,
                Integer.valueOf(i),
                LaunchCarrierViewModel::class.java,
                Composer::class.java,
                Int::class.javaPrimitiveType,
                Void.TYPE
            ), null, patch, "9"
        )
        if (testSupport.isSupported) {
            return
        }
    }
    val composer = modifier.H(-689071364)
    var changed = i
    if ((i and 6) == 0) {
        changed = i or if (composer.u(viewModel)) 4 else 2
    }
    if ((changed and 3) != 2 || !composer.a()) {
        if (o.M()) {
            o.V(
                -689071364,
                changed,
                -1,
                "com.alipay.common.antuser.antuser_kmp.page.login.launchpage.carrier.LaunchCarrierView (LaunchCarrierView.kt:42)"
            )
        }
        val z = m3.b(viewModel.model, null, composer, 0, 1)
        val z2 = m3.b(viewModel.loading, null, composer, 0, 1)
        val z3 = m3.b(viewModel.submitting, null, composer, 0, 1)
        val composer2 = composer
        // z.value is cast to LaunchCarrierDataModel for the log text, so a null or differently
        // typed model throws here before anything below runs.
        AppLogger.d("LaunchCarrierView", "\ud83d\udea9dataModel: " + z.value + " -" + "securityPhone: " + (z.value as LaunchCarrierDataModel).getSecurityPhone())
        val viewModel2 = viewModel
        val unit: Any = Unit
        composer.F(-328432058)
        val transformer = composer.u(viewModel2)
        var value = composer.t()
        // The action is rebuilt when composer.u(viewModel2) is true or the slot still holds the
        // marker, so a new viewModel gets a new EmailInputChangeAction.
        if (transformer || value == Composer.a.a()) {
            value = EmailInputChangeAction(viewModel2, 3)
            composer.L(value)
        }
        val x = value as Function1<*, *>
        composer.g()
        p0.b(unit, x, composer2, 6)
        AUButtonKt.b(
            "a311.b134238.c438681", null, false, false, false, false, null, null, d_2.d(
                1472218215, true,
                LaunchCarrierContent(viewModel, z, z2, z3), composer, 54
            ), composer, 100860294, 218
        )
        if (o.M()) {
            o.U()
        }
    } else {
        composer.e()
    }
    val endRestartGroup = composer.o()
    if (endRestartGroup != null) {
        // The trailing number is 1 here and 2 and 3 in the two functions below, so the three
        // callers of VerifyViewRetryAction pass different values.
        endRestartGroup.a(VerifyViewRetryAction(viewModel, i, 1))
    }
}

// Composites foreground over background (source-over).
fun blendColors(background: Long, foreground: Long): Long {
    val patch = changeQuickRedirect
    if (patch != null) {
        // Both Long values are boxed first. They are followed by three Long classes: the two
        // parameter types and then the return type.
        val testSupport = PatchProxy.proxy(
            arrayOf<Any?>(
                java.lang.Long.valueOf(background),
                java.lang.Long.valueOf(foreground),
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType
            ), null, patch, "10"
        )
        if (testSupport.isSupported) {
            // A supported result must be a Long, because a null or any other type fails this cast.
            return testSupport.result as Long
        }
    }
    // alpha weights the foreground and 1 - alpha weights the background. For example, with alpha
    // 0.25, a foreground value of 1.0 and a background value of 0.0 give 0.25. With alpha 0 the
    // result equals the background, and with alpha 1 it takes the foreground values with alpha 1.
    val alpha = j0.t(foreground)
    val f2 = 1 - alpha
    // The fourth argument is alpha + background alpha * (1 - alpha). For example, 0.5 over a
    // background alpha of 0.5 gives 0.75, and it reaches 1.0 whenever either alpha is 1.
    return l0.e(
        (j0.x(foreground) * alpha) + (j0.x(background) * f2),
        (j0.w(foreground) * alpha) + (j0.w(background) * f2),
        (j0.u(foreground) * alpha) + (j0.u(background) * f2),
        alpha + (j0.t(background) * f2),
        null,
        16,
        null
    )
}

/**
 * Keeps an interaction source, focus state and text value across passes; focus handling is tied to
 * busy, and certificateNumber is passed along with the "page_from" key.
 */
fun renderLaunchCertificateNumber(viewModel: LaunchCertificateNumberViewModel, modifier: Composer, i: Int) {
    val patch = changeQuickRedirect
    if (patch != null) {
        val testSupport = PatchProxy.proxy(
            arrayOf<Any?>(
                viewModel,
                modifier,
                Integer.valueOf(i),
                LaunchCertificateNumberViewModel::class.java,
                Composer::class.java,
                Int::class.javaPrimitiveType,
                Void.TYPE
            ), null, patch, "11"
        )
        if (testSupport.isSupported) {
            return
        }
    }
    val composer = modifier.H(-1297176916)
    var changed = i
    if ((i and 6) == 0) {
        changed = i or if (composer.u(viewModel)) 4 else 2
    }
    if ((changed and 3) != 2 || !composer.a()) {
        if (o.M()) {
            o.V(-1297176916, changed, -1, "com.alipay.common.antuser.antuser_kmp.page.login.launchpage.certificatenumber.LaunchCertificateNumberView (LaunchCertificateNumberView.kt:66)")
        }
        val viewModel2 = viewModel
        val unit = Unit
        composer.F(-33158762)
        val transformer = composer.u(viewModel2)
        var value = composer.t()
        if (transformer || value == Composer.a.a()) {
            value = LifecycleEffectCallback(viewModel2, 0)
            composer.L(value)
        }
        val x = value as Function1<*, *>
        composer.g()
        val composer2 = composer
        p0.b(unit, x, composer2, 6)
        composer.F(-33154322)
        var changedInstance = composer.t()
        val currentAssuming = Composer.a
        if (changedInstance == currentAssuming.a()) {
            changedInstance = k.a()
            composer.L(changedInstance)
        }
        val mutableInteractionSource = changedInstance as MutableInteractionSource
        composer.g()
        composer.F(-33151702)
        changedInstance = composer.t()
        if (changedInstance == currentAssuming.a()) {
            changedInstance = AUInputBoxFocusState()
            composer.L(changedInstance)
        }
        val aUInputBoxFocusState = changedInstance as AUInputBoxFocusState
        composer.g()
        val z = m3.b(viewModel.nextEnabled, null, composer2, 0, 1)
        val z2 = m3.b(viewModel.loading, null, composer2, 0, 1)
        val z3 = m3.b(viewModel.busy, null, composer2, 0, 1)
        composer.F(-33144010)
        changedInstance = composer.t()
        if (changedInstance == currentAssuming.a()) {
            changedInstance = m3.j(o0("", 0L, null, 6, null), null, 2, null)
            composer.L(changedInstance)
        }
        val mutableState = changedInstance as r1<o0>
        composer.g()
        val z4 = m3.b(viewModel.certificateNumber, null, composer2, 0, 1)
        val value2 = z3.value
        composer.F(-33138756)
        // Both calls always run because or does not short-circuit; CertificateFocusEffect is
        // rebuilt when either one is true or the slot is still empty.
        val flag = composer.E(z3) or composer.u(aUInputBoxFocusState)
        changedInstance = composer.t()
        if (flag || changedInstance == currentAssuming.a()) {
            changedInstance = CertificateFocusEffect(z3, aUInputBoxFocusState, null)
            composer.L(changedInstance)
        }
        val x2 = changedInstance as Function2<*, *, *>
        composer.g()
        p0.f(value2, x2, composer2, 0)
        // A new map is built on every pass, holding the current certificateNumber value under
        // "page_from".
        AUButtonKt.b(
            "a311.b134238.c443714", null, false, false, false, false, mutableMapOf("page_from" to z4.value), null, d_2.d(
                -53065449, true,
                LoginFormContent(viewModel, z2, mutableInteractionSource, z, aUInputBoxFocusState, mutableState, 0), composer, 54
            ), composer, 100860294, 154
        )
        if (o.M()) {
            o.U()
        }
    } else {
        composer.e()
    }
    val endRestartGroup = composer.o()
    if (endRestartGroup != null) {
        endRestartGroup.a(VerifyViewRetryAction(viewModel, i, 2))
    }
}

/**
 * Reads five flows of viewModel, keeps local flags, focus state and text across passes, and runs
 * focus, back and text effects before building LaunchEmailContent.
 */
fun renderLaunchEmail(viewModel: LaunchEmailViewModel, modifier: Composer, i: Int) {
    val patch = changeQuickRedirect
    if (patch != null) {
        val testSupport = PatchProxy.proxy(
            arrayOf<Any?>(
                viewModel,
                modifier,
                Integer.valueOf(i),
                LaunchEmailViewModel::class.java,
                Composer::class.java,
                Int::class.javaPrimitiveType,
                Void.TYPE
            ), null, patch, "12"
        )
        if (testSupport.isSupported) {
            return
        }
    }
    val composer = modifier.H(-319220348)
    var changed = i
    if ((i and 6) == 0) {
        changed = i or if (composer.u(viewModel)) 4 else 2
    }
    if ((changed and 3) != 2 || !composer.a()) {
        if (o.M()) {
            o.V(
                -319220348,
                changed,
                -1,
                "com.alipay.common.antuser.antuser_kmp.page.login.launchpage.email.LaunchEmailView (LaunchEmailView.kt:60)"
            )
        }
        val viewModel2 = viewModel
        val unit = Unit
        composer.F(1159852110)
        val transformer = composer.u(viewModel2)
        var value = composer.t()
        if (transformer || value == Composer.a.a()) {
            value = EmailAccountAction(viewModel2, 0)
            composer.L(value)
        }
        val x = value as Function1<*, *>
        composer.g()
        val composer2 = composer
        p0.b(unit, x, composer2, 6)
        val z = m3.b(viewModel.emailModelFlow, null, composer2, 0, 1)
        val z2 = m3.b(viewModel.loadingFlow, null, composer2, 0, 1)
        val z3 = m3.b(viewModel.clearFlow, null, composer2, 0, 1)
        val z4 = m3.b(viewModel.validFlow, null, composer2, 0, 1)
        val z5 = m3.b(viewModel.backFlow, null, composer2, 0, 1)
        composer.F(1159868321)
        var changedInstance = composer.t()
        val currentAssuming = Composer.a
        if (changedInstance == currentAssuming.a()) {
            val newInstance = m3.j(false, null, 2, null)
            composer.L(newInstance)
            changedInstance = newInstance
        }
        val mutableState = changedInstance as r1<Boolean>
        composer.g()
        composer.F(1159870412)
        var changedInstance2 = composer.t()
        if (changedInstance2 == currentAssuming.a()) {
            changedInstance2 = m3.d(LoginDataSupplier(z, 2))
            composer.L(changedInstance2)
        }
        val state = changedInstance2 as z3<*>
        composer.g()
        composer.F(1159874913)
        changedInstance2 = composer.t()
        if (changedInstance2 == currentAssuming.a()) {
            changedInstance2 = m3.j(false, null, 2, null)
            composer.L(changedInstance2)
        }
        val mutableState2 = changedInstance2 as r1<Boolean>
        composer.g()
        composer.F(1159877378)
        changedInstance2 = composer.t()
        if (changedInstance2 == currentAssuming.a()) {
            changedInstance2 = AUInputBoxFocusState()
            composer.L(changedInstance2)
        }
        val aUInputBoxFocusState = changedInstance2 as AUInputBoxFocusState
        composer.g()
        composer.F(1159879745)
        changedInstance2 = composer.t()
        if (changedInstance2 == currentAssuming.a()) {
            changedInstance2 = m3.j(false, null, 2, null)
            composer.L(changedInstance2)
        }
        val mutableState3 = changedInstance2 as r1<Boolean>
        composer.g()
        composer.F(1159882497)
        changedInstance2 = composer.t()
        if (changedInstance2 == currentAssuming.a()) {
            changedInstance2 = m3.j(false, null, 2, null)
            composer.L(changedInstance2)
        }
        val showConfirmDialog = changedInstance2 as r1<Boolean>
        composer.g()
        composer.F(1159884193)
        changedInstance2 = composer.t()
        if (changedInstance2 == currentAssuming.a()) {
            changedInstance2 = m3.j(false, null, 2, null)
            composer.L(changedInstance2)
        }
        val emailSubmitTriggered = changedInstance2 as r1<Boolean>
        composer.g()
        composer.F(1159886214)
        changedInstance2 = composer.t()
        if (changedInstance2 == currentAssuming.a()) {
            changedInstance2 = k.a()
            composer.L(changedInstance2)
        }
        val mutableInteractionSource = changedInstance2 as MutableInteractionSource
        composer.g()
        val value2 = z4.value
        composer.F(1159889487)
        // Both calls always run because or does not short-circuit; EmailFocusEffect is rebuilt
        // when either one is true or the slot is still empty.
        val flag = composer.E(z4) or composer.u(aUInputBoxFocusState)
        changedInstance2 = composer.t()
        if (flag || changedInstance2 == currentAssuming.a()) {
            changedInstance2 = EmailFocusEffect(z4, aUInputBoxFocusState, emailSubmitTriggered, null)
            composer.L(changedInstance2)
        }
        val x2 = changedInstance2 as Function2<*, *, *>
        composer.g()
        p0.f(value2, x2, composer, 0)
        val value3 = z5.value
        composer.F(1159897060)
        // Only composer.E(z5) decides a rebuild here; emailSubmitTriggered is captured from the
        // stored slot and stays the same object.
        val flag2 = composer.E(z5)
        changedInstance2 = composer.t()
        if (flag2 || changedInstance2 == currentAssuming.a()) {
            changedInstance2 = EmailBackEffect(z5, emailSubmitTriggered, null)
            composer.L(changedInstance2)
        }
        val x3 = changedInstance2 as Function2<*, *, *>
        composer.g()
        p0.f(value3, x3, composer, 0)
        composer.F(1159899481)
        changedInstance2 = composer.t()
        if (changedInstance2 == currentAssuming.a()) {
            changedInstance2 = m3.d(LoginDataSupplier(z, 3))
            composer.L(changedInstance2)
        }
        val state2 = changedInstance2 as z3<*>
        composer.g()
        composer.F(1159903894)
        changedInstance2 = composer.t()
        if (changedInstance2 == currentAssuming.a()) {
            // The starting text is read from state2 only when this slot is first filled, so state2
            // has to be created first; later changes of state2 do not flow into mutableState4 from
            // here.
            changedInstance2 = m3.j(o0(state2.value as String, 0L, null, 6, null), null, 2, null)
            composer.L(changedInstance2)
        }
        val mutableState4 = changedInstance2 as r1<o0>
        composer.g()
        val value4 = state2.value as String
        composer.F(1159907816)
        changedInstance2 = composer.t()
        if (changedInstance2 == currentAssuming.a()) {
            changedInstance2 = EmailTextSyncEffect(state2, mutableState4, null)
            composer.L(changedInstance2)
        }
        val x4 = changedInstance2 as Function2<*, *, *>
        composer.g()
        p0.f(value4, x4, composer, 0)
        AUButtonKt.b(
            "a311.b134238.c438686", null, false, false, false, false, null, null, d_2.d(
                -1011525137, true,
                LaunchEmailContent(viewModel, z3, aUInputBoxFocusState, z2, mutableInteractionSource, mutableState4, mutableState2, mutableState3, state, mutableState, showConfirmDialog, z), composer, 54
            ), composer, 100860294, 218
        )
        if (o.M()) {
            o.U()
        }
    } else {
        composer.e()
    }
    val endRestartGroup = composer.o()
    if (endRestartGroup != null) {
        endRestartGroup.a(VerifyViewRetryAction(viewModel, i, 3))
    }
}
