/*
 * Carries one block of pre-call audio bytes with its valid length, sample rate and channel count.
 */
package com.pelrilia.leopard.livecall.audio

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
data class PreCallAudioData(val buffer: ByteArray, val length: Int, val sampleRate: Int, val channels: Int) {
    /**
     * Hashes the array's contents rather than its identity, so equal bytes with equal fields give
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = buffer.contentHashCode()
        result = 31 * result + length
        result = 31 * result + sampleRate
        result = 31 * result + channels
        return result
    }
}
