/*
 * Draws the logo image inside a modifier chain. The chain clips the image with corners scaled to
 * its measured width and fills it with the given color or a fixed fallback. The measured size is
 * kept in a remembered MutableState that starts at zero. A remembered size callback built around
 * that state is attached to the chain. Change and default flags decide whether the whole body is
 * skipped. At the end, any update scope gets a lambda carrying the same arguments.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.kmp_framework_ui.LazyHolder
import com.alipay.multiplatform.common.kmp_framework_ui.ResDrawable
import com.alipay.multiplatform.common.kmp_framework_ui.StateUpdateLambda
import com.alipay.multiplatform.common.kmp_framework_ui.UpdateScopeLambda
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImageViewKt
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ImageResourcesKt
import app.expr.m3
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.MutableState as r1
import x.g0.f_2
import x.j2.q0
import androidx.compose.ui.unit.IntSize as r
import x.s1.h
import x.u0.i
import androidx.compose.ui.graphics.Color as j0
import x.v1.l0

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
object AUAlipayLogoKt {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // modifier: 修饰符
    // color: 背景颜色，为空时使用默认颜色
    @JvmStatic
    @JvmName("AUAlipayLogo_ZLcQsz0")
    fun AUAlipayLogo(modifier: Modifier, color: j0?, composer: Composer?, changedFlags: Int, defaultFlags: Int) {
        var logoColor = color
        // 热修复补丁入口
        val redirect = changeQuickRedirect
        if (redirect != null) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(
                        modifier, color, composer, changedFlags, defaultFlags,
                        Modifier::class.java, j0::class.java, Composer::class.java,
                        java.lang.Integer.TYPE, java.lang.Integer.TYPE, java.lang.Void.TYPE
                    ),
                    null,
                    redirect,
                    "0"
                ).isSupported
            ) {
                return
            }
        }
        val restartComposer = composer!!.H(513058567)
        var dirty: Int
        // Bit 1 of defaultFlags marks modifier as defaulted and forces its 0x6 change bits on.
        // Otherwise those bits are filled in from the composer only when the caller left them at
        // zero.
        if ((defaultFlags and 1) != 0) {
            dirty = changedFlags or 6
        } else if ((changedFlags and 6) == 0) {
            dirty = changedFlags or (if (!restartComposer.E(modifier)) 2 else 4)
        } else {
            dirty = changedFlags
        }
        val colorDefault = defaultFlags and 2
        if (colorDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changedFlags and 0x30) == 0) {
            dirty = dirty or (if (restartComposer.E(color)) 32 else 16)
        }
        // Worked case: changedFlags 0, defaultFlags 2 and E(modifier) false give dirty 2, then 2
        // or 0x30 = 50. 50 and 0x13 is 18, so the body is skipped when restartComposer.a() is also
        // true.
        if ((dirty and 0x13) == 18 && restartComposer.a()) {
            restartComposer.e()
        } else {
            // A defaulted color is set to null here, whatever value was passed, so the fallback
            // fill below is used.
            if (colorDefault != 0) {
                logoColor = null
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    513058567, dirty, -1,
                    "com.alipay.multiplatform.kmp.widgets.antui.basic.AUAlipayLogo (AUAlipayLogo.kt:24)"
                )
            }
            // 记住测得的尺寸，初始为 0x0
            restartComposer.F(-95981602)
            var sizeValue = restartComposer.t()
            val emptyHolder = Composer.a
            // The zero size is created and stored only when t() returns the value from
            // Composer.a.a(). Otherwise the stored state is reused.
            if (sizeValue == emptyHolder.a()) {
                val zero = 0L
                sizeValue = m3.j(r.b(r.c((zero and 0xffffffffL) or (zero shl 32))), null, 2, null)
                restartComposer.L(sizeValue)
            }
            val sizeState = sizeValue as r1<*>
            // Radius example for the clip below: a measured width of 512 gives 512 * 160 / 1024 =
            // 80. Before any size is recorded the width is 0, so the radius starts at 0.
            restartComposer.g()
            // 圆角按宽度 160/1024 裁剪，并填充背景色
            val clipped = f_2.d(
                h.a(modifier, i.a(((sizeState.value as r).h() shr 32).toInt() * 160.0f / 1024)),
                if (logoColor != null) logoColor.A() else l0.b(1472511),
                null, 2, null
            )
            restartComposer.F(-95972894)
            var sizeCallback = restartComposer.t()
            if (sizeCallback == emptyHolder.a()) {
                // Cached the same way as the size state, so each recomposition passes the same
                // callback instance to q0.a.
                sizeCallback = StateUpdateLambda(sizeState, 0)
                restartComposer.L(sizeCallback)
            }
            val onSizeChanged = sizeCallback as (r) -> Unit
            restartComposer.g()
            val sized = q0.a(clipped, onSizeChanged)
            val drawables = ResDrawable.INSTANCE
            val drawableDelegate = LazyHolder.drawableDelegate
            // The image comes from LazyHolder.logoDrawable through painterResource, and the
            // clipped, size-tracking chain is its modifier.
            AUImageViewKt.AUImage_xMeoNV4(
                sized, null,
                ImageResourcesKt.painterResource(LazyHolder.logoDrawable.value as DrawableResource, restartComposer, 0),
                null, null, null, null, restartComposer, 0, 122
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        val updateScope = restartComposer.o()
        // The lambda receives logoColor after the default-to-null step, plus the original flag
        // values. Nothing is registered when o() returns null.
        updateScope?.a(UpdateScopeLambda(modifier, logoColor, changedFlags, defaultFlags, 0))
    }
}
