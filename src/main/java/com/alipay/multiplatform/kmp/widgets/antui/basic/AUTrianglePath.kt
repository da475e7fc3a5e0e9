/*
 * Builds the path of a small triangle in two overloads that differ in how the three corner points
 * are found. The first unpacks an offset whose high 32 bits hold the float bits of x and whose low
 * 32 bits hold those of y. It places three points around that offset according to
 * AUTriangleLocation, backs off cornerRadius along both edges that meet the second point, and
 * hands the points in order to the object from r.a(). The second derives three points from width
 * and height per BubbleArrowDirection and ends the path with close().
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import x.u1.e_2
import x.v1.m1
import x.v1.r
import kotlin.math.sqrt

/**
 * 构建小三角的Path，拐角处做圆角处理
 */
@JvmName("AUTrianglePath_ULxng0E")
fun AUTrianglePath(
    offset: Long,
    triangleWidth: Float,
    triangleHeight: Float,
    triangleLocation: AUTriangleLocation = AUTriangleLocation.Bottom,
    cornerRadius: Float = 8f
): m1 {
    // Prints the decoded offset and the sizes to standard output on every call.
    println("AUTrianglePath offset = ${e_2.q(offset)}, triangleWidth=$triangleWidth, triangleHeight=$triangleHeight")
    // The second point is the apex in every branch: for offset (10,20), width 12, height 6 and
    // Top, the points are (10,26), (16,20), (22,26); Bottom gives (10,20), (16,26), (22,20).
    val firstPoint = when(triangleLocation) {
        AUTriangleLocation.Top -> {
            // Each point is repacked the same way: x bits shifted into the high half, y bits
            // masked to the low half; without the mask, toLong would sign-extend a negative y and
            // overwrite the x bits.
            e_2.e(
                (Float.fromBits((offset shr 32).toInt())).toBits().toLong() shl 32 or
                        ((Float.fromBits((offset and 0xFFFFFFFF).toInt())+triangleHeight).toBits().toLong() and 0xFFFFFFFF)
            )
        }
        AUTriangleLocation.Bottom -> {
            e_2.e(
                (Float.fromBits((offset shr 32).toInt())).toBits().toLong() shl 32 or
                        (Float.fromBits((offset and 0xFFFFFFFF).toInt()).toBits().toLong() and 0xFFFFFFFF)
            )
        }
        // Left and Right use half the width and half the height: with the same inputs, Left gives
        // (16,20), (10,23), (16,26) and Right gives (10,20), (16,23), (10,26).
        AUTriangleLocation.Left -> {
            e_2.e(
                (Float.fromBits((offset shr 32).toInt())+triangleWidth/2).toBits().toLong() shl 32 or
                        (Float.fromBits((offset and 0xFFFFFFFF).toInt()).toBits().toLong() and 0xFFFFFFFF)
            )
        }
        AUTriangleLocation.Right -> {
            e_2.e(
                (Float.fromBits((offset shr 32).toInt())).toBits().toLong() shl 32 or
                        (Float.fromBits((offset and 0xFFFFFFFF).toInt()).toBits().toLong() and 0xFFFFFFFF)
            )
        }
    }
    val secondPoint =  when(triangleLocation) {
        AUTriangleLocation.Top -> {
            e_2.e(
                (Float.fromBits((offset shr 32).toInt())+triangleWidth/2).toBits().toLong() shl 32 or
                        (Float.fromBits((offset and 0xFFFFFFFF).toInt()).toBits().toLong() and 0xFFFFFFFF)
            )
        }
        AUTriangleLocation.Bottom -> {
            e_2.e(
                (Float.fromBits((offset shr 32).toInt())+triangleWidth/2).toBits().toLong() shl 32 or
                        ((Float.fromBits((offset and 0xFFFFFFFF).toInt())+triangleHeight).toBits().toLong() and 0xFFFFFFFF)
            )
        }
        AUTriangleLocation.Left -> {
            e_2.e(
                (Float.fromBits((offset shr 32).toInt())).toBits().toLong() shl 32 or
                        ((Float.fromBits((offset and 0xFFFFFFFF).toInt())+triangleHeight/2).toBits().toLong() and 0xFFFFFFFF)
            )
        }
        AUTriangleLocation.Right -> {
            e_2.e(
                (Float.fromBits((offset shr 32).toInt())+triangleWidth/2).toBits().toLong() shl 32 or
                        ((Float.fromBits((offset and 0xFFFFFFFF).toInt())+triangleHeight/2).toBits().toLong() and 0xFFFFFFFF)
            )
        }
    }
    val thirdPoint =  when(triangleLocation) {
        AUTriangleLocation.Top -> {
            e_2.e(
                (Float.fromBits((offset shr 32).toInt())+triangleWidth).toBits().toLong() shl 32 or
                        ((Float.fromBits((offset and 0xFFFFFFFF).toInt())+triangleHeight).toBits().toLong() and 0xFFFFFFFF)
            )
        }
        AUTriangleLocation.Bottom -> {
            e_2.e(
                (Float.fromBits((offset shr 32).toInt())+triangleWidth).toBits().toLong() shl 32 or
                        ((Float.fromBits((offset and 0xFFFFFFFF).toInt())).toBits().toLong() and 0xFFFFFFFF)
            )
        }
        AUTriangleLocation.Left -> {
            e_2.e(
                (Float.fromBits((offset shr 32).toInt())+triangleWidth/2).toBits().toLong() shl 32 or
                        ((Float.fromBits((offset and 0xFFFFFFFF).toInt())+triangleHeight).toBits().toLong() and 0xFFFFFFFF)
            )
        }
        AUTriangleLocation.Right -> {
            e_2.e(
                (Float.fromBits((offset shr 32).toInt())).toBits().toLong() shl 32 or
                        ((Float.fromBits((offset and 0xFFFFFFFF).toInt())+triangleHeight).toBits().toLong() and 0xFFFFFFFF)
            )
        }
    }
    // Prints the three decoded points on every call.
    println("AUTrianglePath Location=$triangleLocation firstPoint = ${e_2.q(firstPoint)}, secondPoint =${e_2.q(
        secondPoint
    )}  thirdPoint = ${e_2.q(thirdPoint)}")
    val p = r.a()
    // Points are unpacked exactly as they were packed, high half to x and low half to y, so the
    // coordinates come back unchanged.
    val x2 = (secondPoint shr 32).toInt().let { Float.fromBits(it) }
    val x1 = (firstPoint shr 32).toInt().let { Float.fromBits(it) }
    val dx1 = (x2 - x1) * (x2 - x1)

    val y2 = (secondPoint and 0xffffffff).toInt().let { Float.fromBits(it) }
    val y1 = (firstPoint and 0xffffffff).toInt().let { Float.fromBits(it) }
    val dy1 = (y2 - y1) * (y2 - y1)

    // Length of the edge from the first point to the apex; for Bottom with width 12 and height 6
    // both edges are sqrt(36+36) ≈ 8.485. A zero-length edge makes cornerRadius/firstDistance
    // infinite or NaN under float division.
    val firstDistance = sqrt((dx1 + dy1))

    val x3 = (thirdPoint shr 32).toInt().let { Float.fromBits(it) }
    val dx2 = (x2 - x3) * (x2 - x3)
    val y3 = (thirdPoint and 0xffffffff).toInt().let { Float.fromBits(it) }
    val dy2 = (y2 - y3) * (y2 - y3)
    val secondDistance = sqrt((dx2 + dy2))

    // 圆角的起点和终点：从顶点沿两条边各退 cornerRadius
    val fourPoint1 = x2 -  (x2 - x1) * (cornerRadius /firstDistance)
    val fourPoint2 = y2 - cornerRadius /firstDistance * (y2 - y1)
    // Same back-off along the apex-to-third edge: (6+6*0.943, 6-6*0.943) ≈ (11.657, 0.343) in that
    // example.
    val fivePoint1 = x2 +  (x3 - x2) * (cornerRadius /secondDistance)
    val fivePoint2 = y2 +  cornerRadius /secondDistance * (y3 - y2)
    // The apex is never passed on its own; it appears only as the middle pair of n's arguments,
    // between the two back-off points, and this is where the rounded corner described in the KDoc
    // comes from.
    p.h(x1, y1)
    p.r(fourPoint1,fourPoint2)
    p.n(fourPoint1,fourPoint2,x2,y2,fivePoint1,fivePoint2)
    p.r(x3,y3)
    return p
}

/**
 * 构建小三角的Path
 */
fun AUTrianglePath(
    width: Float,
    height: Float,
    direction: BubbleArrowDirection = BubbleArrowDirection.BottomLeft
): m1 {
    // Points depend mainly on height; width is used only by BottomCenter and BottomRight. For
    // width 100 and height 14, BottomLeft gives (7,14), (2,15), (7,10) and BottomRight gives
    // (93,14), (98,15), (93,10).
    val firstPoint = when(direction) {
        BubbleArrowDirection.BottomLeft -> {
            val x = height / 2f
            val y = height
            e_2.e(
                (x).toBits().toLong() shl 32 or
                        (y.toBits().toLong() and 0xFFFFFFFF)
            )
        }
        BubbleArrowDirection.BottomCenter -> {
            val x = width / 2f
            // BottomCenter puts the first point below the base, at height plus height/7: for
            // height 14 that is y=16, with the other two points at x≈52.33 and x≈47.67 on y=14.
            val y = height + height / 7f
            e_2.e(
                (x).toBits().toLong() shl 32 or
                        (y.toBits().toLong() and 0xFFFFFFFF)
            )
        }
        BubbleArrowDirection.BottomRight -> {
            val x = width - height / 2f
            val y = height
            e_2.e(
                (x).toBits().toLong() shl 32 or
                        (y.toBits().toLong() and 0xFFFFFFFF)
            )
        }
    }
    val secondPoint =  when(direction) {
        BubbleArrowDirection.BottomLeft -> {
            // BottomLeft and BottomRight put this point slightly below height, by height/14, so it
            // reaches outside the 0..height range.
            val x = height / 7f
            val y = height + height / 14f
            e_2.e(
                (x).toBits().toLong() shl 32 or
                        (y.toBits().toLong() and 0xFFFFFFFF)
            )
        }
        BubbleArrowDirection.BottomCenter -> {
            val x = width / 2f + height / 6f
            val y = height
            e_2.e(
                (x).toBits().toLong() shl 32 or
                        (y.toBits().toLong() and 0xFFFFFFFF)
            )
        }
        BubbleArrowDirection.BottomRight -> {
            val x = width - height / 7f
            val y = height + height / 14f
            e_2.e(
                (x).toBits().toLong() shl 32 or
                        (y.toBits().toLong() and 0xFFFFFFFF)
            )
        }
    }
    val thirdPoint =  when(direction) {
        BubbleArrowDirection.BottomLeft -> {
            val x = height / 2f
            val y = 5 * height / 7f
            e_2.e(
                (x).toBits().toLong() shl 32 or
                        (y.toBits().toLong() and 0xFFFFFFFF)
            )
        }
        BubbleArrowDirection.BottomCenter -> {
            val x = width / 2f - height / 6f
            val y = height
            e_2.e(
                (x).toBits().toLong() shl 32 or
                        (y.toBits().toLong() and 0xFFFFFFFF)
            )
        }
        BubbleArrowDirection.BottomRight -> {
            val x = width - height / 2f
            val y = 5 * height / 7f
            e_2.e(
                (x).toBits().toLong() shl 32 or
                        (y.toBits().toLong() and 0xFFFFFFFF)
            )
        }
    }
    // Unlike the first overload, there is no corner rounding: the first point goes to h, the other
    // two go to r in order, and close() is called last.
    val p = r.a()
    p.h(
        (firstPoint shr 32).toInt().let { Float.fromBits(it) },
        (firstPoint and 0xffffffff).toInt().let { Float.fromBits(it) }
    )
    p.r(
        (secondPoint shr 32).toInt().let { Float.fromBits(it) },
        (secondPoint and 0xffffffff).toInt().let { Float.fromBits(it) }
    )
    p.r(
        (thirdPoint shr 32).toInt().let { Float.fromBits(it) },
        (thirdPoint and 0xffffffff).toInt().let { Float.fromBits(it) }
    )
    p.close()
    return p
}
