/*
 * Collects bytes into an in-memory array that grows on demand, then hands back a trimmed copy.
 * Every write first calls ensureCapacity with the size it will need, and ensureCapacity calls grow
 * only when buf is too small. grow doubles the capacity, or takes the needed size if that is
 * larger, and caps it through hugeCapacity. count marks how many leading bytes of buf are valid.
 */
package com.alipay.multiplatform.common.kmp_changeprotection.roaringbitmap.io

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_changeprotection",
    ExportJarName = "unknown",
    Level = "lib",
    Product = "kmp_changeprotection"
)
internal class SimpleByteArrayOutputStream @JvmOverloads constructor(size: Int = 32) {
    private var buf: ByteArray
    /**
     * Number of valid bytes in buf; everything from this index on is spare capacity that
     * toByteArray leaves out.
     */
    private var count = 0
    private var MAX_ARRAY_SIZE = Int.MAX_VALUE - 8
    init {
        buf = ByteArray(size)
    }
    fun ensureCapacity(minCapacity: Int) { // overflow-conscious code
        if (minCapacity - buf.size > 0) grow(
            minCapacity
        )
    }

    fun grow(minCapacity: Int) { // overflow-conscious code
        val oldCapacity: Int = buf.size
        // Example: a 32-byte buffer asked for 33 grows to 64; asked for 100, doubling gives 64,
        // which is too small, so it grows to 100. A zero-size buffer always takes minCapacity,
        // because 0 doubled is 0.
        var newCapacity = oldCapacity shl 1
        if (newCapacity - minCapacity < 0) newCapacity = minCapacity
        if (newCapacity - MAX_ARRAY_SIZE > 0) newCapacity =
            hugeCapacity(minCapacity)
        buf = buf.copyOf(newCapacity)
    }

    fun hugeCapacity(minCapacity: Int): Int {
        return if (minCapacity > MAX_ARRAY_SIZE) Int.MAX_VALUE else MAX_ARRAY_SIZE
    }
    fun size(): Int = count
    fun toByteArray():ByteArray{
        return buf.copyOf(count)
    }
    fun flush(){

    }
    fun write(i:Int){
        ensureCapacity(count +1)
        buf[count]=i.toByte()
        count+=1
    }
    fun write(b:Byte){
        ensureCapacity(count +1)
        buf[count]=b
        count+=1
    }
    fun write(b:ByteArray, off:Int, len:Int){
        // Example: with b.size 10, off 4 and len 7, off + len - b.size is 1, so the write is
        // rejected before any byte is copied.
        if (off < 0 || off > b.size || len < 0 ||
            off + len - b.size> 0
        ) {
            throw IndexOutOfBoundsException()
        }
        ensureCapacity(count+len)
        b.copyInto(buf, count, off, off + len)
        count+=len
    }
    fun write(b:ByteArray){
        write(b, 0, b.size)
    }
}
