/*
 * Pure transforms over LpAnimSpec, each returning a new spec through data-class copy and leaving
 * the input unchanged. Segment edits go through mapSegments, which rebuilds every element's
 * segment list. removeProperties uses it to drop properties, and removeEmptyElements can then
 * prune elements left without segments. remapTargetProperty rescales value ranges and scale
 * rescales timing, always comparing property names after normalizeProperty.
 */
@file:MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
@file:JvmName("LpAnimSpecKt")

package com.pelrilia.leopard.bottomnavi.jsonanim

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.animation4.SegmentSpecFunction

/**
 * Returns null when the segment's normalized property is in excludedProperties, else the same
 * segment; the set must already hold normalized names.
 */
fun excludeSegment(
    excludedProperties: Set<String>,
    target: String,
    segment: LpAnimSegmentSpec,
): LpAnimSegmentSpec? {
    return filterSegment(excludedProperties, target, segment)
}

fun LpAnimSpec.removeProperties(
    vararg properties: String,
): LpAnimSpec {
    // Normalizing lets callers pass any spelling that normalizeProperty folds to one name, and
    // duplicates collapse in the set.
    val excluded = properties.map { LpAnimProperties.normalizeProperty(it) }.toSet()
    @Suppress("UNCHECKED_CAST")
    return mapSegments(SegmentSpecFunction(excluded) as (String, LpAnimSegmentSpec) -> LpAnimSegmentSpec?)
}

/**
 * A null from transform drops that segment, but the element stays even when all its segments are
 * dropped.
 */
fun LpAnimSpec.mapSegments(transform: (String, LpAnimSegmentSpec) -> LpAnimSegmentSpec?): LpAnimSpec {
    return copy(
        elements = elements.map { element ->
            element.copy(
                animations = element.animations.mapNotNull { segment ->
                    transform(element.target, segment)
                },
            )
        },
    )
}

/**
 * Linearly maps one property's value range on every element with this target onto
 * newStart..newEnd, marking each changed segment with skipDimensionScale.
 */
fun LpAnimSpec.remapTargetProperty(
    target: String,
    property: String,
    newStart: Float,
    newEnd: Float,
): LpAnimSpec {
    val normalized = LpAnimProperties.normalizeProperty(property)
    return copy(
        elements = elements.map { element ->
            if (element.target != target) {
                return@map element
            }
            // Sorting by startSec makes the first segment's from and the last segment's to the old
            // range, while index keeps each segment's original slot.
            val entries = element.animations.withIndex().filter {
                LpAnimProperties.normalizeProperty(it.value.property) == normalized
            }.sortedBy { it.value.startSec }
            if (entries.isEmpty()) {
                return@map element
            }
            val replacements = mutableMapOf<Int, LpAnimSegmentSpec>()
            val oldStart = entries.first().value.from
            val oldEnd = entries.last().value.to
            val span = oldEnd - oldStart
            // Source range has no length: hold newStart and let only the last segment reach newEnd
            if (kotlin.math.abs(span) < 0.0001f) {
                if (entries.size == 1) {
                    val only = entries.first()
                    replacements[only.index] = only.value.copy(
                        from = newStart,
                        to = newEnd,
                        skipDimensionScale = true,
                    )
                } else {
                    entries.forEachIndexed { index, indexed ->
                        replacements[indexed.index] = if (index == entries.lastIndex) {
                            indexed.value.copy(from = newStart, to = newEnd, skipDimensionScale = true)
                        } else {
                            indexed.value.copy(from = newStart, to = newStart, skipDimensionScale = true)
                        }
                    }
                }
            } else {
                val newSpan = newEnd - newStart
                entries.forEach { indexed ->
                    val segment = indexed.value
                    // E.g. segments 0→50 and 50→100 with new range 10→20: span 100 and newSpan 10
                    // give 10→15 and 15→20.
                    val mappedFrom = newStart + ((segment.from - oldStart) / span) * newSpan
                    val mappedTo = newStart + ((segment.to - oldStart) / span) * newSpan
                    replacements[indexed.index] = segment.copy(
                        from = mappedFrom,
                        to = mappedTo,
                        skipDimensionScale = true,
                    )
                }
            }
            // Lookup by original index keeps segment order and leaves other properties untouched.
            val remappedAnimations = element.animations.mapIndexed { index, segment ->
                replacements[index] ?: segment
            }
            element.copy(animations = remappedAnimations)
        },
    )
}

fun LpAnimSpec.removeEmptyElements(): LpAnimSpec {
    return copy(elements = elements.filter { it.animations.isNotEmpty() })
}

fun LpAnimSpec.scale(
    factor: Float,
): LpAnimSpec {
    // Factor 1 returns the same instance; otherwise times are multiplied, e.g. 0.5 turns 0.2..0.6
    // into 0.1..0.3, while from and to stay.
    if (factor == 1f) return this
    return copy(
        durationSec = this.durationSec * factor,
        elements = this.elements.map { element ->
            element.copy(
                animations = element.animations.map { segment ->
                    segment.copy(
                        startSec = segment.startSec * factor,
                        endSec = segment.endSec * factor,
                    )
                }
            )
        }
    )
}

/**
 * target is unused; only the normalized property decides.
 */
private fun filterSegment(
    excludedProperties: Set<String>,
    target: String,
    segment: LpAnimSegmentSpec,
): LpAnimSegmentSpec? {
    return if (LpAnimProperties.normalizeProperty(segment.property) in excludedProperties) null else segment
}
