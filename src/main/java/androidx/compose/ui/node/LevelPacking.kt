/*
 * Packs four 15-bit values plus a right-to-left flag into one Long and reads them back by shift
 * and mask; start and end swap the first and third chunks when both the flag and the given
 * direction say right-to-left.
 */
package androidx.compose.ui.node

import x.layout.LayoutDirection

private const val INDEX_BITS = 15
private const val TOTAL_BITS = 64

private const val INDEX_MASK: Long = (1L shl INDEX_BITS) - 1
private const val RTL_MASK: Long = 1L shl (TOTAL_BITS - 1)

// Four 15-bit chunks packed into the low bits of a Long; the sign bit flags right-to-left.
abstract class LevelPacking {
    companion object {
        private val defaultPacked = levelPacking(0)

        fun getDefaultPacked() = defaultPacked

        @JvmStatic
        fun getStartIndex(packed: Long, layoutDirection: LayoutDirection): Int {
            // Swaps only when the flag is set and the direction is not Ltr.
            return if (isRtl(packed) && layoutDirection != LayoutDirection.Ltr) {
                getThirdChunk(packed)
            } else {
                getFirstChunk(packed)
            }
        }

        @JvmStatic
        fun getEndIndex(packed: Long, layoutDirection: LayoutDirection): Int {
            return if (isRtl(packed) && layoutDirection != LayoutDirection.Ltr) {
                getFirstChunk(packed)
            } else {
                getThirdChunk(packed)
            }
        }

        @JvmStatic
        fun getFourthChunk(packed: Long): Int = unpack(packed, 3)
        @JvmStatic
        fun getThirdChunk(packed: Long): Int = unpack(packed, 2)
        @JvmStatic
        fun getFirstChunk(packed: Long): Int = unpack(packed, 0)
        @JvmStatic
        fun getSecondChunk(packed: Long): Int = unpack(packed, 1)

        @JvmStatic
        fun isRtl(packed: Long): Boolean = packed and RTL_MASK != 0L

        /**
         * For example, pack(1, 2, 3, 0, false) gives 1 + (2 shl 15) + (3 shl 30).
         */
        fun pack(chunk0: Int, chunk1: Int, chunk2: Int, chunk3: Int, isRtl: Boolean): Long {
            return chunkBits(chunk0, 0) or
                chunkBits(chunk1, 1) or
                chunkBits(chunk2, 2) or
                chunkBits(chunk3, 3) or
                if (isRtl) RTL_MASK else 0L
        }

        /**
         * Masking to 15 bits keeps a negative index out of higher chunks: -1 packs as 32767, and
         * 32768 wraps to 0.
         */
        fun chunkBits(index: Int, chunk: Int): Long {
            // bit hack masking sign extension
            return (index and INDEX_MASK.toInt()).toLong() shl (INDEX_BITS * chunk)
        }

        private fun unpack(packed: Long, chunk: Int): Int {
            // Shifts the chunk into the low bits and masks; the sign bit never survives, since
            // chunk 3 ends at bit 59.
            return ((packed shr (INDEX_BITS * chunk)) and INDEX_MASK).toInt()
        }
    }
}
