/*
 * Rewrites the selection pill spec for one run. patchSpec first maps every segment through a
 * DefaultAnimSpecBuilder used as a (target, segment) mapping function. It then sets the start and
 * end of selectionPill translateX to the run's pixel endpoints. filterSegmentSpec has that same
 * mapping shape.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.pelrilia.leopard.filter.DefaultAnimSpecBuilder
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimProperties
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSegmentSpec
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpec
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpecPatcher
import com.pelrilia.leopard.bottomnavi.jsonanim.mapSegments
import com.pelrilia.leopard.bottomnavi.jsonanim.remapTargetProperty

class ExpandSelectionPillSpecPatcher : LpAnimSpecPatcher<ExpandSelectionPillAnimData> {
    companion object {
        // 去掉 selectionPill 的 width/height 段，其余段原样保留
        @JvmStatic
        fun filterSegmentSpec(
            target: String,
            segment: LpAnimSegmentSpec,
        ): LpAnimSegmentSpec? {
            var property = LpAnimProperties.normalizeProperty(segment.property)
            // The check uses the name returned by normalizeProperty, not the raw segment property.
            if (target == "selectionPill" &&
                (property == "width" || property == "height")
            ) {
                // For example, target selectionPill with height gives null, while selectionPill
                // with translateX, or another target with width, comes back unchanged.
                return null
            }
            return segment
        }
    }

    fun patchSpec(spec: LpAnimSpec, data: ExpandSelectionPillAnimData): LpAnimSpec {
        return spec
            .mapSegments(DefaultAnimSpecBuilder() as (String, LpAnimSegmentSpec) -> LpAnimSegmentSpec?)
            .remapTargetProperty(
                target = "selectionPill",
                property = "translateX",
                newStart = data.fromTranslateXPx,
                newEnd = data.toTranslateXPx,
            )
    }
}
