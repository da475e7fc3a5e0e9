/*
 * Builds a modal bottom sheet on AnchoredDraggableState. ModalBottomSheetState wraps the drag
 * state and turns its dp thresholds into pixels with a density that must be set before a drag is
 * settled. ModalBottomSheetLayout draws the content, a scrim while the sheet is not heading for
 * Hidden, and the sheet column. That column follows the drag offset, feeds vertical drags to
 * dispatchRawDelta and settle, and rebuilds the anchors when its size changes. show, expand and
 * hide animate the same state from a coroutine.
 */
package com.alipay.multiplatform.kmp.widgets.antui.internal

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.common.kmp_framework_ui.ModalBottomSheetAnchors
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import com.alipay.multiplatform.kmp.widgets.antui.tokens.OpacityToken
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Distance a slow release must travel past the current anchor to switch; converted with the
 * state's density each time computeTarget runs.
 */
internal val ModalBottomSheetPositionalThreshold = 56.dp
/**
 * Release speed at or above which computeTarget follows the fling direction rather than the
 * distance.
 */
internal val ModalBottomSheetVelocityThreshold = 125.dp

/**
 * State of a modal bottom sheet: an anchored drag over Hidden / HalfExpanded / Expanded whose
 * thresholds (56.dp positional, 125.dp/s velocity) need the density the layout hands in.
 */
class ModalBottomSheetState(
    initialValue: ModalBottomSheetValue,
    animationSpec: AnimationSpec<Float> = AnchoredDraggableDefaults.animationSpec,
    val isSkipHalfExpanded: Boolean = false,
    confirmValueChange: (ModalBottomSheetValue) -> Boolean = { true },
) {
    constructor(
        initialValue: ModalBottomSheetValue,
        density: Density,
        animationSpec: AnimationSpec<Float>,
        confirmValueChange: (ModalBottomSheetValue) -> Boolean,
        isSkipHalfExpanded: Boolean,
    ) : this(initialValue, animationSpec, isSkipHalfExpanded, confirmValueChange) {
        this.density = density
    }

    // Null until the density constructor, rememberModalBottomSheetState or the layout sets it;
    // reading a threshold before then fails in requireDensity.
    @set:JvmName("setDensity\$kmp_framework_ui_kmp_release")
    var density: Density? = null

    internal fun requireDensity() = requireNotNull(density) {
        "The density on ModalBottomSheetState ($this) was not set."
    }

    @get:JvmName("getAnchoredDraggableState\$kmp_framework_ui_kmp_release")
    val anchoredDraggableState = AnchoredDraggableState(
        initialValue = initialValue,
        positionalThreshold = { with(requireDensity()) { ModalBottomSheetPositionalThreshold.toPx() } },
        velocityThreshold = { with(requireDensity()) { ModalBottomSheetVelocityThreshold.toPx() } },
        animationSpec = animationSpec,
        confirmValueChange = confirmValueChange,
    )

    // With the half state skipped, starting half expanded throws IllegalArgumentException.
    init {
        if (isSkipHalfExpanded) {
            require(initialValue != ModalBottomSheetValue.HalfExpanded) {
                "The initial value must not be set to HalfExpanded if skipHalfExpanded is set to true."
            }
        }
    }

    val currentValue: ModalBottomSheetValue get() = anchoredDraggableState.currentValue
    val targetValue: ModalBottomSheetValue get() = anchoredDraggableState.targetValue
    val progress: Float get() = anchoredDraggableState.progress
    val isVisible: Boolean get() = anchoredDraggableState.currentValue != ModalBottomSheetValue.Hidden
    // Depends on the anchors built from the sheet's measured size, so it is false before the first
    // layout.
    val hasHalfExpandedState: Boolean
        get() = anchoredDraggableState.anchors.hasAnchorFor(ModalBottomSheetValue.HalfExpanded)

    fun requireOffset() = anchoredDraggableState.requireOffset()

    /** Half expands when the sheet has that state, else expands. */
    suspend fun show() = animateTo(if (hasHalfExpandedState) ModalBottomSheetValue.HalfExpanded else ModalBottomSheetValue.Expanded)

    suspend fun halfExpand() {
        if (hasHalfExpandedState) animateTo(ModalBottomSheetValue.HalfExpanded)
    }

    // Does nothing before an Expanded anchor exists; hide has no such check and, without an
    // anchor, sets Hidden directly if confirmValueChange accepts it.
    suspend fun expand() {
        if (anchoredDraggableState.anchors.hasAnchorFor(ModalBottomSheetValue.Expanded)) animateTo(ModalBottomSheetValue.Expanded)
    }

    suspend fun hide() = animateTo(ModalBottomSheetValue.Hidden)

    suspend fun animateTo(target: ModalBottomSheetValue, velocity: Float = anchoredDraggableState.lastVelocity) =
        anchoredDraggableState.animateTo(target, velocity)

    suspend fun snapTo(target: ModalBottomSheetValue) = anchoredDraggableState.snapTo(target)
}

/** The state with its density known from the start (the form Java callers use). */
@JvmName("ModalBottomSheetState")
internal fun modalBottomSheetState(
    initialValue: ModalBottomSheetValue,
    density: Density,
    animationSpec: AnimationSpec<Float>,
    confirmValueChange: (ModalBottomSheetValue) -> Boolean,
    isSkipHalfExpanded: Boolean,
) = ModalBottomSheetState(initialValue, density, animationSpec, confirmValueChange, isSkipHalfExpanded)

object ModalBottomSheetDefaults {
    val Elevation: Dp = 0.dp

    /** Black at the mask opacity token. */
    val scrimColor: Color
        @Composable get() = AUColor(ColorToken.COLOR_BLACK, OpacityToken.OPACITY_MASK)
}

/** A sheet state kept across recompositions; [isHideable] false keeps drags and scrim taps from settling on Hidden. */
@Composable
fun rememberModalBottomSheetState(
    initialValue: ModalBottomSheetValue,
    animationSpec: AnimationSpec<Float> = AnchoredDraggableDefaults.animationSpec,
    confirmValueChange: (ModalBottomSheetValue) -> Boolean = { true },
    isHideable: Boolean = true,
): ModalBottomSheetState {
    val density = LocalDensity.current
    // remember has no keys, so the first initialValue, animationSpec, confirmValueChange and
    // isHideable stay in use; only density is refreshed each composition.
    return remember {
        // With isHideable false, Hidden is refused before the caller's check is asked, so settle
        // animates a drag that would hide back to the previous value.
        ModalBottomSheetState(initialValue, density, animationSpec, { (isHideable || it != ModalBottomSheetValue.Hidden) && confirmValueChange(it) }, false)
    }.also { it.density = density }
}

/**
 * [content] with a bottom sheet over it: the sheet ([sheetContent]) slides between the anchors of [sheetState]
 * (ModalBottomSheetAnchors: Hidden below the screen, HalfExpanded at half height, Expanded at its own height),
 * can be dragged when [isExpanded], and a scrim covers [content] while it is shown; tapping the scrim hides the
 * sheet when [isCancelable].
 */
@Composable
fun ModalBottomSheetLayout(
    sheetContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    isCancelable: Boolean = true,
    isExpanded: Boolean = true,
    sheetShape: Shape? = null,
    sheetElevation: Dp = ModalBottomSheetDefaults.Elevation,
    sheetBackgroundColor: Color = AUColor(ColorToken.COLOR_CARD),
    scrimColor: Color = ModalBottomSheetDefaults.scrimColor,
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    // Runs after each applied composition, so the thresholds use the density of the latest
    // composition even for a state built elsewhere.
    SideEffect { sheetState.density = density }
    BoxWithConstraints(modifier.fillMaxSize()) {
        // The sheet is offset from the top of this box; fullHeight in px is what
        // ModalBottomSheetAnchors gets and where the sheet sits before the drag state has an
        // offset.
        val fullHeight = constraints.maxHeight.toFloat()
        Box(Modifier.fillMaxSize()) { content() }
        // Keyed on targetValue, so the scrim goes as soon as a hide animation starts and appears
        // as soon as a show starts.
        if (sheetState.targetValue != ModalBottomSheetValue.Hidden) {
            val tap = if (isCancelable) Modifier.pointerInput(sheetState) { detectTapGestures { scope.launch { sheetState.hide() } } } else Modifier
            Canvas(Modifier.fillMaxSize().then(tap)) { drawRect(scrimColor) }
        }
        val drag = sheetState.anchoredDraggableState
        val shape = sheetShape ?: RoundedCornerShape(0.dp)
        Column(
            Modifier.align(Alignment.TopCenter).fillMaxWidth()
                .offset { IntOffset(0, (if (drag.offset.isNaN()) fullHeight else drag.offset).roundToInt()) }
                .draggable(
                    rememberDraggableState { drag.dispatchRawDelta(it) }, Orientation.Vertical,
                    enabled = isExpanded && sheetState.currentValue != ModalBottomSheetValue.Hidden,
                    onDragStopped = { velocity -> drag.settle(velocity) },
                )
                .onSizeChanged { drag.updateAnchors(DraggableAnchors(ModalBottomSheetAnchors(fullHeight, sheetState, it))) }
                .shadow(sheetElevation, shape).clip(shape).background(sheetBackgroundColor, shape),
            content = sheetContent,
        )
    }
}
