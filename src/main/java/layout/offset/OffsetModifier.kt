/*
 * Places an item inside an outer rectangle: starting at the rectangle's top-left, it adds the
 * alignment position computed for the outer size, subtracts the position computed for the item's
 * own size, then adds a fixed packed offset whose x flips sign in right-to-left layouts.
 */
package layout.offset

import layout.alignment.Alignment
import layout.unit.ImageAlignment
import layout.unit.LayoutDirection
import layout.unit.PixelOffset
import layout.unit.PixelRect

public class OffsetModifier(
    private val density: Alignment,
    private val packedOffset: Long
) : itemLayout {
    override fun calculateOffset(outer: PixelRect, inner: Long, layoutDirection: LayoutDirection, size: Long): Long {
        val alignmentSpaceStart = density.align(
            ImageAlignment.Companion.zero(), outer.size(), layoutDirection
        )

        val alignmentStartPadding = PixelOffset.negate(
            density.align(
                ImageAlignment.Companion.zero(),
                size,
                layoutDirection
            )
        )

        // For example, a packed x of 8 gives 8 in Ltr and -8 in any other direction.
        val offsetX = PixelOffset.x(packedOffset) * if (layoutDirection == LayoutDirection.Ltr) 1 else -1

        return PixelOffset.plus(
            PixelOffset.plus(
                PixelOffset.plus(outer.topLeft(), alignmentSpaceStart),
                alignmentStartPadding
            ),
            // x is mirrored for right-to-left layouts; x and y are packed into one long
            PixelOffset.of(
                (offsetX.toLong() shl 32) or (PixelOffset.y(packedOffset).toLong() and 0xffffffffL)
            )
        )
    }
}
