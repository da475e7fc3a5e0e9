package com.alipay.multiplatform.common.mpaas_content_api.channel.model

import com.alipay.multiplatform.common.mpaas_content_api.utils.DataUtils
import com.alipay.multiplatform.common.mpaas_content_api.utils.JsonUtils
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** Direction of a message on the native channel between the KMP pages and the Android side. */
@Serializable
enum class ChannelType { KMP_TO_NATIVE, NATIVE_TO_KMP }

/** A call sent over the native channel; `action` names the registered handler (MethodRegistry). */
@Serializable
class ChannelRequest(
    var type: ChannelType? = null,
    var action: String = "",
    var subAction: String = "",
    @Serializable(with = ChannelMapSerializer::class) var params: Map<String, Any?>? = null,
    @Serializable(with = ChannelMapSerializer::class) var ext: Map<String, Any?>? = null,
    var requestId: String = "",
    var moduleName: String = ""
) {
    val channelType: ChannelType? get() = type
}

/** The answer to a ChannelRequest: same id, action and subAction; `data` is the JSON text of the result map. */
@Serializable
class ChannelResponse(
    var requestId: String = "",
    var channelType: ChannelType? = null,
    var action: String = "",
    var subAction: String = "",
    @Serializable(with = ChannelMapSerializer::class) var ext: Map<String, Any?>? = null,
    var success: Boolean? = null,
    var data: String? = null,
    var message: String? = null
)

/** Builds a request with a new id (matched again by the answer's requestId). */
fun buildRequest(
    moduleName: String,
    action: String,
    subAction: String,
    type: ChannelType,
    params: Map<String, Any?>? = null,
    ext: Map<String, Any?>? = null
): ChannelRequest = ChannelRequest(type, action, subAction, params, ext, DataUtils.generateRandomString(12), moduleName)

/** Map<String, Any?> as a JSON object, through the content JSON helpers. */
object ChannelMapSerializer : KSerializer<Map<String, Any?>> {
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Map<String, Any?>) =
        encoder.encodeSerializableValue(JsonObject.serializer(), JsonUtils.toJsonElement(value) as JsonObject)

    override fun deserialize(decoder: Decoder): Map<String, Any?> =
        JsonUtils.jsonElementToMap(decoder.decodeSerializableValue(JsonElement.serializer())) ?: emptyMap()
}
