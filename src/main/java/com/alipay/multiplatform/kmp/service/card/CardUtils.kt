/*
 * Converts card SDK models (CSCardInstance, CSCard, CSEvent, CSStatisticsModel, play info and
 * template info) into their Embed counterparts and back, turns fastjson trees into kotlinx JSON
 * trees, and walks view trees to adjust touch interception. The forward path starts at
 * convertCSCardInstance, which recursively converts the main template instance and the card, and
 * then attaches converted play info that points back at the new instance. The reverse path
 * rebuilds SDK objects through their builders and sets only the fields that are present. Instance
 * and play unit ids are System.identityHashCode strings, which getCSUnit later matches against
 * live SDK objects. Template sizes cross between px and dp through context(), and two feature
 * switches are read from ConfigService.
 */
package com.alipay.multiplatform.kmp.service.card

import android.content.Context
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Rect
import androidx.core.view.children
import com.alipay.mobile.antcardsdk.api.CSService
import com.alipay.mobile.antcardsdk.api.model.CSEvent
import com.alipay.mobile.antcardsdk.api.model.CSStatisticsModel
import com.alipay.mobile.antcardsdk.api.model.card.CSCard
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstanceExt
import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo
import com.alipay.mobile.antcardsdk.api.model.media.CSCardPlayInfo
import com.alipay.mobile.antcardsdk.api.model.media.CSPlayControlConfig
import com.alipay.mobile.antcardsdk.api.model.media.CSPlayControlTools
import com.alipay.mobile.antcardsdk.api.model.media.CSPlayModel
import com.alipay.mobile.antcardsdk.api.model.media.CSPlayUnit
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.util.DimensionUtil
import com.alipay.multiplatform.kmp.service.config.ConfigService
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-common-antcardsdk_kmp_api", Product = "\u5361\u7247\u5bb9\u5668API-KMP", Level = "container")
class CardUtils {

    /**
     * All helpers live in the companion object and hold no state of their own, so they are called
     * statically, as CardUtils.convertCsCard(...).
     */
    companion object {
        /**
         * 配置开关 ig_enable_dcie：是否允许请求父容器不拦截触摸事件
         */
        fun canDisallowInterceptEvent(): Boolean {
            // Reads the ig_enable_dcie switch and passes true to ConfigService together with the
            // key.
            return ConfigService.getConfigBoolean("ig_enable_dcie", true)
        }

        internal fun context(): Context? {
            // Prefers the top activity held by the micro application context and falls back to the
            // application context when that reference yields null; the dp/px conversions below use
            // whichever one is returned.
            return LauncherApplicationAgent.getInstance().microApplicationContext.topActivity.get()
                ?: LauncherApplicationAgent.getInstance().applicationContext
        }

        /**
         * Returns null for a null instance. The main template instance goes through this same
         * method, so a chain of embedded templates becomes a chain of Embed instances. The
         * instance id is the identity hash as a string; an object whose hash is 12345678 gets the
         * id "12345678", which only identifies it while that SDK object stays alive.
         */
        internal fun convertCSCardInstance(instance: CSCardInstance?, bizCardSDKId: String): EmbedCSCardInstance? {
            if (instance == null) {
                return null
            }

            val cardInstance = EmbedCSCardInstance(
                instance.bizCode,
                instance.templateId,
                instance.displayVersion,
                instance.templateJsonStr,
                EmbedCSCardType.convert(instance.tplType),
                if(instance.contentSize() != null) EmbedSize( instance.contentSize().width(), instance.contentSize().height()) else null,
                instance.ext,
                instance.templateExt,
                instance.isEmbedTemplateInstance,
                convertCSCardInstance(instance.mainTemplateInstance, bizCardSDKId),
                convertCsCard(instance.csCard),
                instance.isFirstScreenCardDirty,
                System.identityHashCode(instance).toString(),
                bizCardSDKId
            )
            // Requires every incoming CSCardInstance to also implement CSCardInstanceExt, because
            // this unchecked cast throws ClassCastException otherwise.
            val instanceExt = instance as CSCardInstanceExt
            if (instanceExt.getPlayInfo() != null) {
                // Play info is converted only after cardInstance exists, so that the converted
                // play info can reference its owning instance.
                val cSCardPlayInfo = convertCSCardPlayInfo(instanceExt.getPlayInfo(), cardInstance)
                if (cSCardPlayInfo != null) {
                    // set inner playInfo
                    cardInstance.setPlayInfoInner(cSCardPlayInfo)
                }
            }
            return cardInstance
        }

        /**
         * Returns null when playInfo is null or has no play units. Null entries are skipped, so
         * the units [u1, null, u2] give a two-element list; the units list is allocated before
         * that check.
         */
        fun convertCSCardPlayInfo(playInfo: CSCardPlayInfo?, cardInstance: EmbedCSCardInstance?): EmbedCSCardPlayInfo? {
            val units: MutableList<EmbedCSPlayUnit> = ArrayList()
            if (playInfo == null || playInfo?.playUnits.isNullOrEmpty()) {
                return null
            }
            for (unit in playInfo.playUnits) {
                if (unit != null) {
                    units.add(convertCSPlayUnit(unit))
                }
            }
            return EmbedCSCardPlayInfo(playInfo.cardId, playInfo.hasPlayUnit, units, cardInstance)
        }

        /**
         * The statistics model and the event convert the card instance separately with the same
         * bizCardSDKId, so they end up holding two distinct Embed instances that carry the same
         * id.
         */
        internal fun convertCSEvent(event: CSEvent, bizCardSDKId: String): EmbedCSEvent {
            return EmbedCSEvent(
                event.getEventName(),
                event.getBindData(),
                convertCSStatisticsModel(event.getStatisticsModel(), bizCardSDKId),
                convertCSCardInstance(event.getCardInstance(), bizCardSDKId)
            )
        }

        /**
         * Maps SDK scroll types by enum name after removing the "ScrollType_" prefix, so
         * "ScrollType_X" becomes EmbedScrollType.X; a name with no matching constant makes valueOf
         * throw IllegalArgumentException.
         */
        fun convertCSPlayControlTools(tools: CSPlayControlTools?): EmbedCSPlayControlTools? {
            if (tools == null) {
                return null
            }
            return EmbedCSPlayControlTools(
                EmbedScrollType.valueOf(tools.scrollType.toString().replace("ScrollType_", "")),
                EmbedScrollType.valueOf(tools.previousScrollType.toString().replace("ScrollType_", "")),
                tools.bizParams
            )
        }

        /**
         * The instance is converted first so the play info built next can link back to it; either
         * result may be null on its own.
         */
        fun convertCSPlayModel(playModel: CSPlayModel?, bizCardSDKId: String): EmbedCSPlayModel? {
            if (playModel == null) {
                return null
            }
            val csCardInstance = convertCSCardInstance(playModel.mCardInstance, bizCardSDKId)
            val embedCSCardPlayInfo = convertCSCardPlayInfo(playModel.mPlayInfo, csCardInstance)
            return EmbedCSPlayModel(embedCSCardPlayInfo, csCardInstance)
        }

        /**
         * Two fields are left null here. The id is the unit's identity hash string, the same form
         * that getCSUnit compares against.
         */
        fun convertCSPlayUnit(unit: CSPlayUnit): EmbedCSPlayUnit {
            return EmbedCSPlayUnit(
                unit.playUnitId,
                unit.mExposure,
                null,
                EmbedPlayMode.convert(unit.playMode),
                null,
                System.identityHashCode(unit).toString()
            )
        }

        /**
         * Returns null for a null model. It copies the SDK RectF edges into a Compose Rect and
         * maps the log source through its numeric code, so getLogSourceType() must not return
         * null.
         */
        internal fun convertCSStatisticsModel(statisticsModel: CSStatisticsModel?, bizCardSDKId: String): EmbedCSStatisticsModel? {
            if (statisticsModel == null) {
                return null
            }
            var relativeNodeRect: Rect? = null
            if (statisticsModel.getRelativeNodeRect() != null) {
                val rect = statisticsModel.getRelativeNodeRect()
                relativeNodeRect = Rect(rect.left, rect.top, rect.right, rect.bottom)
            }
            return EmbedCSStatisticsModel(
                statisticsModel.getSpm(),
                statisticsModel.getScm(),
                statisticsModel.getExtraParams(),
                statisticsModel.getEntityId(),
                statisticsModel.getSpmBizCode(),
                statisticsModel.getAddManualSpm(),
                statisticsModel.getPercent(),
                relativeNodeRect,
                statisticsModel.getParams(),
                convertCSCardInstance(statisticsModel.getCardInstance(), bizCardSDKId),
                EmbedCSStatisticsSource.convert(statisticsModel.getLogSourceType().code),
                statisticsModel.getActionData()
            )
        }

        /**
         * Card width and height arrive in px and are turned into dp with the current context,
         * which is looked up once for each dimension.
         */
        internal fun convertCSTemplateInfo(templateInfo: CSTemplateInfo?): EmbedCSTemplateInfo? {
            if (templateInfo == null) {
                return null
            }
            return EmbedCSTemplateInfo(
                templateInfo.getTemplateId(),
                templateInfo.getVersion(),
                EmbedCSCardType.convert(templateInfo.getTplType()),
                templateInfo.getMiniVersion(),
                templateInfo.getFileId(),
                templateInfo.getMD5(),
                EmbedCSDowngradePolicy.convert(templateInfo.getDowngradePolicy()),
                templateInfo.getTemplateExt(),
                // 将pxsize -> dpsize
                EmbedSize(DimensionUtil.px2dip(CardUtils.context(), templateInfo.getCardWidth()),DimensionUtil.px2dip(CardUtils.context(), templateInfo.getCardHeight())),
                templateInfo.getAutoMode()
            )
        }

        /**
         * The result always has an empty sub-card list and a null parent, so children and parents
         * are not carried across by this direction. The render type maps by enum name, and valueOf
         * throws if the SDK name has no Embed constant.
         */
        internal fun convertCsCard(card: CSCard?): EmbedCSCard? {
            if (card == null) {
                return null
            }
            val subCards: MutableList<EmbedCSCard> = ArrayList<EmbedCSCard>()
            return EmbedCSCard(
                card.getCardId(),
                card.getTemplateId(),
                convertCSTemplateInfo(card.getTemplateInfo()),
                card.getTemplateData(),
                EmbedCSCardLayoutType.convert(card.getLayoutType().toString()),
                card.getHostInfo(),
                EmbedCardRenderType.valueOf(card.getRenderType().toString()),
                subCards,
                null,
                card.getExt()
            )
        }

        /**
         * Builds a CSCard and sets only the fields that are non-null. Parent and sub-cards are
         * converted recursively through this method, and ext is set only when it is non-empty.
         * bizCode is passed down to every nested template info.
         */
        internal fun convertEmbedCSCard(bizCode: String, card: EmbedCSCard): CSCard {
            var cardBuilder = CSCard.Builder()
                .setCardId(card.cardId)
                .setTemplateId(card.templateId)
            if (card.templateInfo != null) {
                cardBuilder = cardBuilder.setTemplateInfo(convertEmbedCSTemplateInfo(bizCode, card.templateInfo))
            }
            if (card.templateData != null) {
                cardBuilder = cardBuilder.setTemplateData(card.templateData)
            }
            if (card.layoutType != null) {
                cardBuilder = cardBuilder.setLayoutType(card.layoutType.toString())
            }
            if (card.hostInfo != null) {
                cardBuilder = cardBuilder.setHostInfo(card.hostInfo)
            }
            if (card.renderType != null) {
                cardBuilder = cardBuilder.setRenderType(CSCard.CSCardRenderType.valueOf(card.renderType.toString()))
            }
            if (card.parentCard != null) {
                cardBuilder = cardBuilder.setParent(convertEmbedCSCard(bizCode, card.parentCard))
            }
            if (card.subCards != null) {
                val subCards = mutableListOf<CSCard>()
                for (child in card.subCards) {
                    subCards.add(convertEmbedCSCard(bizCode, child))
                }
                cardBuilder = cardBuilder.setChildren(subCards)
            }
            if (card.ext != null && card.ext.isNotEmpty()) {
                cardBuilder = cardBuilder.setExt(card.ext)
            }

            return cardBuilder.build()
        }

        internal fun convertEmbedCsEvent(event: EmbedCSEvent): CSEvent {
            // The SDK instance is resolved before the statistics model so that the event and its
            // statistics share the same CSCardInstance object.
            var cSCardInstance: CSCardInstance? = null
            if (event.instance != null) {
                cSCardInstance = getCSCardInstance(event.instance)
            }
            var sSStatisticsModel: CSStatisticsModel? = null
            if (event.statistics != null) {
                sSStatisticsModel = convertEmbedCSStatisticsModel(event.statistics, cSCardInstance)
            }
            return CSEvent.Builder()
                .setEventName(event.eventName)
                .setBindData(event.eventData)
                .setCardInstance(cSCardInstance)
                .setStaticsModel(sSStatisticsModel)
                .build()
        }

        /**
         * Copies the fields into a CSStatisticsModel builder and rebuilds nodeRect as an Android
         * RectF.
         */
        internal fun convertEmbedCSStatisticsModel(model: EmbedCSStatisticsModel, csInstance: CSCardInstance?): CSStatisticsModel {
            var rectF: RectF? = null
            if (model.nodeRect != null) {
                rectF = RectF(model.nodeRect.left, model.nodeRect.top, model.nodeRect.right, model.nodeRect.bottom)
            }
            var statisticsModelBuilder = CSStatisticsModel.Builder()
                .setSpm(model.spm)
                .setScm(model.scm)
                .setExtraParams(model.extraParams?.mapValues { entry ->
                    entry.value.toString()
                })
                .setEntityId(model.entityId)
                .setSpmBizCode(model.spmBizCode)
                .setAddMaualSpm(model.addManualSpm)
                .setPercent(model.percent?.toFloat() ?: 0f)
                .setRelativeNodeRect(rectF)
                .setParams(model.attributes)
                .setLogSourceType(model.sourceType?.code ?: 0)
                .setActionData(model.actionData)
                .setCardInstance(csInstance)

            return statisticsModelBuilder.build()
        }

        /**
         * The Embed template info carries no bizCode, so the caller supplies it.
         */
        internal fun convertEmbedCSTemplateInfo(bizCode: String, templateInfo: EmbedCSTemplateInfo): CSTemplateInfo {
            var builder = CSTemplateInfo.Builder()
                .setTemplateId(templateInfo.templateId)
                .setVersion(templateInfo.version)
                .setBizCode(bizCode)
                .setMiniVersion(templateInfo.minVersion)
                .setFileId(templateInfo.fileId)
                .setMD5(templateInfo.md5)
            if (templateInfo.tplType != null) {
                // Type and downgrade policy go back to the SDK as their raw type and policy
                // values.
                builder = builder.setTplType(templateInfo.tplType.type)
            }
            if (templateInfo.downgradePolicy != null) {
                builder = builder.setDowngradePolicy(templateInfo.downgradePolicy.policy)
            }
            // CSTemplateInfo 使用 px，constraintSize 为 dp
            if (templateInfo.constraintSize != null) {
                // constraintSize is in dp, so each side is converted to px with the current
                // context before it is stored.
                builder = builder.setCardWidth(DimensionUtil.dip2px(CardUtils.context(), templateInfo.constraintSize.width))
            }
            if (templateInfo.constraintSize != null) {
                builder = builder.setCardHeight(DimensionUtil.dip2px(CardUtils.context(), templateInfo.constraintSize.height))
            }
            if (templateInfo.ext != null) {
                builder = builder.setTemplateExt(templateInfo.ext)
            }
            val info = builder.build()
            // autoMode is set on the built object rather than through the builder.
            info.setAutoMode(templateInfo.autoMode)
            return info
        }

        /**
         * The control type is mapped by name with the "ControlType_" prefix added, so a value
         * printing as X must match ControlType_X or valueOf throws.
         */
        fun convertEmbedCardPlayControlConfig(embedConfig: EmbedPlayControlConfig): CSPlayControlConfig {
            val config = CSPlayControlConfig()
            config.controlType =
                CSPlayControlConfig.ControlType.valueOf("ControlType_" + embedConfig.controlType)
            val playMods: MutableList<Int> = ArrayList()
            // Play modes are sent as enum ordinals, so the second EmbedPlayMode constant becomes
            // 1; reordering that enum changes what the SDK receives.
            for (mode in embedConfig.playModes) {
                playMods.add(mode.ordinal)
            }
            config.playModes = playMods
            return config
        }

        /**
         * A null input gives an empty JsonObject. Nested objects and arrays recurse, strings and
         * booleans stay primitives, and unknown values fall back to their toString text.
         */
        fun convertFastJson(fastJson: com.alibaba.fastjson.JSONObject?): JsonObject {
            if (fastJson == null) {
                return JsonObject(mutableMapOf())
            }
            return JsonObject(
                fastJson.entries.associate {
                    it.key to when (val v = it.value) {
                        is com.alibaba.fastjson.JSONObject -> {
                            convertFastJson(v)
                        }

                        is com.alibaba.fastjson.JSONArray -> {
                            convertFastJsonArray(v)
                        }

                        is String -> {
                            JsonPrimitive(v)
                        }

                        is Boolean -> {
                            JsonPrimitive(v)
                        }

                        is Number -> {
                            // Integral types are widened to Long, so a Short 7 is emitted as 7 in
                            // Long form.
                            if (v is Int || v is Long || v is Short || v is Byte) {
                                JsonPrimitive(v.toLong())
                            } else if (v is Float || v is Double) {
                                // Floats and doubles go through their decimal text, so a Float
                                // 0.1f becomes the double 0.1 and not 0.10000000149011612.
                                JsonPrimitive(v.toString().toDouble())
                            } else {
                                // Other Number types, such as BigDecimal, keep their text form as
                                // JSON numbers.
                                JsonPrimitive(v)
                            }
                        }

                        null -> {
                            JsonNull
                        }

                        else -> {
                            JsonPrimitive(v.toString())
                        }
                    }
                }
            )
        }

        /**
         * Mirrors convertFastJson for array elements, except that numbers are wrapped as they are,
         * with no Long or Double normalization.
         */
        fun convertFastJsonArray(fastJsonArray: com.alibaba.fastjson.JSONArray): JsonArray {
            return JsonArray(fastJsonArray.map {
                when (it) {
                    is com.alibaba.fastjson.JSONObject -> {
                        convertFastJson(it)
                    }

                    is com.alibaba.fastjson.JSONArray -> {
                        convertFastJsonArray(it)
                    }

                    is String -> {
                        JsonPrimitive(it)
                    }

                    is Boolean -> {
                        JsonPrimitive(it)
                    }

                    is Number -> {
                        JsonPrimitive(it)
                    }

                    null -> {
                        JsonNull
                    }

                    else -> {
                        // Any other value keeps its text form as a string primitive.
                        JsonPrimitive(it.toString())
                    }
                }
            })
        }


        /**
         * Linear search for the first non-null unit whose identity hash string equals instanceId,
         * which is the id produced by convertCSPlayUnit. When nothing matches, it prints a message
         * to stdout and returns null.
         */
        fun getCSUnit(units: List<CSPlayUnit?>, instanceId: String): CSPlayUnit? {
            // instanceId 为播放单元的 identityHashCode 字符串
            for (playUnit in units) {
                if (playUnit == null) continue
                if (System.identityHashCode(playUnit).toString() == instanceId) {
                    return playUnit
                }
            }
            println("EmbeddedCardService instanceId:$instanceId can't found.")
            return null
        }


        /**
         * The service is looked up by the interface's qualified name on every access and not
         * cached. Because the declared type is non-null, a lookup that yields null throws at the
         * point of access.
         */
        internal val csCardService :CSService get() = LauncherApplicationAgent.getInstance().microApplicationContext.findServiceByInterface(
            CSService::class.qualifiedName)


        fun handleTouchEventsByType() : Boolean {
            // Reads the ig_enable_handle_events_by_type switch, passing true alongside the key as
            // ConfigService.getConfigBoolean does for ig_enable_dcie.
            return ConfigService.getConfigBoolean("ig_enable_handle_events_by_type", true)
        }

        /**
         * 用新 spm 统计实体中的非空字段覆盖卡片容器原始 spm
         *
         * @param customSpmModel 新spm统计实体
         * @param csSpmModel  卡片容器原始spm
         */
        internal fun mergeEmbedCSStatisticsModel(customSpmModel: EmbedCSStatisticsModel?, csSpmModel: CSStatisticsModel?) {
            // Does nothing without an SDK model. Each field is overwritten only when the custom
            // model supplies a non-null value, so absent fields keep what the card container set.
            if (csSpmModel != null) {
                if (customSpmModel != null && customSpmModel.spm != null) {
                    csSpmModel.setSpm(customSpmModel.spm)
                }
                if (customSpmModel != null && customSpmModel.scm != null) {
                    csSpmModel.setScm(customSpmModel.scm)
                }
                if (customSpmModel?.extraParams != null) {
                    // Extra parameters are rebuilt as a fresh string map, and a null value becomes
                    // the text "null"; {"k": null} turns into {"k": "null"}.
                    var extraParams : MutableMap<String, String> = mutableMapOf()
                    customSpmModel?.extraParams?.forEach { (key, value) -> extraParams.put(key, value?.toString() ?: "null") }
                    csSpmModel.setExtraParams(extraParams)
                }
                if (customSpmModel != null && customSpmModel.spmBizCode != null) {
                    csSpmModel.setSpmBizCode(customSpmModel.spmBizCode)
                }
                if (customSpmModel != null && customSpmModel.addManualSpm != null) {
                    csSpmModel.setAddManualSpm(customSpmModel.addManualSpm)
                }
            }
        }

        /**
         * Recursively walks the view tree below child. At each view whose class simple name is
         * CKUltraViewPager, it asks that view's parent to change interception and does not descend
         * further into it. For root, then a FrameLayout, then a CKUltraViewPager, the request goes
         * to the FrameLayout. Views that are not ViewGroups end the recursion.
         */
        fun tryDisallowIntercept(child: View?, disallowIntercept: Boolean) {
            if (child != null && (child is ViewGroup) ) {
                for (curChild in child.children ) {
                    if (curChild!!::class.java.getSimpleName() == "CKUltraViewPager") {
                        // Only the release case, where disallowIntercept is false, is logged.
                        if (!disallowIntercept) {
                            Logger.d("EmbeddedCardService", "disallow intercept event node:$curChild disallow:$disallowIntercept")
                        }
                        curChild.getParent().requestDisallowInterceptTouchEvent(disallowIntercept)
                    } else {
                        tryDisallowIntercept(curChild, disallowIntercept)
                    }
                }
            }
        }
    }
}
