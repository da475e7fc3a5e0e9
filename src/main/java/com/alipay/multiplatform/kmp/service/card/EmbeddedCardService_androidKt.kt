/*
 * Implements the Android side of embedded cards. loadEmbedCardPlatform registers a service config
 * when no configId is given, then converts the shared EmbedCardInitParams into native card
 * instances through processData. It either launches a task for a single or preloaded card, or
 * wraps several cards in a CSMainRecycleView stored as a List entry in sEmbedCardViewMap. The
 * EmbedCardViewPlatform composable looks up that stored view by bizCardSDKId and hosts it inside a
 * frame container. Notifications, events and template edits reach a native card through
 * getCSCardInstance, while destroyEmbedCardPlatform removes the entry and uses sEmbedCardBizMap
 * counts to decide when the whole biz is torn down.
 */
package com.alipay.multiplatform.kmp.service.card

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.alipay.mobile.antcardsdk.CommonUtil
import com.alipay.mobile.antcardsdk.api.CSAutoLogHandler
import com.alipay.mobile.antcardsdk.api.CSCardExceptionListener
import com.alipay.mobile.antcardsdk.api.CSEventListener
import com.alipay.mobile.antcardsdk.api.CSException
import com.alipay.mobile.antcardsdk.api.CSProcessOption
import com.alipay.mobile.antcardsdk.api.CSService
import com.alipay.mobile.antcardsdk.api.CSServiceConfig
import com.alipay.mobile.antcardsdk.api.model.card.CSCard
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance
import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo
import com.alipay.mobile.antcardsdk.api.model.media.CSCardPlayControl
import com.alipay.mobile.antcardsdk.api.page.CSMainRecycleView
import com.alipay.mobile.antcardsdk.api.page.CSRecycleLifeControlService
import com.alipay.mobile.antcardsdk.api.page.CSRecycleModel
import com.alipay.mobile.framework.component.ComponentService
import com.alipay.mobile.framework.util.DimensionUtil
import com.alipay.multiplatform.kmp.service.threadpool.AntScope
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * androidMain层
 */
@Composable
public actual fun EmbedCardViewPlatform(
    bizCardSDKId: String?,
    params: EmbedCardInitParams,
    modifier: Modifier
) {
    // Nothing is composed unless a view was stored under this id earlier, so a null or unknown id
    // leaves the composable empty.
    if (bizCardSDKId != null && sEmbedCardViewMap.containsKey(bizCardSDKId)) {
        val pair = sEmbedCardViewMap[bizCardSDKId]
        // Both branches yield the stored view object; an entry of any other type gives null, and
        // then only the dispose effect below is set up.
        var view: View? =
            when (pair?.first) {
                EmbedCardContainerType.Single -> {
                    pair!!.second
                }

                EmbedCardContainerType.List -> {
                    pair!!.second as CSMainRecycleView
                }

                else -> null
            }

        val parent = view?.parent
        val slideType = params.slideType
        Logger.i(
            "EmbeddedCardService",
            " EmbedCardViewPlatform refresh bizCardSDKId:$bizCardSDKId view:$view, parent:$parent, sildeType:$slideType"
        )

        if (view != null) {
            // The factory runs once per hosting. An Android view can have only one parent, so a
            // view still attached to an earlier container is detached first; otherwise addView
            // would throw.
            AndroidView(
                factory = { context ->
                    if (view!!.parent != null) {
                        val oldParent = view?.parent
                        Logger.w(
                            "EmbeddedCardService",
                            " EmbedCardViewPlatform createView again. bizCardSDKId:$bizCardSDKId view:$view, parent:$oldParent"
                        )
                        (view!!.parent as ViewGroup).removeViewInLayout(view)
                    }

                    val currentView = view
                    if (currentView is CSMainRecycleView) {
                        // A list container reloads its rows each time it is placed in a new frame
                        // container.
                        currentView.refresh()
                    }

                    if (params.disableInteractive) {
                        // The listener is cleared before clickability because setOnClickListener
                        // on Android marks the view clickable even when given null; setting
                        // isClickable to false afterwards keeps the root from taking taps.
                        view!!.setOnClickListener(null)
                        view!!.isClickable = false
                    }

                    val frameContainer = MYFrameContainer(context, params)
                    frameContainer.layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    frameContainer.addView(view)
                    frameContainer
                },
                modifier = modifier,
                onRelease = { frameContainer ->
                    val containerParent = frameContainer.parent
                    Logger.i(
                        "EmbeddedCardService",
                        "EmbedCardViewPlatform release bizCardSDKId:$bizCardSDKId, view:$frameContainer, parent:$containerParent"
                    )
                },
                update = { frameContainer ->
                    val needUpdate: Boolean
                    if (frameContainer.getChildCount() > 0) {
                        // Children are walked from last to first so that removing one does not
                        // shift the indices still to be visited. For example, with [A, view, B], B
                        // is removed, the stored view is kept, then A is removed, and needUpdate
                        // becomes true.
                        needUpdate = run {
                            var l_needUpdate = false
                            for (i in frameContainer.childCount - 1 downTo 0) {
                                val child = frameContainer.getChildAt(i)
                                if (child != view) {
                                    frameContainer.removeView(child)
                                    l_needUpdate = true
                                }
                            }
                            l_needUpdate
                        }
                    } else {
                        needUpdate = false
                    }
                    if (needUpdate) {
                        // The stored view is added back only if it has no parent, for example
                        // after another host detached it, so it is never added twice.
                        Logger.i(
                            "EmbeddedCardService",
                            "EmbedCardViewPlatform update bizCardSDKId:$bizCardSDKId"
                        )
                        // 更新frameContainer
                        if (view!!.parent == null) frameContainer.addView(view)
                    }
                }
            )
        }
        // Keyed on bizCardSDKId, so the dispose log runs when the id changes or the composable
        // leaves composition; the card view itself is only released by destroyEmbedCardPlatform.
        DisposableEffect(bizCardSDKId) {
            onDispose {
                Logger.i(
                    "EmbeddedCardService",
                    "EmbedCardViewPlatform dispose bizCardSDKId:$bizCardSDKId view:$view"
                )
            }
        }
    }
}

/**
 * Maps each bizCardSDKId (config id, CARD_PREFIX, counter) to its container type and root view;
 * filled by loads and emptied by destroyEmbedCardPlatform.
 */
private val sEmbedCardViewMap: MutableMap<String, Pair<EmbedCardContainerType, View>> = ConcurrentHashMap()
/**
 * Per-bizCode count of Single cards, read by decrease to tell when the last one for a biz has
 * gone; exposed live through getSEmbedCardBizMap.
 */
private val sEmbedCardBizMap: MutableMap<String, Int> = ConcurrentHashMap()

/**
 * Global counter appended to every bizCardSDKId so that two loads sharing one configId still get
 * distinct keys; the first load gets 1.
 */
private var cardCount: AtomicInteger = AtomicInteger(0)
/**
 * Separator between the config id and the counter; getTrueCardSDKId cuts the id at its first
 * occurrence.
 */
private var CARD_PREFIX = "---"
/**
 * Starts an unseen bizCode at 1 and otherwise adds one, so absent becomes 1, then 2, and so on.
 */
private fun increase(bizCode: String) {
    if (sEmbedCardBizMap.containsKey(bizCode)) {
        var count: Int = sEmbedCardBizMap[bizCode]!!
        count++
        sEmbedCardBizMap[bizCode] = count
        return
    }
    sEmbedCardBizMap[bizCode] = 1
}

/**
 * Returns true only when the count was 1 or less, storing 0; the key stays in the map. For
 * example, 2 becomes 1 and returns false, 1 becomes 0 and returns true, 0 stays 0 and returns
 * true, and an absent key returns false.
 */
private fun decrease(bizCode: String): Boolean {
    if (sEmbedCardBizMap.containsKey(bizCode)) {
        val count: Int? = sEmbedCardBizMap[bizCode]
        if (count != null) {
            if (count > 1) {
                var tempcount: Int? = count
                tempcount = tempcount!! - 1
                sEmbedCardBizMap[bizCode] = tempcount
                return false
            }
            sEmbedCardBizMap[bizCode] = 0
            return true
        }
    }
    return false
}

public actual fun destroyEmbedCardPlatform(
    bizCode: String,
    bizCardSDKId: String,
    autoDestroy: Boolean
) {
    // An unknown id does nothing, so a second destroy for the same id is a no-op.
    if (sEmbedCardViewMap.containsKey(bizCardSDKId)) {
        Logger.i(
            "EmbeddedCardService",
            " destroyEmbedCardPlatform bizCode $bizCode bizCardSDKId:$bizCardSDKId"
        )
        val removeElement: Pair<EmbedCardContainerType, View>? =
            sEmbedCardViewMap.remove(bizCardSDKId)
        when (removeElement?.first) {
            EmbedCardContainerType.Single -> {
                // Only a Single view that still carries a CSCardInstance under CARD_TAG is
                // recycled; the tag is then cleared so later lookups return null, and the biz
                // count drops by one.
                val tempView = removeElement!!.second
                if (tempView.getTag(CARD_TAG) != null) {
                    val instance = tempView.getTag(CARD_TAG) as CSCardInstance
                    instance.recycleCardResource()
                    tempView.setTag(CARD_TAG, null)
                    if (decrease(bizCode) && autoDestroy) {
                        // destroyBiz runs only for the last counted card of the biz with
                        // autoDestroy set, and gets the id without its counter, e.g. "cfg---3"
                        // becomes "cfg".
                        CardUtils.csCardService.destroyBiz(bizCode, getTrueCardSDKId(bizCardSDKId))
                    }
                }
            }

            // A List entry always destroys its recycler, and destroys the biz whenever autoDestroy
            // is set, without consulting sEmbedCardBizMap.
            EmbedCardContainerType.List -> {
                val csMainRecycleView = removeElement!!.second as CSMainRecycleView
                csMainRecycleView.destroy()
                if (autoDestroy) {
                    CardUtils.csCardService.destroyBiz(bizCode, getTrueCardSDKId(bizCardSDKId))
                }
            }

            else -> {}
        }
    }
}

/**
 * View tag key under which a Single card's root view holds its CSCardInstance; read by
 * getCSCardInstance and cleared by destroyEmbedCardPlatform.
 */
const val CARD_TAG = 268435471

/**
 * Resolves a shared EmbedCSCardInstance to the native card. A Single entry uses the view tag. A
 * List entry compares nativeInstanceId with the string of System.identityHashCode of each card. It
 * returns null for an unknown id or when nothing matches.
 */
private fun getCSCardInstance(instance: EmbedCSCardInstance): CSCardInstance? {
    var noticeInstance: CSCardInstance? = null
    if (sEmbedCardViewMap.containsKey(instance.bizCardSDKId)) {
        val pair = sEmbedCardViewMap[instance.bizCardSDKId]
        when (pair?.first) {
            EmbedCardContainerType.Single -> {
                val tempView = pair!!.second
                val obj = tempView.getTag(CARD_TAG)
                if (obj is CSCardInstance) {
                    noticeInstance = obj
                }
            }

            EmbedCardContainerType.List -> {
                val tempView = pair!!.second
                val recycleView = tempView as CSMainRecycleView
                run {
                    // First pass over the recycler's template instances; return@run leaves the
                    // whole forEach at the first match.
                    recycleView.recycleData.templates.forEach { card ->
                        val nativeViewId = System.identityHashCode(card).toString()
                        if (nativeViewId == instance.nativeInstanceId) {
                            noticeInstance = card
                            return@run
                        }
                    }
                }

                // Second pass over each recycle model's card instance, run only when no template
                // matched; a model without an instance is skipped.
                if (noticeInstance == null) {
                    for (i in 0 until recycleView.recycleData.count) {
                        val recycleModel: CSRecycleModel? =
                            recycleView.recycleData.getRecycleModel(i)
                        val cardInstance: CSCardInstance? = recycleModel?.getCardInstance()
                        if (cardInstance != null) {
                            val nativeViewId = System.identityHashCode(cardInstance).toString()
                            if (nativeViewId == instance.nativeInstanceId) {
                                noticeInstance = cardInstance
                                break
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }

    return noticeInstance
}

/**
 * Returns the recycler only for a List entry; a null id, an unknown id or a Single entry gives
 * null.
 */
public fun getCSMainRecycleView(bizCardSDKId: String?): CSMainRecycleView? {
    var recycleView: CSMainRecycleView? = null
    if (bizCardSDKId != null && sEmbedCardViewMap.containsKey(bizCardSDKId)) {
        val pair = sEmbedCardViewMap[bizCardSDKId]
        if (pair?.first == EmbedCardContainerType.List) {
            recycleView = pair!!.second as CSMainRecycleView
        }
    }
    return recycleView
}

public actual fun getNativeCSCardInstancePlatform(instance: EmbedCSCardInstance): Any? {
    return getCSCardInstance(instance)
}

public actual fun getNativeCsEventPlatform(event: EmbedCSEvent): Any? {
    return CardUtils.convertEmbedCsEvent(event)
}

/**
 * Returns the live map rather than a copy, so callers that change it change this module's state.
 */
public actual fun getSEmbedCardBizMap(): MutableMap<String, Int> {
    return sEmbedCardBizMap
}

/**
 * Also the live map, so an entry put here becomes visible to EmbedCardViewPlatform and
 * getCSCardInstance.
 */
public actual fun getSEmbedCardViewMap(): MutableMap<String, Pair<EmbedCardContainerType, View>> {
    return sEmbedCardViewMap
}

public actual fun getScreenWidthPlatform(): Int = CommonUtil.getScreenWidth()

/**
 * Strips the counter suffix, e.g. "abc---12" becomes "abc"; the cut happens at the first
 * CARD_PREFIX.
 */
public fun getTrueCardSDKId(bizCardSDKId: String): String {
    return bizCardSDKId.substring(0, bizCardSDKId.indexOf(CARD_PREFIX))
}

/**
 * The order of steps matters: obtain a config id, make it unique, register the provider and biz
 * listeners, process the data, then hand the instances to one of three paths. loadCallback
 * receives a map keyed by bizCardSDKId, or an empty map when there are no cards.
 */
public actual suspend fun loadEmbedCardPlatform(
    params: EmbedCardInitParams,
    configId: String?,
    preload: Boolean,
    loadCallback: (Map<String, String>) -> Unit
) {
    val csService = CardUtils.csCardService
    var bizCardSDKId: String? = configId
    // Without a configId, a new config built from params is registered and its returned id is
    // used; a given configId is reused as is.
    if (bizCardSDKId == null) {
        // 注册并使用
        val configBuilder = CSServiceConfig.Builder().setBizCode(params.bizCode)
        if (params.appId != null) configBuilder.setAppId(params.appId)
        // Widgets, options and custom fonts are each added only when present and non-empty.
        if (params.widgets != null && params.widgets?.androidWidgets != null && !params.widgets?.androidWidgets!!.isEmpty()) {
            params.widgets!!.androidWidgets!!.forEach { androidWidget ->
                        configBuilder.registerCubeWidget(
                                androidWidget.widgetName,
                                androidWidget.widgetClass,
                                androidWidget.isWrapSize
                        )
                    }
        }

        if (params.options != null && !params.options!!.isEmpty()) {
            params.options!!.forEach { (t, u) -> configBuilder.putOptionParam(t, u) }
        }

        if (params.customFontPath != null && !params.customFontPath!!.isEmpty()) {
            params.customFontPath!!.forEach { (t, u) ->
                configBuilder.putCustomFontOptionParam(t, u)
            }
        }

        val serviceConfig: CSServiceConfig = configBuilder.build()
        bizCardSDKId = csService.registerWithConfig(serviceConfig)
    }

    val csEmbedCards = params.embedCsCards
    val embedTemplateInfos = params.templateInfos
    // Example: config id "cfg" with the counter at 4 gives "cfg---5"; this suffixed id is the key
    // for the map, the listeners and the callback.
    bizCardSDKId = bizCardSDKId + CARD_PREFIX + cardCount.incrementAndGet()
    csService.registerCSCardProvider(params.bizCode, LoadEmbedCardProvider(params))
    if (params.prepareRender != null) {
        csService.prepareRenderForBiz(
            params.bizCode,
            params.prepareRender.toString()
        )
    }
    if (params.engineExceptionListener != null) {
        csService.setEngineExceptionListenerForBiz(
            params.bizCode,
            LoadEmbedCardEngineListener(params)
        )
    }
    val csCardInstances =
        processData(
            params,
            csEmbedCards,
            embedTemplateInfos,
            bizCardSDKId,
            csService
        )

    // With no card instances, the callback gets an empty map and nothing is stored in
    // sEmbedCardViewMap.
    if (csCardInstances.isEmpty()) {
        loadCallback(emptyMap())
        return
    }

    // Each wrapper is created only when the matching callback exists in params, so an absent
    // callback leaves null for the native side.
    var cardExceptionListener: CSCardExceptionListener? = null
    if (params.cardExceptionListener != null) {
        cardExceptionListener = LoadEmbedCardExceptionListener(params)
    }

    var eventListener: CSEventListener? = null
    if (params.eventListener != null) {
        eventListener = LoadEmbedCardEventListener(bizCardSDKId, params)
    }

    var autoLogHandler: CSAutoLogHandler? = null
    if (params.autoLogHandler != null) {
        autoLogHandler = LoadEmbedCardAutoLogHandler(params, bizCardSDKId)
    }

    // Preload hands every instance and listener to a task launched on the main scope, which is
    // responsible for calling loadCallback.
    if (preload) {
        AntScope.Main().launch(block = LoadEmbedCardPreloadTask(
            csCardInstances,
            csService,
            params,
            eventListener,
            autoLogHandler,
            cardExceptionListener,
            bizCardSDKId,
            loadCallback
        ))
    } else {
        // With exactly one instance, the first child of that instance is rendered by a launched
        // single-card task, which requires at least one child.
        if (csCardInstances.size == 1) {
            val instance: CSCardInstance = csCardInstances[0].children[0]
            val loadSingleTask =
                LoadEmbedCardSingleTask(
                    csService,
                    params,
                    instance,
                    eventListener,
                    autoLogHandler,
                    cardExceptionListener,
                    bizCardSDKId,
                    csCardInstances,
                    loadCallback
                )
            AntScope.Main().launch(block = loadSingleTask)
        } else {
            // With several instances, a recycler is built and given only the listeners that were
            // supplied, then stored as a List entry. The callback then receives the id mapped to
            // an empty string.
            val recycleView = CSMainRecycleView(CardUtils.context(), params.bizCode)
            Logger.i(
                "EmbeddedCardService",
                "loadEmbedCardPlatform bizCardSdkId:$bizCardSDKId bizCode:${params.bizCode} recycleView:$recycleView csCardInstances:$csCardInstances"
            )
            if (params.cardExceptionListener != null) {
                recycleView.setCardExceptionListener(cardExceptionListener)
            }
            if (params.eventListener != null) {
                recycleView.setEventListener(eventListener)
            }
            if (params.autoLogHandler != null) {
                recycleView.setAutoLogHandler(autoLogHandler)
            }
            // Playback: the page control wraps the recycler, and the biz control is set both
            // inside it and on the recycler. The life-control service is wired only when
            // ComponentService provides one.
            if (params.playControl != null) {
                val pagePlayControl = CSCardPlayControl(recycleView)
                val bizPlayControl = LoadEmbedCardPlayControl(params, bizCardSDKId)
                pagePlayControl.setBizPlayControl(bizPlayControl)
                val recycleLifeControlService: CSRecycleLifeControlService? =
                    ComponentService.get(
                        CSRecycleLifeControlService::class.java
                    )
                if (recycleLifeControlService != null) {
                    recycleLifeControlService.init(recycleView)
                    recycleLifeControlService.setRecycleLifeListener(pagePlayControl)
                }
                recycleView.setBizPlayControl(bizPlayControl)
            }
            val data = recycleView.getRecycleData()
            // Cards are attached to the recycler's data before the entry is stored, so a
            // composable that finds the entry sees the loaded cards.
            data.setCardInstances(csCardInstances)
            sEmbedCardViewMap[bizCardSDKId] = Pair<EmbedCardContainerType, View>(
                EmbedCardContainerType.List, recycleView
            )
            val resultMap: MutableMap<String, String> = mutableMapOf()
            resultMap[bizCardSDKId] = ""
            loadCallback(resultMap)
        }
    }
}

/**
 * Null or empty data is ignored; otherwise the map is passed as a JSONObject to the resolved card,
 * and nothing happens if no card matches.
 */
public actual fun modifyTemplateDataPlatform(
    data: Map<String, Any?>?,
    instance: EmbedCSCardInstance
) {
    if (data == null || data.isEmpty()) return
    val csCardInstance: CSCardInstance? = getCSCardInstance(instance)
    if (csCardInstance != null) {
        csCardInstance.modifyTemplateData(JSONObject(data))
    }
}

/**
 * The native callback wraps the given one; when the card cannot be resolved nothing is posted, so
 * the callback is never called.
 */
public actual fun postNotificationAsyncPlatform(
    methodName: String,
    params: Map<String, Any?>?,
    callback: EmbedCSCallback?,
    instance: EmbedCSCardInstance
) {
    val csCardInstance: CSCardInstance? = getCSCardInstance(instance)
    if (csCardInstance != null) {
        csCardInstance.postNotification(methodName, params, PostNotificationCallback(callback))
    }
}

public actual fun postNotificationPlatform(
    methodName: String,
    params: Map<String, Any?>?,
    instance: EmbedCSCardInstance
) {
    // Same lookup as the async variant, but without a callback.
    val csCardInstance: CSCardInstance? = getCSCardInstance(instance)
    if (csCardInstance != null) {
        csCardInstance.postNotification(methodName, params)
    }
}

/**
 * Converts the shared cards and template infos for params.bizCode, builds a CSProcessOption from
 * params, and returns the instances from the service's process result.
 */
private fun processData(
    params: EmbedCardInitParams,
    embedCsCards: List<EmbedCSCard>,
    embedTemplateInfos: List<EmbedCSTemplateInfo>?,
    bizCardSDKId: String,
    csService: CSService
): List<CSCardInstance> {
    val cards: MutableList<CSCard> = java.util.ArrayList()
    if (embedCsCards.isNotEmpty()) {
        embedCsCards.forEach { csEmbedCard ->
                    cards.add(
                            CardUtils.convertEmbedCSCard(params.bizCode, csEmbedCard)
                    )
                }
    }

    val templateInfos: MutableList<CSTemplateInfo> = java.util.ArrayList()
    if (embedTemplateInfos != null && embedTemplateInfos.isNotEmpty()) {
        embedTemplateInfos.forEach { embedTemplateInfo ->
            run {
                templateInfos.add(
                    CardUtils.convertEmbedCSTemplateInfo(
                        params.bizCode,
                        embedTemplateInfo
                    )
                )
            }
        }
    }

    var optionBuilder = CSProcessOption.Builder()
        .setBizCode(params.bizCode)
        .setSync(params.sync)
        .setPreloadResource(params.preloadResource)
        .setDownLoadCard(params.downloadCard)
        .setPageId(params.pageId)
        .setMainEnable(params.mainThreadEnable)

    // Optional settings are applied only when non-null; the provider is always set.
    if (params.downloadTimeout != null) optionBuilder =
        optionBuilder.setDownloadTimeout(params.downloadTimeout)
    if (params.cardStyles != null) optionBuilder = optionBuilder.setCardStyles(params.cardStyles)
    if (params.downloadCallback != null) optionBuilder =
        optionBuilder.setDownloadCallback(ProcessDownloadCallback(params))
    if (params.jsApiListener != null) optionBuilder =
        optionBuilder.setJsApiListener(
            ProcessJsApiListener(bizCardSDKId, params)
        )
    optionBuilder.setProvider(ProcessProvider())
    // Process style is set only when processMode is given. Concurrently maps to concurrency and
    // ByFirstScreen to first screen, otherwise none; processType All or Add maps likewise,
    // otherwise none.
    if (params.processMode != null) {
        val processStyle = CSProcessOption.ProcessStyle()
        var processType = CSProcessOption.ProcessLoadType.ProcessLoadType_none
        if (params.processMode == EmbedCSProcessMode.Concurrently) processType =
            CSProcessOption.ProcessLoadType.ProcessLoadType_concurrency
        else if (params.processMode == EmbedCSProcessMode.ByFirstScreen) processType =
            CSProcessOption.ProcessLoadType.ProcessLoadType_fristScreen
        processStyle.loadType = processType

        var type = CSProcessOption.ProcessType.ProcessType_none
        if (params.processType == EmbedProcessType.All) type =
            CSProcessOption.ProcessType.ProcessType_all
        else if (params.processType == EmbedProcessType.Add) type =
            CSProcessOption.ProcessType.ProcessType_add
        processStyle.type = type
        processStyle.identifer = params.identifier

        val firstScreenOption = CSProcessOption.CSFristScreenOption()
        // The area is width times height, each converted to px. For example, at density 2 an area
        // of 100 by 50 dp becomes 200 × 100 = 20000.
        if (params.firstScreenArea != null) firstScreenOption.fristScreenArea =
            (DimensionUtil.dip2px(CardUtils.context(), params.firstScreenArea!!.width)
                    * DimensionUtil.dip2px(CardUtils.context(), params.firstScreenArea!!.height))
        processStyle.setFristScreenOption(firstScreenOption)
        optionBuilder = optionBuilder.setProcessType(processStyle)
    }

    val options = optionBuilder.build()
    // ext entries are copied into the built options, after build.
    if (params.ext != null) options.ext.putAll(params.ext!!)
    val result =
        csService.getProcessResult(cards, templateInfos, options)

    // The report is requested through ProcessReportCallback before the instances are returned.
    result.getReport(ProcessReportCallback())
    return result.cardInstances
}

/**
 * Builds the same kind of config as the registering branch of loadEmbedCardPlatform, skipping null
 * fields through safe calls, and returns the id from registerWithConfig; a CSException from the
 * service propagates to the caller.
 */
@Throws(CSException::class)
public actual fun registerConfigPlatform(config: EmbedCardConfig): String? {
    fun toConfig(config: EmbedCardConfig): CSServiceConfig {
        val configBuilder = CSServiceConfig.Builder()
        configBuilder.setBizCode(config.bizCode)
        config.appId?.let { configBuilder.setAppId(it) }
        config.widgets?.androidWidgets?.forEach { androidWidget ->
            run {
                configBuilder.registerCubeWidget(
                    androidWidget.widgetName,
                    androidWidget.widgetClass,
                    androidWidget.isWrapSize
                )
            }
        }
        config.options?.forEach { (t, u) -> configBuilder.putOptionParam(t, u) }
        config.customFontPath?.forEach { (t, u) -> configBuilder.putCustomFontOptionParam(t, u) }

        return configBuilder.build()
    }

    val csService = CardUtils.csCardService
    val serviceConfig: CSServiceConfig = toConfig(config)
    return csService.registerWithConfig(serviceConfig)
}

/**
 * Sends nothing when the card cannot be resolved, so the callback is then never called.
 */
public actual fun sendEventPlatform(
    eventName: String,
    eventData: Map<String, Any?>?,
    callback: EmbedEventCallback?,
    instance: EmbedCSCardInstance
) {
    val csInstance = getCSCardInstance(instance)
    csInstance?.sendEvent(eventName, eventData, SendEventCallback(callback))
}

/**
 * Passes configId straight to destroyBiz with no suffix stripping, so it expects a plain config id
 * rather than a bizCardSDKId.
 */
@Throws(CSException::class)
public actual fun unregisterConfigPlatform(bizCode: String, configId: String) {
    CardUtils.csCardService.destroyBiz(bizCode, configId)
}
