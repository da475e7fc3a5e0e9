/*
 * Checks a parsed animation spec against the runtime play context and collects problems as error
 * and warning strings instead of throwing. validate walks every element and segment, checking
 * duration, target presence, time bounds and finite values, and passes each segment's property to
 * checkProperty. It then calls validateTimelineConsistency, which groups segments by target and
 * normalized property and looks for overlaps, gaps and value jumps. Both helpers append to the
 * same mutable lists that validate creates, and the result is built from those lists at the end.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim

import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.math.abs

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class LpAnimValidator {

    fun validate(spec: LpAnimSpec, playContext: LpAnimPlayContext): LpAnimValidationResult {
        val errors = ArrayList<String>()
        val warnings = ArrayList<String>()
        val options = playContext.options

        // A zero or negative duration is an error, and every segment's end is later compared
        // against this same value.
        if (spec.durationSec <= 0f) {
            errors += "animation duration must be > 0"
        }

        spec.elements.forEachIndexed { i, element ->
            if (element.target.isBlank()) errors += "element[$i] target should not be blank"
            if (element.animations.isEmpty()) errors += "element[$i] animations should not be empty"
            // A target missing from the runtime map is reported only when autoCancelPrevious is
            // on; otherwise it goes unreported here.
            if (options.autoCancelPrevious && !playContext.targets.containsKey(element.target)) {
                errors += "target [${element.target}] is missing in runtime target map"
            }

            element.animations.forEachIndexed { segIndex, segment ->
                if (segment.endSec <= segment.startSec) {
                    // A zero-length segment, with end equal to start, also fails this check.
                    errors += "segment[$segIndex] end should be greater than start, target=${element.target}, property=${segment.property}"
                }
                if (segment.startSec < 0f || segment.endSec < 0f) {
                    errors += "segment[$segIndex] start/end should be >= 0, target=${element.target}, property=${segment.property}"
                }
                // Small tolerance absorbs float rounding at the end of the timeline
                if (segment.endSec > spec.durationSec + 0.0001f) {
                    // Example: with duration 1.0, an end of 1.00005 passes, while an end of 1.001
                    // is reported.
                    errors += "segment[$segIndex] end exceeds duration, target=${element.target}, property=${segment.property}"
                }

                val from = segment.from
                val to = segment.to
                if (from.isInfinite() || from.isNaN() || to.isInfinite() || to.isNaN()) {
                    // NaN and infinite values in from or to produce a single combined message for
                    // the segment.
                    errors += "segment[$segIndex] from/to should be finite, target=${element.target}, property=${segment.property}"
                }

                // Runs once per segment, so a property used by several segments of one target is
                // reported once for each of them.
                checkProperty(
                    target = element.target,
                    property = segment.property,
                    playContext = playContext,
                    strict = options.strictPropertySupport,
                    errors = errors,
                    warnings = warnings
                )
            }
        }

        // Runs even when errors were already found, so one result can hold both per-segment and
        // timeline problems.
        validateTimelineConsistency(spec, options, errors, warnings)
        return LpAnimValidationResult(errors = errors, warnings = warnings)
    }

    fun checkProperty(
        target: String,
        property: String,
        playContext: LpAnimPlayContext,
        strict: Boolean,
        errors: MutableList<String>,
        warnings: MutableList<String>
    ) {
        // Built-in animatable properties pass first; only other properties need a per-target extra
        // applier.
        if (LpAnimProperties.isAnimatable(property)) return
        // A missing target or a null applier map makes this false through the == true check, so
        // the property counts as unsupported.
        val hasExtra = playContext.targets[target]?.extraPropertyAppliers?.containsKey(property) == true
        if (hasExtra) return

        val message = "unsupported property [$property] for target [$target]"
        if (strict) errors += message else warnings += message
    }

    fun validateTimelineConsistency(
        spec: LpAnimSpec,
        options: LpAnimPlayOptions,
        errors: MutableList<String>,
        warnings: MutableList<String>
    ) {
        // Segments grouped by (target, normalized property)
        val byPropertyKey = spec.elements.flatMap { element ->
            element.animations.map { segment ->
                Triple(
                    element.target,
                    LpAnimProperties.normalizeProperty(segment.property),
                    segment
                )
            }
        }.groupBy { it.first to it.second }

        // Segments whose property names normalize to the same name share one timeline, so they can
        // overlap each other.
        byPropertyKey.forEach { (targetProperty, segments) ->
            val orderedSegments = segments.map { it.third }.sortedBy { it.startSec }
            // Holds the segment just before current in start order, so each segment is compared
            // only with its immediate predecessor.
            var previous: LpAnimSegmentSpec? = null
            orderedSegments.forEach { current ->
                val prev = previous
                if (prev != null) {
                    // Example: after prev [0, 0.5], a start of 0.4 is an overlap error, while a
                    // start of 0.49995 falls inside the tolerance and is accepted.
                    if (current.startSec < prev.endSec - 0.0001f) {
                        errors += "overlapping segments detected, target=${targetProperty.first}, property=${targetProperty.second}, " +
                            "prev=[${prev.startSec},${prev.endSec}], current=[${current.startSec},${current.endSec}]"
                    } else if (current.startSec > prev.endSec + 0.0001f) {
                        // A gap is only a warning, because the message states that the engine
                        // holds the previous value.
                        warnings += "segment gap detected, target=${targetProperty.first}, property=${targetProperty.second}, " +
                            "prevEnd=${prev.endSec}, nextStart=${current.startSec}. engine will hold previous value in the gap."
                    }

                    // Continuity is checked whether the pair overlapped, left a gap or met
                    // exactly. Example: prev.to 1.0, current.from 0.8, tolerance 0.1 gives delta
                    // 0.2 and a warning.
                    if (options.enforceContinuity) {
                        val delta = abs(prev.to - current.from)
                        if (delta > options.continuityTolerance) {
                            warnings += "discontinuous value between segments, target=${targetProperty.first}, property=${targetProperty.second}, " +
                                "prevTo=${prev.to}, currentFrom=${current.from}, delta=$delta"
                        }
                    }
                }
                // Advances even after an overlap, so the next segment is compared with this one
                // and not with the earlier one.
                previous = current
            }
        }
    }
}
