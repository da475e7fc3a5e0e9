/*
 * Only two cases, so an exhaustive when needs no else.
 */
package com.pelrilia.leopard.livecall.session

/**
 * 通话类型：实时通话，或回到一次历史通话
 */
enum class LiveCallSessionType {
    REALTIME,
    HISTORY
}
