package com.pelrilia.leopard.chat.input

/** The queue of floating cards waiting to be shown over the panel; the panel consumes the head when it detaches. */
class FloatingCardQueueManager private constructor() {
    private val queue = java.util.concurrent.ConcurrentLinkedQueue<Any>()

    fun consumeMessage(): Any? = queue.poll()

    companion object {
        private val instance = FloatingCardQueueManager()

        @JvmStatic
        fun getInstance(): FloatingCardQueueManager = instance
    }
}
