/*
 * Runnable that defers ImageUtils.sampleBitmapCallback, passing it the result holder and callback
 * captured at construction.
 */
package com.pelrilia.leopard.callbacks10

import com.pelrilia.leopard.utils.ImageUtils
import kotlin.jvm.internal.Ref

class ImageLoadRunnable(@JvmField var result: Ref.ObjectRef<*>, @JvmField var callback: ImageUtils.ImageLoadCallback) : Runnable {
    override fun run() {
        ImageUtils.sampleBitmapCallback(result, callback)
    }
}
