/*
 * Shows one date-picker card in an embedded card view and prints what the user picks underneath
 * it. The function builds a template descriptor and a JSON data model, and it maps one widget tag
 * to a class or module for each of three widget lists. It then wires listeners that mostly log
 * through println, and passes everything to EmbeddedCardService.EmbedCardView. Card click events
 * flow back through the event listener. A "submit" action writes the chosen data into the
 * selectedDate state, which recomposes the result text. A "closeWindow" action calls
 * onCloseWindow.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api.card_demo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.service.card.CustomWidget
import com.alipay.multiplatform.kmp.service.card.EmbedCSCard
import com.alipay.multiplatform.kmp.service.card.EmbedCSCardLayoutType
import com.alipay.multiplatform.kmp.service.card.EmbedCSCardType
import com.alipay.multiplatform.kmp.service.card.EmbedCSCustomWidgets
import com.alipay.multiplatform.kmp.service.card.EmbedCSTemplateInfo
import com.alipay.multiplatform.kmp.service.card.EmbedCardInitParams
import com.alipay.multiplatform.kmp.service.card.EmbeddedCardService
import com.alipay.multiplatform.kmp.service.card.EmbedCSCardDownloadCallback
import com.alipay.multiplatform.kmp.service.card.EmbedEngineExceptionListener
import com.alipay.multiplatform.kmp.service.card.EmbedCardExceptionListener
import com.alipay.multiplatform.kmp.service.card.EmbedCSCardInstance
import com.alipay.multiplatform.kmp.service.card.EmbedCSJSApiListener
import com.alipay.multiplatform.kmp.service.card.EmbedCSJSCallback
import com.alipay.multiplatform.kmp.service.card.EmbedCSEvent
import com.alipay.multiplatform.kmp.service.card.EmbedCSEventListener
import com.alipay.multiplatform.kmp.service.card.EmbedSize
import com.alipay.multiplatform.kmp.service.card.EmbedCSAutoLogHandler
import com.alipay.multiplatform.kmp.service.card.EmbedCSStatisticsModel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

private const val TAG = "CubeScreen"

/**
 * 日历组件 demo
 */
@Composable
fun DatePickerLocal(onCloseWindow: () -> Unit) {
    // Starts as an empty string rather than null, so the result line is blank at first. It reads
    // "empty" only after a submit event whose "data" is missing.
    var selectedDate by remember { mutableStateOf<String?>("") }
    val info = EmbedCSTemplateInfo("bill-datepicker-view", "20", EmbedCSCardType.Cube)

    // The same info object goes into both allTemplates and the card model, and cardData copies its
    // templateId and version, so the card's data always names the listed template.
    val cards = ArrayList<EmbedCSTemplateInfo>()
    cards.add(info)

    // 数据模型数据
    val data = buildJsonObject {
        // Dates are yyyyMMdd strings. The initial selection starts and ends on minDate, so the
        // picker opens with a single day at the lower bound selected.
        put("dateType", 1)
        put("timeSpan", 5)
        put("minDate", "20240510")
        put("maxDate", "20241010")
        put("selectedDay", buildJsonObject {
            put("startDate", "20240510")
            put("endDate", "20240510")
        })
    }
    // 卡片模型数据，包含版本信息
    val cardData = buildJsonObject {
        put("templateId", info.templateId)
        put("templateVersion", info.version)
        put("data", data)
    }
    val cardModels = ArrayList<EmbedCSCard>()
    // The card's data is passed as the text of a JSON array holding one object, shaped like
    // [{"templateId":…,"templateVersion":…,"data":{"dateType":1,…}}].
    cardModels.add(EmbedCSCard(null, null, info, buildJsonArray { add(cardData) }.toString(), EmbedCSCardLayoutType.Linear))

    val nativeWidget = ArrayList<CustomWidget>()
    // All three lists register the same tag "cardsdk-datepicker", each bound to a different class
    // or module name.
    nativeWidget.add(
        CustomWidget(
            "cardsdk-datepicker", "com.alipay.mobile.bill.list.ui.widget.CardDatePickerView", false
        )
    )
    val reactWidget = ArrayList<CustomWidget>()
    reactWidget.add(CustomWidget(
            "cardsdk-datepicker",
            "CubeCardWidgetsManager",
            false,
            "@alipay/kmp_demo_common",
            "getCubeWrappedBuilderFunction"
    ))
    val blcsWidget = ArrayList<CustomWidget>()
    blcsWidget.add(CustomWidget("cardsdk-datepicker", "BLCSDatePicker", false))

    // The constructor takes its arguments by position: the native list, then the BLCS list, then
    // the react list. Swapping them would bind the tag to the wrong names.
    val cardWidget = EmbedCSCustomWidgets(nativeWidget, blcsWidget, reactWidget)

    // These parameters and listener objects are rebuilt on every recomposition, including the one
    // caused by a selectedDate change. The listeners capture this call's selectedDate and
    // onCloseWindow.
    val cardInitParams = EmbedCardInitParams(
        engineName = "BillCard",
        card = cardModels,
        allTemplates = cards,
        userId = "20001234",
        customWidgets = cardWidget,
        jsApiListener = object : EmbedCSJSApiListener {
            // The sync path only logs the changed data and returns an empty string. The async path
            // below logs and never invokes its callback.
            override fun submitJsDataSync(changedData: JsonObject?, instance: EmbedCSCardInstance?): String {
                println("$TAG submitJsDataSync $changedData")
                return ""
            }

            override fun submitJsDataAsync(
                changedData: JsonObject?,
                instance: EmbedCSCardInstance?,
                callback: EmbedCSJSCallback?
            ) {
                println("$TAG submitJsDataAsync $changedData")
            }

        },
        downloadCallback = object : EmbedCSCardDownloadCallback {
            override fun onSuccess(cards: List<EmbedCSTemplateInfo>?) {
                println("$TAG onSuccess ")
            }

            override fun onFailed(cards: List<EmbedCSTemplateInfo>?) {
                println("$TAG onFailed ")
            }

        },
        engineExceptionListener = object : EmbedEngineExceptionListener {
            override fun onEngineException(exception: Exception?) {
                println("$TAG onEngineException $exception")
            }

        },
        eventListener = object : EmbedCSEventListener {
            override fun onEvent(event: EmbedCSEvent?) {
                if (event != null) {
                    println("$TAG onEvent ${event.eventName} ${event.eventData}")
                    // Only "click" events that carry data are parsed. eventData must be a JSON
                    // object text with an "action" string.
                    if (event.eventName == "click" && event.eventData != null) {
                        val eventObj = Json.decodeFromString<JsonObject>(event.eventData!!)
                        if (eventObj["action"]?.jsonPrimitive!!.content == "submit") {
                            // For example, {"action":"submit","data":{"startDate":"20240601"}}
                            // sets selectedDate to {"startDate":"20240601"}, and the state change
                            // re-renders the result text. If "data" is absent, selectedDate
                            // becomes null.
                            selectedDate = eventObj["data"]?.jsonObject?.toString()
                        } else if (eventObj["action"]?.jsonPrimitive!!.content == "closeWindow") {
                            onCloseWindow()
                        }
                    }
                }
            }

            override fun onTemplateSizeChange(contentSize: EmbedSize, instance: EmbedCSCardInstance) {
                println("$TAG onTemplateSizeChange $contentSize $instance")
            }

        },
        autoLogHandler = object : EmbedCSAutoLogHandler {
            // Returning false turns automatic logging off for this card. formatLog hands the model
            // back unchanged after printing its spm and scm.
            override fun autoLog(): Boolean {
                return false
            }

            override fun formatLog(model: EmbedCSStatisticsModel?): EmbedCSStatisticsModel? {
                println("$TAG formatLog ${model?.spm} ${model?.scm}")
                return model
            }

        },
        exceptionListener = object : EmbedCardExceptionListener {
            override fun onException(exception: Exception?) {
                println("$TAG onException $exception")
            }

        }
    )
    EmbeddedCardService.EmbedCardView(cardInitParams)
    BasicText("DatePicker result\uff1a:", Modifier.padding(2.dp))
    // A null selection shows "empty". Otherwise the raw JSON text of the submitted data is shown
    // on a yellow background.
    BasicText(
        if (selectedDate == null) "empty" else selectedDate!!,
        Modifier.padding(2.dp).background(Color.Yellow)
    )
}
