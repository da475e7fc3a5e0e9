package com.alipay.multiplatform.common.eventcenter

/** The platform an event was sent from. */
enum class EventSource { ANDROID }
