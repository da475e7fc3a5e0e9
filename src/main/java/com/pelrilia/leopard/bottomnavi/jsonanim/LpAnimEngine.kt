/*
 * Plays a JSON-described property animation. The spec is first validated against the play context.
 * Its segments are then grouped by target and property into timelines, with scaled values and
 * resolved easing. A single linear ValueAnimator running from 0 to the spec's duration in seconds
 * drives every timeline. On each frame, the current second becomes one value per timeline through
 * piecewise interpolation, and the property applier writes that value to the matching target.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.animation4.AnimationUpdateListener
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.math.roundToLong

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Collaborators default to fresh instances, so callers can inject their own validator, easing
 * factory or applier.
 */
class LpAnimEngine(
    private val validator: LpAnimValidator = LpAnimValidator(),
    private val interpolatorFactory: LpAnimInterpolatorFactory = LpAnimInterpolatorFactory(),
    private val propertyApplier: LpAnimPropertyApplier = LpAnimPropertyApplier()
) {
    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("LpAnimEngine")

    /**
     * 校验、生成 timeline，并驱动本轮 JSON 动画播放。
     */
    fun play(
        spec: LpAnimSpec,
        playContext: LpAnimPlayContext,
        onEnd: (() -> Unit)?
    ): ValueAnimator? {
        // Warnings are logged but do not stop playback. Any error returns null without touching
        // targets or calling onEnd.
        val validationResult = validator.validate(spec, playContext)
        validationResult.warnings.forEach { logger.warn("validation warning: $it") }
        if (!validationResult.isValid) {
            validationResult.errors.forEach { logger.error("validation error: $it") }
            return null
        }

        val timelines = buildTimelines(spec, playContext.options)
        // If no element has any segment, nothing can be animated, so null is returned and onEnd is
        // never called.
        if (timelines.isEmpty()) {
            logger.warn("timeline is empty")
            return null
        }

        // Seconds become milliseconds, e.g. 0.35 s gives 350 ms. A zero or tiny duration rounds to
        // 0 and is raised to 1 ms.
        val defaultDuration = (spec.durationSec * 1000f).roundToLong()
        val duration =
            defaultDuration.coerceAtLeast(1L)
        // The animated value is in seconds, matching segment start and end times. The linear
        // interpolator keeps it proportional to elapsed time, leaving easing to each segment.
        val animator = ValueAnimator.ofFloat(0f, spec.durationSec).apply {
            this.duration = duration
            interpolator = linearInterpolator
            addUpdateListener(AnimationUpdateListener(this@LpAnimEngine, timelines, playContext))
            // 结束时统一定格到 duration 末帧。
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(
                    animation: Animator
                ) {
                    // Android also calls onAnimationEnd after cancel, so a cancelled run still
                    // snaps to the final frame before onEnd runs.
                    applyTimelines(spec.durationSec, timelines, playContext)
                    onEnd?.invoke()
                }
            })
        }
        // 启动前先落一次 0s。
        applyTimelines(0f, timelines, playContext)
        animator.start()
        return animator
    }

    /**
     * 按目标属性聚合 segment，并预解析好可直接执行的 timeline。
     */
    private fun buildTimelines(
        spec: LpAnimSpec,
        options: LpAnimPlayOptions
    ): List<RuntimeTimeline> {
        // Each segment is paired with its element's target and a normalized property name, so
        // names that normalize alike share one timeline.
        val segments =
            spec.elements.flatMap { element ->
                element.animations.map { segment ->
                    Triple(
                        element.target,
                        LpAnimProperties.normalizeProperty(segment.property),
                        segment
                    )
                }
            }
        // groupBy keeps first-seen order. Segments from different elements with the same target
        // and property merge into one timeline.
        return segments
            .groupBy { (target, property, _) -> target to property }
            .map { (key, values) ->
                val (targetKey, property) = key
                // Only layout properties use dimensionScale, and a segment can opt out with
                // skipDimensionScale. For example, from 10 to 20 at scale 1.5 becomes 15 to 30.
                val scale =
                    if (LpAnimProperties.isLayoutProperty(property)) {
                        options.dimensionScale
                    } else {
                        1f
                    }
                // Segments are sorted by start time, which interpolateValue relies on. Equal
                // starts keep their input order.
                RuntimeTimeline(
                    targetKey = targetKey,
                    property = property,
                    segments =
                    values.map { (_, _, segment) ->
                        val applyScale = if (segment.skipDimensionScale) 1f else scale
                        // Easing is resolved once here rather than on every frame.
                        RuntimeSegment(
                            from = segment.from * applyScale,
                            to = segment.to * applyScale,
                            startSec = segment.startSec,
                            endSec = segment.endSec,
                            interpolator = interpolatorFactory.toInterpolator(segment.easing)
                        )
                    }
                        .sortedBy { it.startSec }
                )
            }
    }

    companion object {
        private val linearInterpolator = LinearInterpolator()

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun dispatchUpdate(engine: LpAnimEngine, timelines: List<*>, playContext: LpAnimPlayContext, animation: ValueAnimator) {
            // animatedValue is a Float because the animator is built with ofFloat, and it holds
            // the current time in seconds.
            engine.applyTimelines(animation.animatedValue as Float, timelines as List<RuntimeTimeline>, playContext)
        }
    }

    /**
     * 在所属段内做属性插值，段间取前一段的终值，段外钳制在首末段的起止值。
     */
    private fun interpolateValue(
        timeSec: Float,
        segments: List<RuntimeSegment>
    ): Float {
        if (segments.isEmpty()) {
            return 0f
        }
        val first = segments.first()
        if (timeSec <= first.startSec) {
            return first.from
        }
        var previous: RuntimeSegment? = null
        for (segment in segments) {
            // In a gap between segments, the previous segment's end value is held.
            if (timeSec < segment.startSec) {
                return previous?.to ?: segment.from
            }
            if (timeSec <= segment.endSec) {
                // Example: a segment from 0.2 s to 0.6 s going from 0 to 100 with linear easing
                // gives progress 0.5 and value 50 at 0.4 s.
                val progress = (timeSec - segment.startSec) / (segment.endSec - segment.startSec)
                val eased = segment.interpolator.getInterpolation(progress.coerceIn(0f, 1f))
                return segment.from + (segment.to - segment.from) * eased
            }
            previous = segment
        }
        // Past every segment's end, the value holds at the last segment's end value.
        return segments.last().to
    }

    /**
     * 把当前时刻的数值逐条写到对应目标属性上。
     */
    private fun applyTimelines(
        timeSec: Float,
        timelines: List<RuntimeTimeline>,
        playContext: LpAnimPlayContext
    ) {
        for (timeline in timelines) {
            // Targets missing from the context are skipped silently. A failed apply is only
            // logged, and the other timelines still run.
            val target = playContext.targets[timeline.targetKey] ?: continue
            val value = interpolateValue(timeSec, timeline.segments)
            val result =
                propertyApplier.applyProperty(target, timeline.property, value, playContext.options)
            if (!result) {
                logger.warn("apply property failed, target=${timeline.targetKey}, property=${timeline.property}")
            }
        }
    }

    /**
     * 把原始 segment 收敛为固定顺序、固定插值器的运行时结构。
     */
    private data class RuntimeTimeline(
        val targetKey: String,
        val property: String,
        val segments: List<RuntimeSegment>
    )

    /**
     * 运行时单段描述。
     */
    private data class RuntimeSegment(
        val from: Float,
        val to: Float,
        val startSec: Float,
        val endSec: Float,
        val interpolator: TimeInterpolator
    )
}
