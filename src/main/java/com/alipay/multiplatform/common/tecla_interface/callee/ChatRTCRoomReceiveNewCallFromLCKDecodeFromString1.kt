/*
 * Singleton function object that configures a kotlinx.serialization JsonBuilder; its type lets it
 * be passed wherever a JsonBuilder setup lambda is accepted.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.json.JsonBuilder

/**
 * Json builder configuration used when decoding a string.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_api", ExportJarName = "api", Level = "product", Product = "音视频通话")
object ChatRTCRoomReceiveNewCallFromLCKDecodeFromString1 : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        // Unrecognised keys in the input are ignored rather than raising a SerializationException,
        // so payloads with extra fields still decode.
        builder.ignoreUnknownKeys = true
    }
}
