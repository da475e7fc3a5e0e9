// Stand-in for the on-device TensorFlow Lite model loader used by the text-detect chat item (an engine that is not
// available here): no model is ever loaded, so release() has nothing to free.
package com.pelrilia.leopard.chat.list

class TfLiteLoader private constructor() {

    fun release() {}

    companion object {
        private val INSTANCE = TfLiteLoader()

        @JvmStatic
        fun getInstance(): TfLiteLoader = INSTANCE
    }
}
