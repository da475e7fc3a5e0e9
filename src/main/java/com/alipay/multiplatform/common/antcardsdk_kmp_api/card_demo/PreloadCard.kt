/*
 * Suspending wrapper that passes the onFinish map callback to preload.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api.card_demo

suspend fun preloadCard(onFinish: (Map<String, String>) -> Unit) {
    preload(onFinish)
}
