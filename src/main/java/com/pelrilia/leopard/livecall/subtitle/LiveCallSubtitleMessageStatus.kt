package com.pelrilia.leopard.livecall.subtitle

/**
 * Delivery state of a live call subtitle message.
 */
enum class LiveCallSubtitleMessageStatus : java.io.Serializable {
    SUCCESS
}
