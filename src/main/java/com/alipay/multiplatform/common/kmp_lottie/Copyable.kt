package com.alipay.multiplatform.common.kmp_lottie

/** A labelled element that can make a copy of itself (EmptyCopyable is the empty one). */
interface Copyable {
    fun copy(): Copyable

    fun getLabel(): String
}
