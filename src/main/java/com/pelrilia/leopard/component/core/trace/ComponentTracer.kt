/*
 * Collects TracePoint objects in insertion order; addPoint appends to one mutable list and
 * getPoints returns that same list, not a copy.
 */
package com.pelrilia.leopard.component.core.trace

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class ComponentTracer {
    private var tracePoints: MutableList<TracePoint> = mutableListOf()
    fun addPoint(point: TracePoint) {
        tracePoints.add(point)
    }

    fun getPoints(): List<TracePoint> {
        return tracePoints
    }
}
