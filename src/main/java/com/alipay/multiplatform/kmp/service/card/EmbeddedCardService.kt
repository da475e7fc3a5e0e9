/*
 * Renders embedded cards as Compose views and offers non-UI helpers, all built on the
 * platform-level load, render, destroy and config functions. A view either draws a card for a
 * known SDK card id at once, or loads one in the background through loadEmbedCardPlatform and
 * keeps the first returned id in remembered state, so recomposition draws it. Every view pairs
 * drawing with destruction: when its effect is disposed, the card id is destroyed unless caching
 * was asked for and the id did not change. processCards and destroyCards do the same load and
 * destroy steps without UI, so ids obtained from processCards are released only through
 * destroyCards. The last argument passed to destroyEmbedCardPlatform is true only when no configId
 * was given.
 */
package com.alipay.multiplatform.kmp.service.card

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import com.alipay.mobile.antcardsdk.api.CSException
import com.alipay.multiplatform.common.ObjCExport
import com.alipay.multiplatform.kmp.service.threadpool.AntScope
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import kotlin.ReplaceWith
import kotlinx.coroutines.launch

@ObjCExport
class EmbeddedCardService {

    companion object {
        const val TAG = "EmbeddedCardService"

        /**
         * Draws a card for an id that is already known; an empty id falls back to the loading
         * overload, which drops bizCardSDKId and cacheCardWhenDispose.
         */
        @Composable
        fun EmbedCardView(
            params: EmbedCardInitParams,
            configId: String?,
            modifier: Modifier = Modifier,
            bizCardSDKId: String,
            cacheCardWhenDispose: Boolean = false,
            handler: ((EmbedCardController) -> Unit)? = null,
            loadedCallback: ((Boolean, String) -> Unit)? = null
        ) {
            Logger.i(TAG, "EmbedCardView bizCode:${params.bizCode} params:${params.hashCode()}" +
                "  bizCardSDKId:${bizCardSDKId}")

            // The dispose block captured the id it was created with, so it reads this
            // always-current state to tell whether disposal comes from an id change.
            val latestId = rememberUpdatedState(bizCardSDKId)
            DisposableEffect(bizCardSDKId) {
                val currentId = bizCardSDKId
                onDispose {
                    Logger.i(
                        TAG,
                        "EmbedCardView onDispose bizCode:${params.bizCode} params:${params.hashCode()} " +
                            " bizCardSDKId:${bizCardSDKId}"
                    )

                    // Going from id "a" to "b" disposes the "a" effect with currentId "a" while
                    // latestId is already "b", so "a" is destroyed even with caching on. When the
                    // view leaves composition, both ids match and a cached card is kept.
                    if ((cacheCardWhenDispose && currentId == latestId.value)) { // bizCardId不相同，强制销毁
                        return@onDispose
                    }
                    destroyEmbedCardPlatform(params.bizCode, bizCardSDKId, configId == null)
                }
            }

            if (bizCardSDKId.isNotEmpty()) {
                EmbedCardViewPlatform(bizCardSDKId, params, modifier.graphicsLayer())
                // Keyed on the id, so the success callback and a new controller are delivered once
                // per id, not on every recomposition.
                LaunchedEffect(bizCardSDKId) {
                    loadedCallback?.invoke(true, "success")
                    handler?.invoke(EmbedCardControllerImpl(bizCardSDKId, params))
                }
            } else {
                EmbedCardView(params, configId, modifier, handler, loadedCallback)
            }
        }

        /**
         * Loads the card for these params in the background and draws it once an id arrives.
         */
        @Composable
        fun EmbedCardView(
            params: EmbedCardInitParams,
            configId: String?,
            modifier: Modifier = Modifier,
            handler: ((EmbedCardController) -> Unit)? = null,
            loadedCallback: ((Boolean, String) -> Unit)? = null
        ) {
            // Keyed on params, so new params start again from a null id, and the effect below
            // loads again.
            val cardIdState = remember(params) { mutableStateOf<String?>(null) }
            Logger.i(
                TAG,
                "EmbedCardView bizCode:${params.bizCode} params:${params.hashCode()} bizCardSDKId:${cardIdState.value}"
            )

            DisposableEffect(params) {
                // The load callback gets a map keyed by card id; only one key is used.
                val launchedJob = AntScope.Default().launch {
                    loadEmbedCardPlatform(params, configId) { map ->
                        cardIdState.value = if (map.isEmpty()) {
                            null
                        } else {
                            // This is the first key in the map's iteration order; any other cards
                            // in the map are neither drawn nor destroyed here.
                            map.keys.elementAt(0)
                        }
                        // Only failure is reported from the load callback; success is reported
                        // after the card is composed.
                        loadedCallback?.let {
                            if (cardIdState.value == null) {
                                loadedCallback.invoke(
                                    false,
                                    "load error, card instance is empty."
                                )
                            }
                        }
                    }
                }

                // Cancels the loading coroutine and destroys a card only if an id was delivered,
                // then clears the state so it is not destroyed twice.
                onDispose {
                    launchedJob.cancel()
                    cardIdState.value?.let { id ->
                        destroyEmbedCardPlatform(params.bizCode, id, configId == null)
                        cardIdState.value = null
                    }
                }
            }

            val cardId = cardIdState.value
            // Nothing is drawn while the id is null or empty.
            if (!cardId.isNullOrEmpty()) {
                EmbedCardViewPlatform(cardId, params, modifier.graphicsLayer())
                // Reads the state again so the controller wraps the id that is current when the
                // effect runs.
                LaunchedEffect(params) {
                    loadedCallback?.invoke(true, "success")
                    cardIdState.value?.let { id ->
                        handler?.invoke(EmbedCardControllerImpl(id, params))
                    }
                }
            }
        }

        @Deprecated(
            "Use EmbedCardView with bizConfigId",
            ReplaceWith("EmbedCardView(params, configId, modifier, handler, loadedCallback)")
        )
        /**
         * Passes a null configId, so cards made through this overload are destroyed with the last
         * argument true.
         */
        @Composable
        fun EmbedCardView(
            params: EmbedCardInitParams,
            modifier: Modifier = Modifier,
            handler: ((EmbedCardController) -> Unit)? = null,
            loadedCallback: ((Boolean, String) -> Unit)? = null
        ) {
            EmbedCardView(
                params,
                null,
                modifier,
                handler,
                loadedCallback
            )
        }

        /**
         * Loads every card for the params without drawing any, passing true as the third argument,
         * and hands the whole id map to the caller. Nothing here destroys these cards.
         */
        fun processCards(params: EmbedCardInitParams, configId: String?, loadedCallback: (Boolean, String, Map<String, String>) -> Unit) {
            AntScope.Default().launch {
                var bizCardSDKIds: Map<String, String> = emptyMap()
                loadEmbedCardPlatform(
                    params,
                    configId,
                    true
                ) { map ->
                    bizCardSDKIds = map
                    Logger.i(
                        TAG,
                        "processCards bizCode:${params.bizCode} params:${params.hashCode()}" +
                            ", configId:${configId}, embedCards:${params.embedCsCards.size}" +
                            "  bizCardSDKIds:size:${bizCardSDKIds.size}, ${bizCardSDKIds}"
                    )
                    // An empty map counts as failure and is reported with an empty map; otherwise
                    // the message is empty and the full map is passed on.
                    if (bizCardSDKIds.isEmpty()) {
                        loadedCallback.invoke(
                            false,
                            "load error, card instance is empty.",
                            emptyMap()
                        )
                    } else {
                        loadedCallback.invoke(true, "", map)
                    }
                }
            }
        }

        /**
         * Forwards directly to the platform function, which decides the type of the returned
         * object.
         */
        fun getNativeCSCardInstance(instance: EmbedCSCardInstance): Any? {
            return getNativeCSCardInstancePlatform(instance)
        }

        fun getNativeCsEvent(event: EmbedCSEvent): Any? {
            return getNativeCsEventPlatform(event)
        }

        /**
         * 注册嵌入式卡配置
         */
        @Throws(CSException::class)
        fun registerConfig(config: EmbedCardConfig): String? {
            return registerConfigPlatform(config)
        }

        /**
         * 注销嵌入式卡配置
         */
        @Throws(CSException::class)
        fun unregisterConfig(bizCode: String, configId: String) {
            unregisterConfigPlatform(bizCode, configId)
        }

        /**
         * Destroys each id in list order with the same configId rule as the views; an empty list
         * only writes the log line.
         */
        fun destroyCards(bizCode: String, configId: String?, bizCardSDKIds: List<String>) {
            Logger.i(TAG, "destroyCards bizCode:$bizCode, bizCardSDKIds:$bizCardSDKIds")
            bizCardSDKIds.forEach { id ->
                destroyEmbedCardPlatform(
                    bizCode,
                    id,
                    configId == null
                )
            }
        }
    }
}
