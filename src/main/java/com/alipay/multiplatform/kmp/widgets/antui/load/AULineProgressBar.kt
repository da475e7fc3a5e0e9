/*
 * Draws line progress bars in Compose in two forms: an indeterminate bar fed by four progress
 * values taken from one shared transition, and a determinate bar whose fill comes from a
 * percentage. Both composables follow the same path. They record each parameter in a dirty bit
 * field, take the group.e() path when nothing is flagged, and resolve defaults for omitted
 * parameters. They then build a sized modifier from defaultWidth and strokeWidth, reuse or rebuild
 * a stored draw lambda, and hand both to m.a. Finally they register a lambda holding the resolved
 * arguments with the scope from group.o(). drawProgressLine turns start and end fractions of the
 * width into two points at mid-height and passes them to f_2.Q.
 */
package com.alipay.multiplatform.kmp.widgets.antui.load

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.kmp_framework_ui.LineProgressBarContent
import com.alipay.multiplatform.common.kmp_framework_ui.LineProgressBarDrawer
import com.alipay.multiplatform.common.kmp_framework_ui.LineProgressBarLambda
import com.alipay.multiplatform.common.kmp_framework_ui.LineProgressDraw
import com.alipay.multiplatform.common.kmp_framework_ui.SheetDispatchFunction
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUTokenWidgetKt
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import kotlin.math.abs
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import x.f0.k
import x.f0.t0
import x.f0.u0
import x.f0.v0
import x.f0.x_2
import x.g0.d1
import x.g0.m
import x.m0.a1
import androidx.compose.ui.unit.Dp as h
import x.o3.t
import x.u1.e_2
import x.v1.f2
import androidx.compose.ui.graphics.Color as j0
import drawscope.f_2

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-common-kmp_framework_ui"
)
@Suppress("UNCHECKED_CAST")
object AULineProgressBarKt {

    /**
     * Width of 240 dp, held as the Dp's raw Float; both composables pass it with strokeWidth to
     * a1.p.
     */
    @JvmField
    val defaultWidth: Float = h(240f)

    /**
     * Read once from LineProgressDefaults when the object is initialised; it is the second size
     * argument to a1.p in both composables.
     */
    @JvmField
    val strokeWidth: Float = LineProgressDefaults.INSTANCE.getStrokeWidth_D9Ej5fM()

    @JvmField
    val headEasing = x_2(0.2f, 0.0f, 0.8f, 1.0f)

    @JvmField
    val tailEasing = x_2(0.4f, 0.0f, 1.0f, 1.0f)

    @JvmField
    val shortEasing = x_2(0.0f, 0.0f, 0.65f, 1.0f)

    @JvmField
    val midEasing = x_2(0.1f, 0.0f, 0.45f, 1.0f)

    /**
     * Indeterminate bar. The bits of defaultMask mark omitted parameters: 1 modifier, 2 track
     * color, 4 progress color, 8 stroke cap. changed carries caller-supplied slot bits in the same
     * layout as dirty, and the non-null assertion on composer throws if it is null.
     */
    @JvmStatic
    fun AULineProgressBar_2cYBFYY(
        modifier: Modifier?,
        trackColor: Long,
        progressColor: Long,
        strokeCap: Int,
        composer: Composer?,
        changed: Int,
        defaultMask: Int,
    ) {
        var currentModifier = modifier
        var currentTrackColor = trackColor
        var currentProgressColor = progressColor
        var currentStrokeCap = strokeCap
        val group = composer!!.H(1276866302)
        val defaultModifier = defaultMask and 1
        var dirty: Int
        // dirty gives each parameter a slot: modifier 0x6, track color 0x30, progress color 0x180,
        // stroke cap 0xc00. A slot left empty in changed gets its higher code (4, 32, 256, 2048)
        // when the check returns true, otherwise its lower code (2, 16, 128, 1024). An omitted
        // parameter gets the lower code, or 6 for the modifier.
        if (defaultModifier != 0) {
            dirty = changed or 6
        } else if ((changed and 6) == 0) {
            dirty = (if (group.E(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((defaultMask and 2) == 0 && group.changed(currentTrackColor)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if ((defaultMask and 4) == 0 && group.changed(currentProgressColor)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if ((defaultMask and 8) == 0 && group.l(currentStrokeCap)) 2048 else 1024)
        }
        // The mask 0x493 keeps bit 0 and the lower bit of each slot. The test equals 1170 only
        // when bit 0 is clear and every slot holds its lower code, as with dirty 0x492 from four
        // unchanged arguments. Only then, and only if group.a() is true, is group.e() taken
        // instead of the body.
        if ((dirty and 0x493) == 1170 && group.a()) {
            group.e()
        } else {
            group.P()
            // No default is resolved in this branch: the current values stay as passed, and the
            // slots of omitted colors and cap are only cleared.
            if ((changed and 1) != 0 && !group.f()) {
                group.e()
                if ((defaultMask and 2) != 0) {
                    dirty = dirty and 0x70.inv()
                }
                if ((defaultMask and 4) != 0) {
                    dirty = dirty and 0x380.inv()
                }
                if ((defaultMask and 8) != 0) {
                    dirty = dirty and 0x1c00.inv()
                }
            } else {
                if (defaultModifier != 0) {
                    currentModifier = Modifier.a_5
                }
                if ((defaultMask and 2) != 0) {
                    // The track color is resolved before the progress color because the default
                    // progress color is derived from currentTrackColor. A caller-supplied track
                    // color with an omitted progress color therefore yields a progress color based
                    // on the caller's track.
                    currentTrackColor = AUTokenWidgetKt.AUColor(ColorToken.COLOR_BRAND1, group, 6)
                    // A cleared slot makes the later invalid test consult group.changed: (0 xor
                    // 0x30) is 48, which is above 32.
                    dirty = dirty and 0x70.inv()
                }
                if ((defaultMask and 4) != 0) {
                    currentProgressColor = j0.q(currentTrackColor, 0.24f, 0.0f, 0.0f, 0.0f, 14, null)
                    dirty = dirty and 0x380.inv()
                }
                if ((defaultMask and 8) != 0) {
                    currentStrokeCap = f2.b.a()
                    dirty = dirty and 0x1c00.inv()
                }
            }
            group.M()
            if (isTraceInProgress()) {
                traceEventStart(
                    1276866302, dirty, -1,
                    "com.alipay.multiplatform.kmp.widgets.antui.load.AULineProgressBar (AULineProgressBar.kt:130)"
                )
            }
            val transition = v0.c(null, group, 0, 1)
            val composerCompanion = Composer.a

            // Each of the four keyframe lambdas is read from group.t(). It is replaced, by a new
            // SheetDispatchFunction stored through group.L, only when that read returns
            // Composer.a.a(). The codes 21 to 24 go in order to head, tail, short head and short
            // tail.
            group.F(-1288933171)
            var headKeyframes = group.t()
            if (headKeyframes == composerCompanion.a()) {
                headKeyframes = SheetDispatchFunction(21)
                group.L(headKeyframes)
            }
            val headInit = headKeyframes as Function1<Any?, Unit>
            group.g()
            val headSpec = k.e(k.f(headInit), null, 0L, 6, null)
            val animationChanged = u0.f or 0x1b0 or (t0.d shl 9)
            val headProgress = v0.a(transition, 0.0f, 1.0f, headSpec, null, group, animationChanged, 8)

            group.F(-1288921491)
            var tailKeyframes = group.t()
            if (tailKeyframes == composerCompanion.a()) {
                tailKeyframes = SheetDispatchFunction(22)
                group.L(tailKeyframes)
            }
            val tailInit = tailKeyframes as Function1<Any?, Unit>
            group.g()
            val tailProgress = v0.a(
                transition, 0.0f, 1.0f, k.e(k.f(tailInit), null, 0L, 6, null), null, group, animationChanged, 8
            )

            group.F(-1288909775)
            var shortHeadKeyframes = group.t()
            if (shortHeadKeyframes == composerCompanion.a()) {
                shortHeadKeyframes = SheetDispatchFunction(23)
                group.L(shortHeadKeyframes)
            }
            val shortHeadInit = shortHeadKeyframes as Function1<Any?, Unit>
            group.g()
            val shortHeadProgress = v0.a(
                transition, 0.0f, 1.0f, k.e(k.f(shortHeadInit), null, 0L, 6, null), null, group, animationChanged, 8
            )

            group.F(-1288897935)
            var shortTailKeyframes = group.t()
            if (shortTailKeyframes == composerCompanion.a()) {
                shortTailKeyframes = SheetDispatchFunction(24)
                group.L(shortTailKeyframes)
            }
            val shortTailInit = shortTailKeyframes as Function1<Any?, Unit>
            group.g()
            val shortTailProgress = v0.a(
                transition, 0.0f, 1.0f, k.e(k.f(shortTailInit), null, 0L, 6, null), null, group, animationChanged, 8
            )

            val sizedModifier = a1.p(d1.a(currentModifier), defaultWidth, strokeWidth)
            group.F(-1288884655)
            val progressColorChanged =
                (((dirty and 0x380) xor 0x180) > 256 && group.changed(currentProgressColor)) || (dirty and 0x180) == 256
            // The non-short-circuiting or evaluates every check on every pass, including each
            // group.E call on the four progress values. Inside a slot test, && consults
            // group.changed or group.l only when the slot bits do not already decide, and a slot
            // code of 32, 256 or 2048 counts as changed outright.
            val invalid =
                ((((dirty and 0x1c00) xor 0xc00) > 2048 && group.l(currentStrokeCap)) || (dirty and 0xc00) == 2048) or
                    progressColorChanged or
                    group.E(headProgress) or
                    group.E(tailProgress) or
                    ((((dirty and 0x70) xor 0x30) > 32 && group.changed(currentTrackColor)) || (dirty and 0x30) == 32) or
                    group.E(shortHeadProgress) or
                    group.E(shortTailProgress)
            var drawer = group.t()
            // A new LineProgressBarDrawer is built when any input is flagged or nothing has been
            // stored yet; otherwise the stored one is reused as onDraw.
            if (invalid || drawer == composerCompanion.a()) {
                drawer = LineProgressBarDrawer(
                    currentProgressColor, currentStrokeCap, currentTrackColor,
                    headProgress, tailProgress, shortHeadProgress, shortTailProgress
                )
                group.L(drawer)
            }
            val onDraw = drawer as Function1<Any?, Unit>
            group.g()
            m.a(sizedModifier, onDraw, group, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        // When group.o() returns null nothing is registered; otherwise LineProgressBarLambda
        // receives the resolved values with the original changed and defaultMask.
        val recomposeScope = group.o()
        recomposeScope?.a(
            LineProgressBarLambda(
                currentModifier, currentTrackColor, currentProgressColor, currentStrokeCap, changed, defaultMask
            )
        )
    }

    /**
     * Places one segment at mid-height between the fractions start and end of the draw width,
     * mirrored in right-to-left layout.
     */
    @JvmStatic
    fun f_2.drawProgressLine(
        start: Float,
        end: Float,
        color: Long,
        strokeWidth: Float,
        strokeCap: Int,
    ) {
        // The size is packed as two floats: width in the high bits, height in the low bits.
        val width = Float.fromBits((d() shr 32).toInt())
        val height = Float.fromBits((d() and 0xffffffffL).toInt())
        val lineHeight = height / 2
        val isLtr = layoutDirection == t.Ltr
        // Example: width 200, start 0.2 and end 0.5 give 40 to 100 left-to-right, and 100 to 160
        // right-to-left.
        val startX = (if (isLtr) start else 1.0f - end) * width
        val endX = (if (isLtr) end else 1.0f - start) * width
        // The clamped path runs only when strokeCap differs from f2.b.a() and the height is at
        // most the width; any other case falls through to the unclamped call.
        if (!f2.e(strokeCap, f2.b.a()) && !(lineHeight * 2 > width)) {
            // Keep the rounded caps inside the bounds of the bar.
            val capOffset = strokeWidth / 2
            // For width 200 and strokeWidth 4 the range is 2 to 198, so an endpoint at 0 or 200 is
            // pulled in by 2.
            val xRange = capOffset..(width - capOffset)
            val strokeStartX = startX.coerceIn(xRange)
            val strokeEndX = endX.coerceIn(xRange)
            // This test uses the input fractions, not the clamped coordinates, and a segment whose
            // start equals its end draws nothing on this path.
            if (abs(end - start) > 0.0f) {
                f_2.Q(
                    this, color,
                    e_2.e((strokeStartX.toRawBits().toLong() shl 32) or (lineHeight.toRawBits().toLong() and 0xffffffffL)),
                    e_2.e((strokeEndX.toRawBits().toLong() shl 32) or (lineHeight.toRawBits().toLong() and 0xffffffffL)),
                    strokeWidth, strokeCap, null, 0.0f, null, 0, 480, null
                )
            }
            return
        }
        // Fallback for the cap that an omitted strokeCap defaults to, or for a bar taller than it
        // is wide. It uses the unclamped points and passes 0 as the cap rather than strokeCap.
        f_2.Q(
            this, color,
            e_2.e((startX.toRawBits().toLong() shl 32) or (lineHeight.toRawBits().toLong() and 0xffffffffL)),
            e_2.e((endX.toRawBits().toLong() shl 32) or (lineHeight.toRawBits().toLong() and 0xffffffffL)),
            strokeWidth, 0, null, 0.0f, null, 0, 496, null
        )
    }

    /**
     * Determinate bar: progress takes slot 0x6. defaultMask bits 2, 4, 8 and 0x10 mark an omitted
     * modifier, track color, progress color and stroke cap. Bit 1 only sets the progress slot to 6
     * and supplies no default value.
     */
    @JvmStatic
    fun AULineProgressBar__5eSR_E(
        progress: Float,
        modifier: Modifier?,
        trackColor: Long,
        progressColor: Long,
        strokeCap: Int,
        composer: Composer?,
        changed: Int,
        defaultMask: Int,
    ) {
        var currentModifier = modifier
        var currentTrackColor = trackColor
        var currentProgressColor = progressColor
        var currentStrokeCap = strokeCap
        val group = composer!!.H(1757254030)
        // The slots here sit one place further than in the indeterminate bar: progress 0x6,
        // modifier 0x30, track 0x180, progress color 0xc00, stroke cap 0x6000.
        var dirty: Int
        if ((defaultMask and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 6) == 0) {
            dirty = (if (group.k(progress)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val defaultModifier = defaultMask and 2
        if (defaultModifier != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or (if (group.E(modifier)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if ((defaultMask and 4) == 0 && group.changed(currentTrackColor)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if ((defaultMask and 8) == 0 && group.changed(currentProgressColor)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if ((defaultMask and 0x10) == 0 && group.l(currentStrokeCap)) 16384 else 8192)
        }
        // The same rule as the indeterminate bar applies, with mask 0x2493 and expected value
        // 9362. That is every slot at its lower code: 2 + 16 + 128 + 1024 + 8192.
        if ((dirty and 0x2493) == 9362 && group.a()) {
            group.e()
        } else {
            group.P()
            if ((changed and 1) != 0 && !group.f()) {
                group.e()
                if ((defaultMask and 4) != 0) {
                    dirty = dirty and 0x380.inv()
                }
                if ((defaultMask and 8) != 0) {
                    dirty = dirty and 0x1c00.inv()
                }
                if ((defaultMask and 0x10) != 0) {
                    dirty = dirty and 0xe000.inv()
                }
            } else {
                if (defaultModifier != 0) {
                    currentModifier = Modifier.a_5
                }
                if ((defaultMask and 4) != 0) {
                    currentTrackColor = AUTokenWidgetKt.AUColor(ColorToken.COLOR_BRAND1, group, 6)
                    dirty = dirty and 0x380.inv()
                }
                if ((defaultMask and 8) != 0) {
                    // Derived from currentTrackColor after that has been resolved, as in the
                    // indeterminate bar.
                    currentProgressColor = j0.q(currentTrackColor, 0.24f, 0.0f, 0.0f, 0.0f, 14, null)
                    dirty = dirty and 0x1c00.inv()
                }
                if ((defaultMask and 0x10) != 0) {
                    currentStrokeCap = f2.b.a()
                    dirty = dirty and 0xe000.inv()
                }
            }
            group.M()
            if (isTraceInProgress()) {
                traceEventStart(
                    1757254030, dirty, -1,
                    "com.alipay.multiplatform.kmp.widgets.antui.load.AULineProgressBar (AULineProgressBar.kt:104)"
                )
            }
            // Progress is given in percent.
            val fraction = (progress / 100.0f).coerceIn(0.0f, 1.0f)
            // Examples: progress 37 gives 0.37, 150 gives 1.0 and -5 gives 0.0. d1.c, the invalid
            // test and LineProgressDraw all take this clamped fraction, not progress.
            val sizedModifier = a1.p(d1.c(currentModifier, fraction, null, 0, 6, null), defaultWidth, strokeWidth)
            group.F(-1288962099)
            // The draw lambda is rebuilt when either color, the cap or the fraction is flagged.
            // Because it holds the fraction, progress values that clamp alike, such as 120 and
            // 150, give it the same value.
            val invalid =
                ((((dirty and 0x1c00) xor 0xc00) > 2048 && group.changed(currentProgressColor)) || (dirty and 0xc00) == 2048) or
                    ((((dirty and 0xe000) xor 0x6000) > 16384 && group.l(currentStrokeCap)) || (dirty and 0x6000) == 16384) or
                    group.k(fraction) or
                    ((((dirty and 0x380) xor 0x180) > 256 && group.changed(currentTrackColor)) || (dirty and 0x180) == 256)
            var drawer = group.t()
            if (invalid || drawer == Composer.a.a()) {
                drawer = LineProgressDraw(currentProgressColor, currentStrokeCap, fraction, currentTrackColor)
                group.L(drawer)
            }
            val onDraw = drawer as Function1<Any?, Unit>
            group.g()
            m.a(sizedModifier, onDraw, group, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        // LineProgressBarContent gets the raw progress, not the fraction, plus the resolved values
        // and the original changed and defaultMask.
        val recomposeScope = group.o()
        recomposeScope?.a(
            LineProgressBarContent(
                progress, currentModifier, currentTrackColor, currentProgressColor, currentStrokeCap, changed, defaultMask
            )
        )
    }
}
