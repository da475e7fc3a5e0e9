/*
 * Holds process-wide pending state for a new-session creative flow: a prompt to send after an
 * image, a model parameter, an input type, template click params, a suppression flag and a
 * one-shot dismiss callback. Callers fill it through beginNewSessionAigcImageFlow or the setters,
 * then read it through consume methods that return a value and clear it, so each pending value is
 * handed out once. Model parameters are parsed to a JSON object, unwrapped from a lone
 * "modelParam" wrapper and merged key by key over a message's existing "creativeOptions" grpc
 * param. Each field is volatile on its own, but a read followed by a clear is not atomic.
 */
package com.pelrilia.leopard.chat.newsession

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object NewSessionCreativeOverlayHelper {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("NewSessionCreativeOverlay")

    @Volatile
    private var pendingInputType: String? = null

    @Volatile
    private var suppressCreativeInteractiveForNewSessionAigc: Boolean = false

    @Volatile
    private var pendingImageTemplateClickParams: HashMap<String, String>? = null

    @Volatile
    private var pendingModelParam: String? = null

    @Volatile
    private var dismissOnSend: (() -> Unit)? = null

    @Volatile
    private var pendingPromptAfterImage: String? = null

    fun attachDismissOnInputSend(dismiss: () -> Unit) {
        dismissOnSend = dismiss
    }

    fun setPendingModelParam(modelParam: String?) {
        // A null, empty or whitespace-only value is stored as null, so passing "  " clears any
        // pending parameter.
        pendingModelParam = modelParam?.trim()?.takeIf { it.isNotEmpty() }
    }

    /**
     * 将 [modelParam] 合并进 Message.grpcParams["creativeOptions"]。
     */
    fun applyKeyboardItemModelParamToCreativeOptions(message: Message, modelParam: String?) {
        // A blank parameter leaves the message untouched. Parse errors inside the helpers are
        // logged there and yield an empty payload, so this catch only sees failures in serialising
        // or storing.
        val t = modelParam?.trim()?.takeIf { it.isNotEmpty() } ?: return
        try {
            val payload = modelParamToCreativePayload(t)
            val existingCo = message.grpcParams["creativeOptions"]
            val mergedCo = mergeCreativeOptionsPayload(existingCo, payload)
            // An empty payload still writes the key. With no existing options, "{}" is stored.
            message.grpcParams["creativeOptions"] = mergedCo.toJSONString()
        } catch (e: Throwable) {
            logger.error("applyKeyboardItemModelParamToCreativeOptions failed", e)
        }
    }

    /**
     * 把 [pendingModelParam] 合并进 creativeOptions；仅当消息文本非空白时清空 pending。
     */
    fun attachPendingCreativeOptionsToMessage(message: Message) {
        val param = pendingModelParam ?: return
        try {
            val payload = modelParamToCreativePayload(param)
            val existingCo = message.grpcParams["creativeOptions"]
            val mergedCo = mergeCreativeOptionsPayload(existingCo, payload)
            message.grpcParams["creativeOptions"] = mergedCo.toJSONString()
        } catch (e: Throwable) {
            logger.error("attachPendingCreativeOptionsToMessage failed", e)
            return
        }
        // With blank text the pending parameter is kept, so the next message this is called on
        // gets it merged again.
        if (message.textContent.isNotBlank()) {
            pendingModelParam = null
        }
    }

    /**
     * 记住 [prompt]、可选的 [modelParam]、[inputType] 与模板点击参数，并压制本轮新会话 AIGC 的创作交互。
     */
    fun beginNewSessionAigcImageFlow(
        prompt: String,
        modelParam: String?,
        imageTemplateClickParams: HashMap<String, String>? = null,
        inputType: String? = null,
    ) {
        pendingPromptAfterImage = prompt
        pendingModelParam = modelParam?.trim()?.takeIf { it.isNotEmpty() }
        pendingInputType = inputType?.trim()?.takeIf { it.isNotEmpty() }
        // Stays true until markNewSessionAigcInteractiveSuppressionHandled or
        // clearPendingPromptAfterImage resets it.
        suppressCreativeInteractiveForNewSessionAigc = true
        // The map is kept by reference, so later changes by the caller show up in what
        // consumePendingImageTemplateClickParams returns.
        pendingImageTemplateClickParams = imageTemplateClickParams
    }

    fun setPendingPromptAfterImage(prompt: String) {
        pendingPromptAfterImage = prompt
    }

    /**
     * Returns the prompt at most once; a second call yields null until a new prompt is set.
     */
    fun consumePendingPromptAfterImage(): String? {
        val p = pendingPromptAfterImage
        pendingPromptAfterImage = null
        return p
    }

    /**
     * Resets every pending field and the suppression flag, but leaves dismissOnSend in place.
     */
    fun clearPendingPromptAfterImage() {
        pendingPromptAfterImage = null
        pendingModelParam = null
        pendingInputType = null
        suppressCreativeInteractiveForNewSessionAigc = false
        pendingImageTemplateClickParams = null
    }

    fun setPendingInputType(inputType: String?) {
        pendingInputType = inputType?.trim()?.takeIf { it.isNotEmpty() }
    }

    fun consumePendingInputType(): String? {
        val t = pendingInputType
        pendingInputType = null
        return t
    }

    fun consumePendingImageTemplateClickParams(): HashMap<String, String>? {
        val p = pendingImageTemplateClickParams
        pendingImageTemplateClickParams = null
        return p
    }

    fun shouldSuppressCreativeInteractiveForNewSessionAigc(): Boolean {
        return suppressCreativeInteractiveForNewSessionAigc
    }

    fun markNewSessionAigcInteractiveSuppressionHandled() {
        suppressCreativeInteractiveForNewSessionAigc = false
    }

    fun shouldShowCreativeAlbumPortraitHint(): Boolean {
        // Depends only on the prompt, so consuming the prompt also turns the hint off.
        return pendingPromptAfterImage != null
    }

    fun dismissOnInputSend() {
        val cb = dismissOnSend ?: return
        // The callback is cleared before it runs, so it fires at most once even if it throws or
        // calls back into this method.
        dismissOnSend = null
        try {
            cb.invoke()
        } catch (e: Throwable) {
            logger.error("dismissOnInputSend failed", e)
        }
    }

    fun detach() {
        dismissOnSend = null
    }

    fun mergeCreativeOptionsPayload(existingCreativeOptionsJson: String?, incoming: JSONObject): JSONObject {
        // A null, empty, unparseable or JSON-null existing value becomes an empty base, so the
        // existing options are dropped rather than the merge failing.
        val base = if (existingCreativeOptionsJson.isNullOrEmpty()) {
            JSONObject()
        } else {
            try {
                JSON.parseObject(existingCreativeOptionsJson) ?: JSONObject()
            } catch (e: Throwable) {
                logger.error("mergeCreativeOptionsPayload parse existing failed raw=$existingCreativeOptionsJson", e)
                JSONObject()
            }
        }
        if (!incoming.isEmpty()) {
            // Incoming keys overwrite existing ones. For example, existing {"a":1,"b":2} merged
            // with {"b":3} gives {"a":1,"b":3}.
            for (key in incoming.keys) {
                base[key] = incoming[key]
            }
        }
        return base
    }

    fun modelParamToCreativePayload(modelParam: String): JSONObject {
        val trimmed = modelParam.trim()
        if (trimmed.isEmpty()) {
            return JSONObject()
        }
        return try {
            // A double-encoded value such as "\"{\\\"k\\\":1}\"" parses to a String, which the
            // String branch parses again into {"k":1}. Arrays and numbers fall through to an empty
            // object.
            val parsed = JSON.parse(trimmed)
            val jo: JSONObject = when (parsed) {
                is JSONObject -> parsed
                is String -> JSON.parseObject(parsed) ?: JSONObject()
                else -> {
                    logger.error("modelParam root type not object, raw=$modelParam")
                    JSONObject()
                }
            }
            unwrapModelParamWrapperIfPresent(jo).also { out ->
                if (out.isEmpty()) {
                    logger.info("modelParam yields empty creativeOptions after unwrap, raw=$modelParam")
                }
            }
        } catch (e: Throwable) {
            logger.error("modelParam parse failed for creativeOptions, raw=$modelParam", e)
            JSONObject()
        }
    }

    /** 解包 `{"modelParam":{...}}`。 */
    fun unwrapModelParamWrapperIfPresent(jo: JSONObject): JSONObject {
        // Unwraps only when "modelParam" is the sole key, so {"modelParam":{...},"x":1} is
        // returned as is.
        if (jo.size != 1 || !jo.containsKey("modelParam")) {
            return jo
        }
        // A JSON null inner value returns the wrapper unchanged rather than an empty object.
        val inner = jo["modelParam"] ?: return jo
        return when (inner) {
            is JSONObject -> inner
            is String -> {
                try {
                    JSON.parseObject(inner) ?: JSONObject()
                } catch (e: Throwable) {
                    logger.error("modelParam.modelParam string is not JSON object, inner=$inner", e)
                    JSONObject()
                }
            }
            else -> {
                logger.warn("modelParam.modelParam unexpected type=${inner::class.java.simpleName}")
                JSONObject()
            }
        }
    }
}
