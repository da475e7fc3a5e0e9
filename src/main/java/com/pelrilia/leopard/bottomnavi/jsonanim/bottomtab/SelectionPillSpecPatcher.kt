/*
 * Adapts a shared animation spec for the selection pill by first filtering its segments and then
 * rewriting the pill's horizontal slide to run between the data's source and target center X
 * positions. The per-segment filtering is handed to a StringLookupTask built from the data, while
 * the companion exposes the pill rule to static callers.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.filter.StringLookupTask
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimProperties
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSegmentSpec
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpec
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpecPatcher
import com.pelrilia.leopard.bottomnavi.jsonanim.mapSegments
import com.pelrilia.leopard.bottomnavi.jsonanim.remapTargetProperty

@MpaasClassInfo(
  Level = "product",
  Product = "默认业务",
  BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
  ExportJarName = "api"
)
class SelectionPillSpecPatcher : LpAnimSpecPatcher<SelectionPillAnimData> {
  fun patchSpec(
    spec: LpAnimSpec,
    data: SelectionPillAnimData
  ): LpAnimSpec {
    @Suppress("UNCHECKED_CAST")
    val filteredSpec = spec.mapSegments(StringLookupTask(data) as (String, LpAnimSegmentSpec) -> LpAnimSegmentSpec?)
    // Runs after filtering. With source 120 and target 360, translateX animates from 120 to 360
    // px.
    return filteredSpec.remapTargetProperty(
      target = "selectionPill",
      property = "translateX",
      newStart = data.sourceCenterXPx,
      newEnd = data.targetCenterXPx
    )
  }

  companion object {
    // Drops size segments of the pill, and its opacity segments unless opacity is included.
    private fun SelectionPillAnimData.filterSegment(
      target: String,
      segment: LpAnimSegmentSpec
    ): LpAnimSegmentSpec? {
      // Segments of every other target pass through untouched.
      if (target != "selectionPill") {
        return segment
      }
      // Compares the normalized name, not the raw property string.
      val property = LpAnimProperties.normalizeProperty(segment.property)
      return when {
        !includeOpacity && property == "opacity" -> null
        // Size segments are dropped whatever includeOpacity says. Opacity is dropped only when it
        // is false.
        property == "width" || property == "height" -> null
        else -> segment
      }
    }

    /**
     * With JvmStatic, Java callers can call this without going through Companion.
     */
    @JvmStatic
    fun applySegmentFilter(data: SelectionPillAnimData, target: String, segment: LpAnimSegmentSpec): LpAnimSegmentSpec? =
      data.filterSegment(target, segment)
  }
}
