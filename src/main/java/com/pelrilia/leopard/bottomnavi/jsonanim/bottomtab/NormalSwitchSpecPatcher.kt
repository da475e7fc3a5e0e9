/*
 * Adjusts a normal-switch spec to a request before it plays. When includeIconOpacity is true the
 * spec is returned as is; otherwise its segments are mapped through an OpacitySegmentFilter. The
 * companion holds a static filter that removes opacity segments only for the fromIcon and toIcon
 * targets.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.pelrilia.leopard.filter.OpacitySegmentFilter
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimProperties
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSegmentSpec
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpec
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpecPatcher
import com.pelrilia.leopard.bottomnavi.jsonanim.mapSegments

class NormalSwitchSpecPatcher: LpAnimSpecPatcher<NormalSwitchAnimData> {

    companion object {

        /**
         * Delegates to filterIconOpacitySegment; a null result means the segment is removed.
         */
        @JvmStatic
        fun filterSegment(target: String, segment: LpAnimSegmentSpec): LpAnimSegmentSpec? =
            filterIconOpacitySegment(target, segment)

        // Drops the opacity segments of the icon targets; other segments are kept.
        private fun filterIconOpacitySegment(
            target: String,
            segment: LpAnimSegmentSpec
        ): LpAnimSegmentSpec? {
            if (target != "fromIcon" && target != "toIcon") {
                return segment
            }
            // The comparison uses the normalized property name, not the raw segment property; for
            // example, fromIcon with opacity gives null, while a label target is always kept.
            val property = LpAnimProperties.normalizeProperty(segment.property)
            return if (property == "opacity") {
                null
            } else {
                segment
            }
        }
    }

    fun patchSpec(spec: LpAnimSpec, data: NormalSwitchAnimData): LpAnimSpec {
        // Returning early leaves the spec untouched, including every opacity segment.
        if (data.includeIconOpacity) {
            return spec
        }
        return spec.mapSegments(OpacitySegmentFilter() as (String, LpAnimSegmentSpec) -> LpAnimSegmentSpec?)
    }

}
