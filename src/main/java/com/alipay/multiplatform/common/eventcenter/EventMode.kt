package com.alipay.multiplatform.common.eventcenter

/** How an event reaches its subscribers: on the publishing thread, a background thread or the main thread. */
enum class EventMode { SYNC, ASYNC_DEFAULT, ASYNC_MAIN }
