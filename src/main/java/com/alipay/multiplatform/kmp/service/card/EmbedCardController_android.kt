/*
 * Implements the Android side of the embedded-card API on top of card views registered in
 * sEmbedCardViewMap under a bizCardSDKId. The add, insert, replace and set functions fetch a
 * CSMainRecycleView through getCSMainRecycleView and turn the embed cards into card instances with
 * processData and CardUtils.csCardService. The remove function instead maps an embed instance back
 * with getCSCardInstance. Each mutator changes recycleData on the calling thread first and then
 * launches recycleView.refresh() on the main dispatcher. The read functions branch on the
 * container type: List containers read recycleData, and Single containers read a card instance
 * stored as a view tag.
 */
@file:MpaasClassInfo(BundleName = "multiplatform-common-antcardsdk_kmp_api", ExportJarName = "unknown", Level = "container", Product = "\u5361\u7247\u5bb9\u5668API-KMP")

package com.alipay.multiplatform.kmp.service.card

import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance
import com.alipay.mobile.antcardsdk.api.page.CSMainRecycleView
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.service.threadpool.AntScope
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * If no list view is registered for the id, or its recycleData is null, nothing is converted,
 * logged or refreshed.
 */
actual fun addCardInstancesPlatform(bizCardSDKId: String, initParams: EmbedCardInitParams, embedCsCards: List<EmbedCSCard>, embedTemplateInfos: List<EmbedCSTemplateInfo>?) {
    val recycleView = getCSMainRecycleView(bizCardSDKId)
    if (recycleView?.recycleData != null) {
        val cards = processData(initParams, embedCsCards, embedTemplateInfos, bizCardSDKId, CardUtils.csCardService)
        Logger.i("EmbeddedCardService", "addCardInstancesPlatform $bizCardSDKId, embedCsCards:$embedCsCards")
        recycleView.recycleData.addCardInstances(cards)
        // The data change above is already applied, so the refresh launched here redraws the new
        // cards.
        AntScope.Main().launch {
            Logger.i("EmbeddedCardService", "addCardInstancesPlatform $bizCardSDKId, refresh")
            recycleView.refresh()
        }
    }
}

/**
 * Gives an empty list when the id is unregistered or the container holds no card. Instances that
 * convertCSCardInstance maps to null are left out, so the result can be shorter than
 * getCountPlatform.
 */
actual fun getAllCardInstancesPlatform(bizCardSDKId: String): List<EmbedCSCardInstance> {
    val result = mutableListOf<EmbedCSCardInstance>()
    if (sEmbedCardViewMap.containsKey(bizCardSDKId)) {
        val pair = sEmbedCardViewMap[bizCardSDKId] ?: return result
        when (pair.first) {
            EmbedCardContainerType.List -> {
                // List entries are expected to hold a CSMainRecycleView, and this cast fails for
                // any other view.
                val mRecycleView = pair.second as CSMainRecycleView
                if (mRecycleView.recycleData != null) {
                    // Walks positions 0 until count and skips positions that have no recycle
                    // model.
                    for (index in 0 until mRecycleView.recycleData.count) {
                        val recycleModel = mRecycleView.recycleData.getRecycleModel(index)
                        recycleModel?.let {
                            CardUtils.convertCSCardInstance(recycleModel.cardInstance, bizCardSDKId)?.let { embedCsCardInstance ->
                                result.add(embedCsCardInstance)
                            }
                        }
                    }
                }
            }

            EmbedCardContainerType.Single -> {
                // view tag holding the bound card instance
                val tag = pair.second.getTag(268435471)
                // A Single container adds at most one instance, and only when its tag holds a
                // CSCardInstance.
                if (tag is CSCardInstance) {
                    CardUtils.convertCSCardInstance(tag, bizCardSDKId)?.let { embedCsCardInstance ->
                        result.add(embedCsCardInstance)
                    }
                }
            }
        }
    }
    return result
}

/**
 * Like getAllCardInstancesPlatform but reads recycleData.templates for List containers. A Single
 * container still returns its bound instance, so both functions agree there.
 */
actual fun getAllTemplatesPlatform(bizCardSDKId: String): List<EmbedCSCardInstance> {
    val result = mutableListOf<EmbedCSCardInstance>()
    if (sEmbedCardViewMap.containsKey(bizCardSDKId)) {
        val pair = sEmbedCardViewMap[bizCardSDKId] ?: return result
        when (pair.first) {
            EmbedCardContainerType.List -> {
                val mRecycleView = pair.second as CSMainRecycleView
                if (mRecycleView.recycleData != null) {
                    // Null template entries are skipped before conversion.
                    for (template in mRecycleView.recycleData.templates) {
                        template?.let {
                            CardUtils.convertCSCardInstance(template, bizCardSDKId)?.let { embedCsCardInstance ->
                                result.add(embedCsCardInstance)
                            }
                        }
                    }
                }
            }
            EmbedCardContainerType.Single -> {
                // view tag holding the bound card instance
                val tag = pair.second.getTag(268435471)
                if (tag is CSCardInstance) {
                    CardUtils.convertCSCardInstance(tag, bizCardSDKId)?.let { embedCsCardInstance ->
                        result.add(embedCsCardInstance)
                    }
                }
            }
        }
    }
    return result
}

/**
 * Unlike the getters, no conversion happens here. For example, a list of 5 models where one fails
 * conversion counts 5 here but yields 4 from getAllCardInstancesPlatform.
 */
actual fun getCountPlatform(bizCardSDKId: String): Int {
    if (sEmbedCardViewMap.containsKey(bizCardSDKId)) {
        val pair = sEmbedCardViewMap[bizCardSDKId] ?: return 0
        when (pair.first) {
            EmbedCardContainerType.List -> {
                val mRecycleView = pair.second as CSMainRecycleView
                // When recycleData is null the when ends without a return and execution falls
                // through to return 0.
                mRecycleView.recycleData?.let {
                    return mRecycleView.recycleData.count
                }
            }
            // A Single container counts 1 only when its tag holds a CSCardInstance, and 0
            // otherwise.
            EmbedCardContainerType.Single -> {
                val instanceView = pair.second
                // view tag holding the bound card instance
                val tag = instanceView.getTag(268435471)
                if (tag is CSCardInstance) {
                    return 1
                }
            }
        }
    }
    return 0
}

/**
 * The index goes straight to insertCardInstances with no range check in this function.
 */
actual fun insertCardInstancesPlatform(bizCardSDKId: String, initParams: EmbedCardInitParams, index: Int, embedCsCards: List<EmbedCSCard>, embedTemplateInfos: List<EmbedCSTemplateInfo>?) {
    val recycleView = getCSMainRecycleView(bizCardSDKId)
    if (recycleView?.recycleData != null) {
        val cards = processData(initParams, embedCsCards, embedTemplateInfos, bizCardSDKId, CardUtils.csCardService)
        Logger.i("EmbeddedCardService", "insertCardInstancesPlatform $bizCardSDKId, index:$index embedCsCards:$embedCsCards")
        recycleView.recycleData.insertCardInstances(index, cards)
        AntScope.Main().launch {
            Logger.i("EmbeddedCardService", "insertCardInstancesPlatform $bizCardSDKId, index:$index refresh")
            recycleView.refresh()
        }
    }
}

/**
 * Matching uses getCSCardInstance. When that gives null, only a warning with the templateId is
 * logged and the list stays unchanged.
 */
actual fun removeCardInstancePlatform(bizCardSDKId: String, embedCSCardInstance: EmbedCSCardInstance) {
    val recycleView = getCSMainRecycleView(bizCardSDKId)
    if (recycleView?.recycleData != null) {
        val cardInstance = getCSCardInstance(embedCSCardInstance)
        cardInstance?.let {
            Logger.i("EmbeddedCardService", "removeCardInstancePlatform $bizCardSDKId")
            recycleView.recycleData.removeCardInstance(it)
            // Dispatchers.Main.immediate runs the refresh at once when the caller is already on
            // the main thread. The other mutators go through AntScope.Main() instead.
            GlobalScope.launch(Dispatchers.Main.immediate) {
                Logger.i("EmbeddedCardService", "removeCardInstancePlatform $bizCardSDKId, refresh")
                recycleView.refresh()
            }
        } ?: Logger.w("EmbeddedCardService", "removeCardInstancePlatform $bizCardSDKId, templateId:${embedCSCardInstance.templateId} card not found.")
    }
}

actual fun replaceCardInstancePlatform(bizCardSDKId: String, initParams: EmbedCardInitParams, index: Int, embedCsCard: EmbedCSCard, embedTemplateInfo: EmbedCSTemplateInfo?) {
    val recycleView = getCSMainRecycleView(bizCardSDKId)
    if (recycleView?.recycleData != null) {
        // Wraps the single card in a list, and the optional template too, so that the shared
        // processData path can be reused. A null template becomes a null list, not an empty one.
        val cards = processData(initParams, mutableListOf(embedCsCard), if (embedTemplateInfo == null) null else mutableListOf(embedTemplateInfo), bizCardSDKId, CardUtils.csCardService)
        Logger.i("EmbeddedCardService", "replaceCardInstancePlatform $bizCardSDKId, index:$index embedCsCard:$embedCsCard")
        // If conversion produced no card, the replace and the refresh are both skipped. Only
        // cards[0] is used.
        if (cards.isNotEmpty()) {
            recycleView.recycleData.replaceCardInstance(index, cards[0])
            AntScope.Main().launch {
                Logger.i("EmbeddedCardService", "replaceCardInstancePlatform $bizCardSDKId, index:$index refresh")
                recycleView.refresh()
            }
        }
    }
}

/**
 * setCardInstances hands the whole converted list to recycleData, in contrast to add and insert,
 * which pass only the new cards.
 */
actual fun setCardInstancesPlatform(bizCardSDKId: String, initParams: EmbedCardInitParams, embedCsCards: List<EmbedCSCard>, embedTemplateInfos: List<EmbedCSTemplateInfo>?) {
    val recycleView = getCSMainRecycleView(bizCardSDKId)
    if (recycleView?.recycleData != null) {
        val cards = processData(initParams, embedCsCards, embedTemplateInfos, bizCardSDKId, CardUtils.csCardService)
        Logger.i("EmbeddedCardService", "setCardInstancesPlatform $bizCardSDKId, embedCsCards:$embedCsCards")
        recycleView.recycleData.setCardInstances(cards)
        AntScope.Main().launch {
            Logger.i("EmbeddedCardService", "setCardInstancesPlatform $bizCardSDKId, refresh")
            recycleView.refresh()
        }
    }
}

/**
 * On Android this receives the slide type and direction and does nothing with them.
 */
actual fun notifyTouchEventsDirectionPlatform(bizCardSDKId: String, slideType: EmbedCardSlideType, direction: EmbedCardEventsDispatchDirection) {
}
