/*
 * Packs six small composable helpers behind one three-argument function type. The kind fixed at
 * construction picks which companion method invoke forwards to, and the shared instances in the
 * companion give each kind a ready object. Each helper takes a value plus the Composer and changed
 * bits, opens a replace group keyed by its own constant, emits trace events while tracing is
 * active, and builds a Modifier or an animation spec before closing the group. The constructor and
 * every helper first check the shared changeQuickRedirect and return a patched result when
 * PatchProxy supports one; invoke does no such check itself.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

/**
 * Callers use it as a Function3 taking the input, a Composer and the changed bits, in that order.
 */
@Suppress("FunctionName")
class ModifierFactory(kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Values 0 to 4 select their own helper. Any other value, including 5 and negatives, selects
     * loginUnifyHorizontalMargin.
     */
    @JvmField
    val kind: Int

    init {
        // Hot-patch hook: a patched constructor supplies the field values.
        val redirect = changeQuickRedirect
        // The constructor patch id in this class is "1", while the helpers use ids "2" through
        // "7".
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "1", arrayOf<Any?>(kind)) else null
        if (code != null) {
            this.kind = code.getFieldValue(0) as Int
            code.afterSuper(this)
        } else {
            this.kind = kind
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Arguments are cast per kind, so a mismatch such as passing a Modifier to kind 2 throws
        // ClassCastException. The changed value may arrive as any Number.
        return when (kind) {
            0 -> {
                accountBackIconPreset(p1 as Modifier, p2 as Composer, (p3 as Number).toInt())
            }
            1 -> {
                launchPhoneModifier(p1 as Modifier, p2 as Composer, (p3 as Number).toInt())
            }
            2 -> {
                animateHistoryPanelDp(p1 as Transition.Segment<*>, p2 as Composer, (p3 as Number).toInt())
            }
            3 -> {
                colorBackground(p1 as Modifier, p2 as Composer, (p3 as Number).toInt())
            }
            4 -> {
                colorPaddingInner(p1 as Modifier, p2 as Composer, (p3 as Number).toInt())
            }
            else -> {
                loginUnifyHorizontalMargin(p1 as Modifier, p2 as Composer, (p3 as Number).toInt())
            }
        }
    }

    /**
     * The shared instances below are built during static initialisation, just after changeQuickRedirect is set to
     * null. That means they always take the plain constructor path.
     */
    companion object {
        /**
         * Read at call time by the constructor and by each helper, so setting it changes the path
         * taken by calls made afterwards.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val ACCOUNT_BACK_ICON_PRESET = ModifierFactory(0)

        @JvmField
        val LAUNCH_PHONE_MODIFIER = ModifierFactory(1)

        /**
         * This kind-2 instance returns a FiniteAnimationSpec<Dp> from invoke rather than a
         * Modifier, and it expects a Transition.Segment as its first argument.
         */
        @JvmField
        val HISTORY_PANEL_ANIMATION_SPEC = ModifierFactory(2)

        @JvmField
        val COLOR_BACKGROUND = ModifierFactory(3)

        @JvmField
        val COLOR_PADDING_INNER = ModifierFactory(4)

        /**
         * Kind 5 has no branch of its own in invoke and reaches loginUnifyHorizontalMargin through
         * the else case.
         */
        @JvmField
        val LOGIN_UNIFY_HORIZONTAL_MARGIN = ModifierFactory(5)

        @JvmStatic
        fun animateHistoryPanelDp(segment: Transition.Segment<*>, composer: Composer, changed: Int): FiniteAnimationSpec<Dp> {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                // Patch argument layout: the three arguments at 0 to 2, their classes at 3 to 5,
                // and the return type at 6. Every helper below uses the same layout.
                val os = arrayOfNulls<Any>(7)
                os[0] = segment
                os[3] = Transition.Segment::class.java
                os[1] = composer
                os[4] = Composer::class.java
                os[2] = changed
                os[5] = Int::class.javaPrimitiveType
                os[6] = FiniteAnimationSpec::class.java
                // Passes null as the receiver because the helper is static, unlike the
                // per-instance calls in the other classes.
                val result: PatchProxyResult = PatchProxy.proxy(os, null, redirect, "2")
                if (result.isSupported) {
                    @Suppress("UNCHECKED_CAST")
                    return result.result as FiniteAnimationSpec<Dp>
                }
            }
            // The group key and the trace key share one constant. The matching endReplaceGroup
            // below must run on every path that reaches this start.
            composer.startReplaceGroup(1314672768)
            if (isTraceInProgress()) {
                traceEventStart(
                    1314672768, changed, -1,
                    "com.alipay.common.antuser.antuser_kmp.page.login.inputpage.history.LoginHistoryPanelView.<anonymous> (LoginHistoryPanelView.kt:165)"
                )
            }
            // Only durationMillis is set, so the tween keeps its default easing and a zero delay.
            val spec: FiniteAnimationSpec<Dp> = tween(durationMillis = 200)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            composer.endReplaceGroup()
            return spec
        }

        @JvmStatic
        fun accountBackIconPreset(modifier: Modifier, composer: Composer, changed: Int): Modifier {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(7)
                os[0] = modifier
                os[3] = Modifier::class.java
                os[1] = composer
                os[4] = Composer::class.java
                os[2] = changed
                os[5] = Int::class.javaPrimitiveType
                os[6] = Modifier::class.java
                val result: PatchProxyResult = PatchProxy.proxy(os, null, redirect, "3")
                if (result.isSupported) {
                    return result.result as Modifier
                }
            }
            composer.startReplaceGroup(1345126895)
            if (isTraceInProgress()) {
                traceEventStart(
                    1345126895, changed, -1,
                    "com.alipay.common.antuser.antuser_kmp.ui.commonui.widget.aluAccountBackIconPreset.<anonymous> (AccountBackIcon.kt:53)"
                )
            }
            val result = x.m0.a1.h(x.m0.a1.g(modifier, 0.0f, 1, null), 52.dp)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            composer.endReplaceGroup()
            return result
        }

        @JvmStatic
        fun launchPhoneModifier(modifier: Modifier, composer: Composer, changed: Int): Modifier {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(7)
                os[0] = modifier
                os[3] = Modifier::class.java
                os[1] = composer
                os[4] = Composer::class.java
                os[2] = changed
                os[5] = Int::class.javaPrimitiveType
                os[6] = Modifier::class.java
                val result: PatchProxyResult = PatchProxy.proxy(os, null, redirect, "4")
                if (result.isSupported) {
                    return result.result as Modifier
                }
            }
            composer.startReplaceGroup(-1642723755)
            if (isTraceInProgress()) {
                traceEventStart(
                    -1642723755, changed, -1,
                    "com.alipay.common.antuser.antuser_kmp.page.login.launchpage.inputphone.LaunchPhoneView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LaunchPhoneView.kt:191)"
                )
            }
            // Each remembered slot sits in its own replace group. The slot table is positional, so
            // swapping the order of these two reads would hand each stored value to the wrong
            // reader.
            composer.startReplaceGroup(1526260016)
            var stateValue = composer.rememberedValue()
            val empty = Composer.Empty
            // Composer.Empty comes back only while the slot has never been written. The state is
            // therefore created once, starting as true, and reused on every later composition.
            if (stateValue == empty) {
                stateValue = mutableStateOf(true)
                composer.updateRememberedValue(stateValue)
            }
            val alreadyExposed = stateValue as MutableState<*>
            composer.endReplaceGroup()
            composer.startReplaceGroup(1526263204)
            var callbackValue = composer.rememberedValue()
            // The callback is created once around the same state object with code 2, so later
            // recompositions reuse it instead of building a new one.
            if (callbackValue == empty) {
                callbackValue = MutableStateCallback(alreadyExposed, 2)
                composer.updateRememberedValue(callbackValue)
            }
            @Suppress("UNCHECKED_CAST")
            val trigger = callbackValue as Function1<Any?, Unit>
            composer.endReplaceGroup()
            val result = x.j2.o0.a(modifier, trigger)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            composer.endReplaceGroup()
            return result
        }

        @JvmStatic
        fun colorBackground(modifier: Modifier, composer: Composer, changed: Int): Modifier {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(7)
                os[0] = modifier
                os[3] = Modifier::class.java
                os[1] = composer
                os[4] = Composer::class.java
                os[2] = changed
                os[5] = Int::class.javaPrimitiveType
                os[6] = Modifier::class.java
                val result: PatchProxyResult = PatchProxy.proxy(os, null, redirect, "5")
                if (result.isSupported) {
                    return result.result as Modifier
                }
            }
            composer.startReplaceGroup(255898059)
            if (isTraceInProgress()) {
                traceEventStart(
                    255898059, changed, -1,
                    "com.alipay.common.antuser.antuser_kmp.utils.aluColorBackground.<anonymous> (ModifierUtils.kt:174)"
                )
            }
            // Reads the composition local provided through AntUserLocalHolder.localAntUser, which
            // must hold a MutableState wrapping AntUserColors or the casts throw. Because value is
            // read during composition, writing a new colors object to that state recomposes this
            // reader.
            val colors = (composer.consume(AntUserLocalHolder.localAntUser) as MutableState<*>).value as AntUserColors
            // Paints the theme's background color behind whatever modifier already describes.
            val result = modifier.background(colors.background)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            composer.endReplaceGroup()
            return result
        }

        @JvmStatic
        fun colorPaddingInner(modifier: Modifier, composer: Composer, changed: Int): Modifier {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(7)
                os[0] = modifier
                os[3] = Modifier::class.java
                os[1] = composer
                os[4] = Composer::class.java
                os[2] = changed
                os[5] = Int::class.javaPrimitiveType
                os[6] = Modifier::class.java
                val result: PatchProxyResult = PatchProxy.proxy(os, null, redirect, "6")
                if (result.isSupported) {
                    return result.result as Modifier
                }
            }
            composer.startReplaceGroup(60376290)
            if (isTraceInProgress()) {
                traceEventStart(
                    60376290, changed, -1,
                    "com.alipay.common.antuser.antuser_kmp.utils.aluColorPaddingInner.<anonymous> (ModifierUtils.kt:178)"
                )
            }
            val colors = (composer.consume(AntUserLocalHolder.localAntUser) as MutableState<*>).value as AntUserColors
            // Uses the same lookup as colorBackground but paints paddingInnerArea instead of
            // background.
            val result = modifier.background(colors.paddingInnerArea)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            composer.endReplaceGroup()
            return result
        }

        @JvmStatic
        fun loginUnifyHorizontalMargin(modifier: Modifier, composer: Composer, changed: Int): Modifier {
            val redirect = changeQuickRedirect
            if (redirect != null) {
                val os = arrayOfNulls<Any>(7)
                os[0] = modifier
                os[3] = Modifier::class.java
                os[1] = composer
                os[4] = Composer::class.java
                os[2] = changed
                os[5] = Int::class.javaPrimitiveType
                os[6] = Modifier::class.java
                val result: PatchProxyResult = PatchProxy.proxy(os, null, redirect, "7")
                if (result.isSupported) {
                    return result.result as Modifier
                }
            }
            composer.startReplaceGroup(-1018912008)
            if (isTraceInProgress()) {
                traceEventStart(
                    -1018912008, changed, -1,
                    "com.alipay.common.antuser.antuser_kmp.utils.aluLoginUnifyHorizontalMargin.<anonymous> (ModifierUtils.kt:44)"
                )
            }
            // Applies the same 20.dp at the start and end edges and leaves top and bottom
            // unchanged, so a 360 dp wide parent leaves 320 dp for the content.
            val result = modifier.padding(horizontal = 20.dp)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            composer.endReplaceGroup()
            return result
        }
    }
}
