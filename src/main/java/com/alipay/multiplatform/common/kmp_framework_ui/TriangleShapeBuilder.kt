/*
 * Feeds three points, taken from a packed size cast to x.u1.k, into a shape object cast to x.v1.m1
 * through one h call and two r calls. It then calls close and returns Unit. Which set of points is
 * used depends only on whether visible equals TRIANGLE_VISIBLE_TOP.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.TriangleVisible

class TriangleShapeBuilder(
    visible: TriangleVisible,
) : Function3<Any?, Any?, Any?, Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * This field is nullable, and null or any value other than TRIANGLE_VISIBLE_TOP selects the
     * second set of points.
     */
    @JvmField
    var visible: TriangleVisible? = null

    init {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(visible))
        } else {
            null
        }
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.visible = visible
        }
    }

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(o, o1, o2, Any::class.java, Any::class.java, Any::class.java, Any::class.java),
                this,
                redirect,
                "1"
            )
            if (result.isSupported) {
                return result.result
            }
        }
        val shape = o as x.v1.m1
        val size = o1 as x.u1.k
        val layoutDirection = o2 as x.o3.t
        // The packed size holds the width in the upper and the height in the lower 32 bits
        if (visible == TriangleVisible.TRIANGLE_VISIBLE_TOP) {
            shape.h(0f, 0f)
            shape.r(0f, Float.fromBits((size.m() and 0xffffffffL).toInt()) - 0f)
            shape.r(Float.fromBits((size.m() shr 32).toInt()) - 0f, 0f)
        } else {
            // With 40 by 20, this branch gives h(39, 0), r(0, 19) and r(40, 20). Float.fromBits
            // reads each 32-bit half as a float bit pattern, not as an integer.
            shape.h(Float.fromBits((size.m() shr 32).toInt()) - 1f, 0f)
            shape.r(0f, Float.fromBits((size.m() and 0xffffffffL).toInt()) - 1f)

            shape.r(
                Float.fromBits((size.m() shr 32).toInt()),
                Float.fromBits((size.m() and 0xffffffffL).toInt())
            )
        }
        shape.close()
        return Unit
    }

}
