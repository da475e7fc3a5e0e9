package com.pelrilia.leopard.livecall.statemachine

/**
 * 除了状态之外的副作用
 */
sealed class LiveCallSessionSideEffect {
    /**清理资源*/
    object Clear : LiveCallSessionSideEffect()
}
