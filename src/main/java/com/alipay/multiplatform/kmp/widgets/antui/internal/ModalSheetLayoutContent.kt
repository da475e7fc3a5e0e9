/*
 * Composes the modal bottom sheet body inside a box-with-constraints scope in two parts. First
 * comes a full-size box holding the header and a scrim. Then comes a Surface whose modifier chain
 * adds alignment and a width cap, optional nested scrolling, an offset taken from the sheet state,
 * anchored dragging, anchors derived from the measured height, and optional semantics. Every
 * callback that captures state or scope (dismiss, scroll connection, offset mapper, semantics) is
 * cached in the composer slot and rebuilt only when what it captures changes. The swipeable flag
 * turns on both nested scrolling and semantics, and it gates dragging.
 */
package com.alipay.multiplatform.kmp.widgets.antui.internal

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.kmp_framework_ui.BranchedLambda
import com.alipay.multiplatform.common.kmp_framework_ui.SheetOffsetMapper

import kotlinx.coroutines.CoroutineScope

import app.expr.d4
import app.expr.i
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.MutableState as r1
import x.i0.x_2
import x.j1.d_2
import androidx.compose.ui.node.h
import x.m0.a1
import x.m0.j
import x.o1.e_2
import x.o1.k
import x.u2.r

/** Body of ModalBottomSheetLayout's BoxWithConstraints: the layout content, the scrim and the draggable sheet surface. */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class ModalSheetLayoutContent(
    private val swipeable: Boolean,
    private val state: ModalBottomSheetState,
    private val colors: x_2,
    private val offsetState: r1<*>,
    private val scope: CoroutineScope,
    private val shape: Shape,
    private val backgroundColor: Long,
    private val elevation: Float,
    private val header: Function2<Any?, Any?, Any?>,
    private val contentColor: Long,
    private val scrimEnabled: Boolean,
    private val content: Function3<Any?, Any?, Any?, Any?>
) : (j, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(boxScope: j, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 1-2 are zero when the caller gave no change information for boxScope. They are then
        // filled from composer.E(boxScope): 4 when it returns true, 2 otherwise.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.E(boxScope)) 4 else 2)
        }
        // 0x13 keeps bits 0, 1 and 4. For example, changed = 16 with composer.E false gives dirty
        // 18, and 18 and 0x13 = 18, so the body may be skipped. With composer.E true, dirty is 20,
        // 20 and 0x13 = 16, and the body runs.
        if ((dirty and 0x13) == 18 && composer.a()) {
            composer.e()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(1902660441, dirty, -1,
                "com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetLayout.<anonymous> (AUModalBottomSheet.kt:567)")
        }
        // fullHeight is an integer from the box scope, converted to Float. It is later given with
        // state to the anchors modifier.
        val fullHeight = x.o3.b_2.k(boxScope.c()).toFloat()
        var baseModifier: Modifier = Modifier
        val fillModifier = a1.e(baseModifier, 0.0f, 1, null)
        val alignment = e_2.a

        // Box holding the layout content and the scrim
        val measurePolicy = x.m0.e_2.g(alignment.n(), false)
        val compositeKeyHash = i.a(composer, 0)
        val localMap = composer.y()
        val modifier = k.e(composer, fillModifier)
        val companion = h.g2
        val constructor = companion.a()
        if (composer.I() == null) {
            i.c()
        }
        composer.C()
        if (composer.G()) {
            composer.v(constructor)
        } else {
            composer.d()
        }
        val updater = d4.a(composer)
        d4.b(updater, measurePolicy, companion.c())
        d4.b(updater, localMap, companion.e())
        val setCompositeKeyHash = companion.b()
        if (updater.G() || updater.t() != compositeKeyHash) {
            updater.L(compositeKeyHash)
            updater.b(compositeKeyHash, setCompositeKeyHash)
        }
        d4.b(updater, modifier, companion.d())
        val scopeInstance = x.m0.h.a
        // The header is emitted before the scrim, so the scrim comes later in this box's child
        // order.
        header.invoke(composer, 0)
        composer.F(2107800593)
        val invalid = composer.u(state) or composer.u(scope)
        var dismissValue = composer.t()
        // The slot holds Composer.Empty on first composition. The dismiss callback captures state
        // and scope, so it is rebuilt when either check reports a change.
        if (invalid || dismissValue == Composer.Empty) {
            dismissValue = ModalSheetSnapCoroutine(state, scope, 0)
            composer.L(dismissValue)
        }
        val onDismiss = dismissValue as Function0<Unit>
        composer.g()
        val targetValue = state.anchoredDraggableState.targetValue
        // This reads targetValue, not currentValue. The scrim therefore shows as soon as the sheet
        // heads toward any value other than Hidden, before it settles there.
        val visible = targetValue != ModalBottomSheetValue.Hidden
        AUModalBottomSheetKt.`_access$Scrim_euL9pac`(contentColor, onDismiss, visible, scrimEnabled, composer, 0, 0)
        composer.A()

        // Sheet modifier chain
        val sheetModifier = a1.g(a1.u(boxScope.a(baseModifier, alignment.l()), 0.0f,
            AUModalBottomSheetKt.`access$getMaxModalBottomSheetWidth$p`(), 1, null), 0.0f, 1, null)
        composer.F(935066054)
        val nestedScrollModifier: Modifier
        // The nested scroll connection is built only for swipeable sheets. It captures
        // offsetState, the draggable state and colors, and is rebuilt when the draggable state
        // changes. Otherwise the plain Modifier adds nothing to the chain.
        if (swipeable) {
            val draggableState = state.anchoredDraggableState
            composer.F(935069185)
            val changedState = composer.E(draggableState)
            var connectionValue = composer.t()
            if (changedState || connectionValue == Composer.Empty) {
                connectionValue = AUModalBottomSheetKt.`_access$ConsumeSwipeWithinBottomSheetBoundsNestedScrollConnection`(
                    offsetState, state.anchoredDraggableState, colors)
                composer.L(connectionValue)
            }
            val connection = connectionValue as x.e2.a_2
            composer.g()
            nestedScrollModifier = x.e2.c_2.b(baseModifier, connection, null, 2, null)
        } else {
            nestedScrollModifier = baseModifier
        }
        composer.g()
        val combinedModifier = sheetModifier.then(nestedScrollModifier)
        composer.F(935086026)
        val stateChanged = composer.u(state)
        var offsetValue = composer.t()
        // The offset mapper depends only on state, so it is cached per state instance.
        if (stateChanged || offsetValue == Composer.Empty) {
            offsetValue = SheetOffsetMapper(state, 0)
            composer.L(offsetValue)
        }
        val offsetMapper = offsetValue as Function1<Any?, Any?>
        composer.g()
        val offsetModifier = x.m0.j0.a(combinedModifier, offsetMapper)
        val draggableState = state.anchoredDraggableState
        // Dragging needs both swipeable and a current value other than Hidden. For example,
        // swipeable = true with currentValue Hidden gives false, even while targetValue is already
        // moving away from Hidden.
        val dragEnabled = swipeable && state.anchoredDraggableState.currentValue != ModalBottomSheetValue.Hidden
        // offsetState must hold a Boolean here, because its value is cast directly. The same
        // offsetState is also passed to the draggable modifier and to the scroll connection.
        val anchoredModifier = AUModalBottomSheetKt.`_access$modalBottomSheetAnchors`(
            AUAnchoredDraggableKt.`anchoredDraggable$default`(offsetModifier, draggableState, colors, offsetState,
                dragEnabled, false, null, false, 112, null),
            state, fullHeight, offsetState.value as Boolean)
        composer.F(935111283)
        // Semantics are added by reassigning baseModifier. When swipeable is false it stays the
        // plain Modifier, so the later then() call leaves the chain unchanged.
        if (swipeable) {
            composer.F(935113448)
            val invalidSemantics = composer.u(state) or composer.u(scope)
            var semanticsValue = composer.t()
            if (invalidSemantics || semanticsValue == Composer.Empty) {
                semanticsValue = BranchedLambda(state, scope, 1)
                composer.L(semanticsValue)
            }
            val properties = semanticsValue as Function1<Any?, Any?>
            composer.g()
            baseModifier = r.c(baseModifier, false, properties, 1, null)
        }
        composer.g()
        val surfaceModifier = anchoredModifier.then(baseModifier)
        val color = x.v1.j0.d.i()
        // The wrapper's group key equals the trace key used inside ModalSheetContentWrapper.
        val surfaceContent = d_2.d(-1623287139, true, ModalSheetContentWrapper(content), composer, 54)
        val sheetElevation = elevation
        // The Surface gets the full drag, offset and semantics chain, the given shape, background
        // color and elevation, and draws content through the wrapper.
        AUSurfaceKt.Surface_F_jzlyU(surfaceModifier, shape, backgroundColor, color, null, sheetElevation,
            surfaceContent, composer, 1575936, 16)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
