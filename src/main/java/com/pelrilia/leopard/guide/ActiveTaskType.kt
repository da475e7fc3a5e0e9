package com.pelrilia.leopard.guide

/**
 * Kind of a HomeHelloView animation task: ACTIVE animates from one text to the next, NONE shows the
 * default text without animating.
 */
enum class ActiveTaskType {
    NONE,
    ACTIVE
}
