/*
 * Holds the state of a drag that rests on value-keyed anchor positions: the offset, the settled
 * value and the value a running animation heads for. Drag deltas move the offset through
 * dispatchRawDelta. On release, settle gets a value from computeTarget using offset, velocity and
 * thresholds, then animateTo moves there. Snaps and animations run under one MutatorMutex, so a
 * newer one cancels the running one. updateAnchors repositions the offset only when that mutex is
 * free.
 */
package com.alipay.multiplatform.kmp.widgets.antui.internal

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import kotlin.math.abs

/** Anchors of a drag: each value at a position, in declaration order. */
interface DraggableAnchors<T> {
    fun positionOf(value: T): Float
    fun hasAnchorFor(value: T): Boolean
    fun closestAnchor(position: Float): T?
    fun closestAnchor(position: Float, searchUpwards: Boolean): T?
    fun minAnchor(): Float
    fun maxAnchor(): Float
    val size: Int
}

/**
 * Backs the anchors with a map; an unknown value or an empty map yields NaN positions, which this
 * state reads as "no anchor".
 */
private class MapDraggableAnchors<T>(private val anchors: Map<T, Float>) : DraggableAnchors<T> {
    override fun positionOf(value: T) = anchors[value] ?: Float.NaN
    override fun hasAnchorFor(value: T) = anchors.containsKey(value)
    override fun closestAnchor(position: Float): T? = anchors.minByOrNull { abs(position - it.value) }?.key
    /**
     * Only anchors on the requested side of position, or at it, qualify; anchors 0, 400, 800 at
     * position 300 give 400 searching upwards and 0 downwards.
     */
    override fun closestAnchor(position: Float, searchUpwards: Boolean): T? = anchors
        .filter { if (searchUpwards) it.value >= position else it.value <= position }
        .minByOrNull { abs(position - it.value) }?.key
    override fun minAnchor() = anchors.values.minOrNull() ?: Float.NaN
    override fun maxAnchor() = anchors.values.maxOrNull() ?: Float.NaN
    override val size get() = anchors.size
    /**
     * Value equality lets updateAnchors ignore an identical anchor set rebuilt by a new layout
     * pass.
     */
    override fun equals(other: Any?) = other is MapDraggableAnchors<*> && other.anchors == anchors
    override fun hashCode() = anchors.hashCode()
}

/** Builds anchors from [builder] (value.at(position) per anchor). */
internal fun <T> DraggableAnchors(builder: DraggableAnchorsConfig<T>.() -> Unit): DraggableAnchors<T> =
    MapDraggableAnchors(DraggableAnchorsConfig<T>().apply(builder).anchors)

/**
 * State of a drag between anchors: offset, the settled value, the value a drag or animation
 * heads for; positional/velocity thresholds decide where a released drag settles.
 */
class AnchoredDraggableState<T>(
    initialValue: T,
    internal val positionalThreshold: (totalDistance: Float) -> Float,
    internal val velocityThreshold: () -> Float,
    val animationSpec: AnimationSpec<Float>,
    @get:JvmName("getConfirmValueChange\$kmp_framework_ui_kmp_release")
    val confirmValueChange: (T) -> Boolean = { true },
) {
    private val mutex = MutatorMutex()

    var currentValue: T by mutableStateOf(initialValue)
        private set

    /** Value a running drag or animation heads for; null when none. */
    @JvmField
    val dragTarget: MutableState<T?> = mutableStateOf(null)

    var offset: Float by mutableFloatStateOf(Float.NaN)
        private set

    var lastVelocity: Float by mutableFloatStateOf(0f)
        private set

    var anchors: DraggableAnchors<T> by mutableStateOf(MapDraggableAnchors(emptyMap()))
        private set

    // Without an animation this is where a zero-velocity release would settle, so only the
    // positional threshold counts.
    val targetValue: T by derivedStateOf {
        dragTarget.value ?: if (!offset.isNaN()) computeTarget(offset, currentValue, 0f) else currentValue
    }

    @get:JvmName("getClosestValue\$kmp_framework_ui_kmp_release")
    val closestValue: T by derivedStateOf {
        // The anchor the offset is moving toward from currentValue, searched on the offset's side;
        // it equals currentValue while the offset sits on its anchor.
        dragTarget.value ?: if (offset.isNaN() || anchors.positionOf(currentValue).let { it == offset || it.isNaN() }) currentValue
        else anchors.closestAnchor(offset, anchors.positionOf(currentValue) < offset) ?: currentValue
    }

    /** Fraction of the way from the current anchor to the closest one (1 when they coincide). */
    val progress: Float
        get() {
            val from = anchors.positionOf(currentValue)
            val distance = anchors.positionOf(closestValue) - from
            if (distance.isNaN() || abs(distance) <= 1e-6f) return 1f
            // E.g. current anchor 800, closest 400, offset 700: (700 − 800) / (400 − 800) = 0.25.
            val fraction = (requireOffset() - from) / distance
            return if (fraction < 1e-6f) 0f else if (fraction > 0.999999f) 1f else fraction
        }

    val isAnimationRunning: Boolean get() = dragTarget.value != null

    internal val dragScope: AnchoredDragScope = object : AnchoredDragScope {
        override fun dragTo(newOffset: Float, lastKnownVelocity: Float) {
            offset = newOffset
            lastVelocity = lastKnownVelocity
        }
    }

    fun requireOffset(): Float {
        check(!offset.isNaN()) { "The offset was read before being initialized. Did you access the offset in a phase before layout, like effects or composition?" }
        return offset
    }

    fun updateCurrentValue(value: T) {
        currentValue = value
    }

    /** Replaces the anchors; the offset moves to [newTarget]'s anchor when no drag runs. */
    fun updateAnchors(newAnchors: DraggableAnchors<T>, newTarget: T = if (!offset.isNaN()) targetValue else currentValue) {
        if (anchors != newAnchors) {
            anchors = newAnchors
            // tryMutate does nothing while a snap or animation holds the mutex; the running
            // animation keeps its old target position and currentValue is not changed here.
            mutex.tryMutate {
                val position = newAnchors.positionOf(newTarget)
                if (!position.isNaN()) {
                    dragScope.dragTo(position)
                    dragTarget.value = null
                }
                currentValue = newTarget
            }
        }
    }

    /** The value a drag released at [offset] with [velocity] settles on. */
    fun computeTarget(offset: Float, currentValue: T, velocity: Float): T {
        val currentPosition = anchors.positionOf(currentValue)
        if (currentPosition == offset || currentPosition.isNaN()) return currentValue
        val upwards = currentPosition < offset
        // A fast release picks the nearest anchor in the direction of the velocity's sign,
        // whatever the distance travelled.
        if (abs(velocity) >= abs(velocityThreshold())) {
            return anchors.closestAnchor(offset, if (upwards) velocity >= 0 else velocity > 0) ?: currentValue
        }
        val next = anchors.closestAnchor(offset, upwards) ?: return currentValue
        // E.g. current anchor 400, next 800, threshold 56: a release at 460 passes 456 and settles
        // on 800, one at 450 returns to 400.
        val threshold = abs(positionalThreshold(abs(currentPosition - anchors.positionOf(next))))
        val reached = if (upwards) offset >= currentPosition + threshold else offset <= currentPosition - threshold
        return if (reached) next else currentValue
    }

    /** Adds [delta] to the offset, kept within the anchors; returns what was consumed. */
    fun dispatchRawDelta(delta: Float): Float {
        val old = if (offset.isNaN()) 0f else offset
        // An unset offset counts as 0. With no anchors both bounds are NaN, every comparison is
        // false and the delta passes unclamped.
        val new = (old + delta).coerceIn(anchors.minAnchor(), anchors.maxAnchor())
        offset = new
        return new - old
    }

    // Jumps with no animation and cancels a running one; the value is adopted even without an
    // anchor, and confirmValueChange is not asked.
    suspend fun snapTo(targetValue: T) = mutex.mutate {
        val position = anchors.positionOf(targetValue)
        if (!position.isNaN()) dragScope.dragTo(position)
        currentValue = targetValue
        dragTarget.value = null
    }

    suspend fun animateTo(targetValue: T, velocity: Float = lastVelocity) = mutex.mutate(MutatePriority.Default) {
        val position = anchors.positionOf(targetValue)
        if (!position.isNaN()) {
            try {
                dragTarget.value = targetValue
                animate(if (offset.isNaN()) 0f else offset, position, velocity, animationSpec) { value, v ->
                    dragScope.dragTo(value, v)
                }
                currentValue = targetValue
            } finally {
                dragTarget.value = null
                val closest = anchors.closestAnchor(offset)
                if (closest != null && abs(offset - anchors.positionOf(closest)) <= 0.5f && confirmValueChange(closest)) currentValue = closest
            }
        } else if (confirmValueChange(targetValue)) {
            currentValue = targetValue
        }
    }

    /** Settles a released drag on the value its offset and [velocity] point to. */
    suspend fun settle(velocity: Float) {
        val previous = currentValue
        val target = computeTarget(requireOffset(), previous, velocity)
        // A refused target animates back to the value held before the drag.
        if (confirmValueChange(target)) animateTo(target, velocity) else animateTo(previous, velocity)
    }
}
