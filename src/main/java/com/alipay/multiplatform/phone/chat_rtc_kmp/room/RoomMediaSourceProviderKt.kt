package com.alipay.multiplatform.phone.chat_rtc_kmp.room

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import x.p6.h

/**
 * Emits every output type reported by this provider; the callback is
 * registered while the flow is collected and removed when it closes.
 */
val RoomMediaSourceProvider.outTypeFlow: Flow<RoomMediaSourceProvider.VideoSourceOutputType>
    get() {
        return h.e {
            // trySend never blocks the caller; a failed send is ignored.
            val callBack = RoomMediaSourceProvider.VideoSourceOutputTypeCallback { type ->
                trySend(type)
            }
            this@outTypeFlow.addOutputTypeCallback(callBack)
            // Suspends until collection ends, then unregisters so the provider no longer calls
            // into a closed flow.
            awaitClose {
                this@outTypeFlow.removeOutputTypeCallback(callBack)
            }
        }
    }
