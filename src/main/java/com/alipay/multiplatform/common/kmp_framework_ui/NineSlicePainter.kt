/*
 * Draws an image into the receiver's packed size using one of four layouts chosen by stretchX and
 * stretchY. These are a horizontal three-piece strip, a vertical three-piece strip, a single
 * scaled-to-fit draw, or a nine-cell grid with fixed-size corners. leftSlice, rightSliceStart and
 * rightEdge mark the source columns, and topSlice, bottomSlice and bottomEdge mark the source
 * rows. rightEdge and bottomEdge serve as the outer source bounds. Every piece goes through
 * drawNineSliceBitmap with the same image and colorFilter, except the fit layout, which makes a
 * single A0 call.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.multiplatform.kmp.widgets.antui.image.drawNineSliceBitmap
import kotlin.math.max
import kotlin.math.min

class NineSlicePainter(
    stretchX: Boolean,
    stretchY: Boolean,
    leftSlice: Float,
    rightEdge: Float,
    rightSliceStart: Float,
    bottomEdge: Float,
    topSlice: Float,
    bottomSlice: Float,
    image: x.v1.b1,
    colorFilter: x.v1.k0?
) : Function1<Any?, Any?> {
    @JvmField
    var stretchX: Boolean = false

    @JvmField
    var stretchY: Boolean = false

    @JvmField
    var leftSlice: Float = 0f

    @JvmField
    var rightEdge: Float = 0f

    @JvmField
    var rightSliceStart: Float = 0f

    @JvmField
    var bottomEdge: Float = 0f

    @JvmField
    var topSlice: Float = 0f

    @JvmField
    var bottomSlice: Float = 0f

    lateinit var image: x.v1.b1

    @JvmField
    var colorFilter: x.v1.k0? = null

    /**
     * Constructor parameters shadow the fields inside init. On the patched path nothing is
     * assigned here, and image, being lateinit, throws if read before it is set.
     */
    init {
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(
                redirect, "0",
                arrayOf<Any?>(
                    stretchX, stretchY, leftSlice, rightEdge, rightSliceStart,
                    bottomEdge, topSlice, bottomSlice, image, colorFilter
                )
            )
        } else {
            null
        }
        if (code != null) {
            // A hot patch took over construction.
            code.afterSuper(this)
        } else {
            this.stretchX = stretchX
            this.stretchY = stretchY
            this.leftSlice = leftSlice
            this.rightEdge = rightEdge
            this.rightSliceStart = rightSliceStart
            this.bottomEdge = bottomEdge
            this.topSlice = topSlice
            this.bottomSlice = bottomSlice
            this.image = image
            this.colorFilter = colorFilter
        }
    }

    override fun invoke(o: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(o, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        val drawScope = o as x.x1.c_2
        // Packed size: width in the high 32 bits, height in the low 32 bits.
        val w = Float.fromBits((drawScope.d() shr 32).toInt())
        val h = Float.fromBits((drawScope.d() and 0xffffffffL).toInt())

        // Horizontal strip. Both caps scale by h / bottomEdge, and only the centre absorbs the
        // remaining width. Each source width is raised to at least 1. For example, leftSlice 10,
        // rightSliceStart 30, rightEdge 40 and bottomEdge 20, drawn at 200 by 40, give a scale of
        // 2, caps 20 wide and a 160-wide centre.
        if (stretchX && !stretchY) {
            val lW = leftSlice.coerceAtLeast(1f)
            val rW = (rightEdge - rightSliceStart).coerceAtLeast(1f)
            val cWSrc = (rightSliceStart - leftSlice).coerceAtLeast(1f)
            // This is float division, so a bottomEdge of 0 gives Infinity or NaN instead of
            // throwing.
            val scale = h / bottomEdge

            val lTarget = lW * scale
            val rTarget = rW * scale
            val cTarget = (w - lTarget - rTarget).coerceAtLeast(0f)

            // cTarget already takes all the leftover room, so extraSpace is 0 when the caps fit
            // and negative when they do not. startX is 0 in both cases. At w 30 with two caps of
            // 20, extraSpace is -10 and the right cap ends 10 past w.
            val extraSpace = w - (lTarget + cTarget + rTarget)
            val startX = (extraSpace / 2f).coerceAtLeast(0f)

            drawNineSliceBitmap(
                drawScope, image, colorFilter,
                x.u1.g(0f, 0f, lW, bottomEdge),
                x.u1.g(startX, 0f, startX + lTarget, h)
            )
            drawNineSliceBitmap(
                drawScope, image, colorFilter,
                x.u1.g(lW, 0f, lW + cWSrc, bottomEdge),
                x.u1.g(startX + lTarget, 0f, startX + lTarget + cTarget, h)
            )
            // The right source starts at rightEdge - rW. This equals rightSliceStart unless that
            // cap was narrower than 1 and was widened.
            drawNineSliceBitmap(
                drawScope, image, colorFilter,
                x.u1.g(rightEdge - rW, 0f, rightEdge, bottomEdge),
                x.u1.g(startX + lTarget + cTarget, 0f, startX + lTarget + cTarget + rTarget, h)
            )
            return Unit
        }

        // Vertical strip, the same scheme turned sideways. Caps scale by w / rightEdge, and each
        // band spans source x 0 to rightEdge and target x 0 to w. The middle band takes the
        // leftover height, and startY works out exactly as startX does above.
        if (stretchY && !stretchX) {
            val tH = topSlice.coerceAtLeast(1f)
            val bH = (bottomEdge - bottomSlice).coerceAtLeast(1f)
            val cHSrc = (bottomSlice - topSlice).coerceAtLeast(1f)
            val scale = w / rightEdge

            val tTarget = tH * scale
            val bTarget = bH * scale
            val cTarget = (h - tTarget - bTarget).coerceAtLeast(0f)

            val extraSpace = h - (tTarget + cTarget + bTarget)
            val startY = (extraSpace / 2f).coerceAtLeast(0f)

            drawNineSliceBitmap(
                drawScope, image, colorFilter,
                x.u1.g(0f, 0f, rightEdge, tH),
                x.u1.g(0f, startY, w, startY + tTarget)
            )
            drawNineSliceBitmap(
                drawScope, image, colorFilter,
                x.u1.g(0f, tH, rightEdge, tH + cHSrc),
                x.u1.g(0f, startY + tTarget, w, startY + tTarget + cTarget)
            )
            drawNineSliceBitmap(
                drawScope, image, colorFilter,
                x.u1.g(0f, bottomEdge - bH, rightEdge, bottomEdge),
                x.u1.g(0f, startY + tTarget + cTarget, w, startY + tTarget + cTarget + bTarget)
            )
            return Unit
        }

        if (stretchY && stretchX) {
            // Scale the whole image to fit and center it.
            val excutor = min(w / rightEdge, h / bottomEdge)
            // The smaller ratio keeps the aspect and fits both sides. With w 300, h 100, rightEdge
            // 40 and bottomEdge 20, it is min(7.5, 5) = 5, giving a 200 by 100 target offset 50
            // along x.
            val targetW = rightEdge * excutor
            val targetH = bottomEdge * excutor
            val srcOffset = x.o3.n.d(0L)
            // Packs the image's own width high and height low, so the whole bitmap is the source
            // even though the scale came from rightEdge and bottomEdge.
            val srcSize = x.o3.r.c((image.height.toLong() and 0xffffffffL) or (image.width.toLong() shl 32))
            // Offsets are truncated to Int before packing. The mask stops a negative y from
            // spilling into the x word.
            val offset = x.o3.n.d(
                (((h - targetH) / 2f).toInt().toLong() and 0xffffffffL)
                        or (((w - targetW) / 2f).toInt().toLong() shl 32)
            )
            // Each side is at least 1 after truncation, so a very small target still gets a
            // one-pixel size.
            val dstSize = x.o3.r.c(
                (targetH.toInt().coerceAtLeast(1).toLong() and 0xffffffffL)
                        or (targetW.toInt().coerceAtLeast(1).toLong() shl 32)
            )
            drawScope.A0(image, srcOffset, srcSize, offset, dstSize, colorFilter = colorFilter)
            return Unit
        }

        // Nine-cell grid. Corners keep their source size, clamped to the target, while the middle
        // row and column stretch. rS = max(w - rC, lC) stops the right column from starting before
        // the left one ends. With leftSlice 10, rightSliceStart 30, rightEdge 40 and w 15, this
        // gives lC 10, rC 10 and rS 10, so the centre column is empty and the right column is
        // squeezed to 5 wide.
        val lC = leftSlice.coerceAtMost(w)
        val rC = (rightEdge - rightSliceStart)
        val rS = max(w - rC, lC)
        // Rows follow the same rule with topSlice, bottomSlice, bottomEdge and h. Unlike the strip
        // layouts, no size here is raised to 1.
        val tC = topSlice.coerceAtMost(h)
        val bC = (bottomEdge - bottomSlice)
        val bS = max(h - bC, tC)

        // Source cells always use the raw slice edges, so the clamping above only changes the
        // destinations.
        val srcTL = x.u1.g(0f, 0f, leftSlice, topSlice)
        val srcTC = x.u1.g(leftSlice, 0f, rightSliceStart, topSlice)
        val srcTR = x.u1.g(rightSliceStart, 0f, rightEdge, topSlice)
        val srcML = x.u1.g(0f, topSlice, leftSlice, bottomSlice)
        val srcMC = x.u1.g(leftSlice, topSlice, rightSliceStart, bottomSlice)
        val srcMR = x.u1.g(rightSliceStart, topSlice, rightEdge, bottomSlice)
        val srcBL = x.u1.g(0f, bottomSlice, leftSlice, bottomEdge)
        val srcBC = x.u1.g(leftSlice, bottomSlice, rightSliceStart, bottomEdge)
        val srcBR = x.u1.g(rightSliceStart, bottomSlice, rightEdge, bottomEdge)

        // Destination cells tile 0 to w and 0 to h without gaps, because neighbouring cells share
        // lC, rS, tC and bS as their edges.
        val dstTL = x.u1.g(0f, 0f, lC, tC)
        val dstTC = x.u1.g(lC, 0f, rS, tC)
        val dstTR = x.u1.g(rS, 0f, w, tC)
        val dstML = x.u1.g(0f, tC, lC, bS)
        val dstMC = x.u1.g(lC, tC, rS, bS)
        val dstMR = x.u1.g(rS, tC, w, bS)
        val dstBL = x.u1.g(0f, bS, lC, h)
        val dstBC = x.u1.g(lC, bS, rS, h)
        val dstBR = x.u1.g(rS, bS, w, h)

        drawNineSliceBitmap(drawScope, image, colorFilter, srcTL, dstTL)
        drawNineSliceBitmap(drawScope, image, colorFilter, srcTC, dstTC)
        drawNineSliceBitmap(drawScope, image, colorFilter, srcTR, dstTR)
        drawNineSliceBitmap(drawScope, image, colorFilter, srcML, dstML)
        drawNineSliceBitmap(drawScope, image, colorFilter, srcMC, dstMC)
        drawNineSliceBitmap(drawScope, image, colorFilter, srcMR, dstMR)
        drawNineSliceBitmap(drawScope, image, colorFilter, srcBL, dstBL)
        drawNineSliceBitmap(drawScope, image, colorFilter, srcBC, dstBC)
        drawNineSliceBitmap(drawScope, image, colorFilter, srcBR, dstBR)
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
