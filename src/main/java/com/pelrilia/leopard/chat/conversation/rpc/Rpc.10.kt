package com.pelrilia.leopard.chat.conversation.rpc

import com.alipay.cognicore.biz.service.rpc.base.model.MediaContentVOPB
import com.alipay.cognicore.biz.service.rpc.track.req.UserDataReportReqPB
import com.alipay.cognicore.biz.service.rpc.track.result.UserDataReportResultPB
import com.alipay.cognicore.biz.service.rpc.voice.req.VoiceCloneReqPB
import com.alipay.cognicore.biz.service.rpc.voice.req.VoiceDeleteReqPB
import com.alipay.cognicore.biz.service.rpc.voice.req.VoiceQueryReqPB
import com.alipay.cognicore.biz.service.rpc.voice.req.VoiceSaveReqPB
import com.alipay.cognicore.biz.service.rpc.voice.result.VoiceCloneResultPB
import com.alipay.cognicore.biz.service.rpc.voice.result.VoiceDeleteResultPB
import com.alipay.cognicore.biz.service.rpc.voice.result.VoiceQueryResultPB
import com.alipay.cognicore.biz.service.rpc.voice.result.VoiceSaveResultPB
import com.alipay.cognicore.rpc.base.hybridpb.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo

// Nested request builders for user data reporting and for voice clone, delete, list and save.
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
open class Rpc {

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    /**
     * Each nested builder hands Rpc its own operation name; the declared result type must match
     * that operation.
     */
    class UserDataReport : Rpc("alipay.cognicore.user.data.report") {

        /**
         * All string arguments are non-null by signature but are not validated, so empty values
         * are sent as given.
         */
        fun assembleReq(userId: String, type: String, topic: String, action: String, content: String, timestamp: Long, params: MapStringString? = null)
                : RpcReqRes<UserDataReportReqPB, UserDataReportResultPB> {
            val pb = UserDataReportReqPB().apply {
                this.userId = userId
                this.type = type
                this.topic = topic
                this.action = action
                this.content = content
                // The timestamp is copied as given, with no unit conversion or range check.
                this.timestamp = timestamp
                this.params = params
            }
            return param2(pb)
        }
    }

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    class VoiceClone : Rpc("alipay.cognicore.voice.clone") {

        fun assembleReq(fileId: String, fileUrl: String, params: MapStringString? = null)
                : RpcReqRes<VoiceCloneReqPB, VoiceCloneResultPB> {
            val pb = VoiceCloneReqPB().apply {
                // The media type is fixed to "AUDIO"; callers can supply only the file id and URL,
                // and neither is checked for emptiness.
                this.audioContent = MediaContentVOPB().apply {
                    this.fileId = fileId
                    this.fileUrl = fileUrl
                    this.type = "AUDIO"
                }
                // params defaults to null and is passed through unchanged, so an omitted map
                // leaves the field null rather than empty.
                this.params = params
            }
            return param2(pb)
        }
    }

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    class VoiceDelete : Rpc("alipay.cognicore.voice.delete") {

        fun assembleReq(voiceId: String, params: MapStringString? = null)
                : RpcReqRes<VoiceDeleteReqPB, VoiceDeleteResultPB> {
            val pb = VoiceDeleteReqPB().apply {
                this.voiceId = voiceId
                this.params = params
            }
            return param2(pb)
        }
    }

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    class VoiceQueryList : Rpc("alipay.cognicore.voice.list.query") {

        fun assembleReq(source: String, latestTime: Long? = null, pageSize: Int? = null)
                : RpcReqRes<VoiceQueryReqPB, VoiceQueryResultPB> {
            val pb = VoiceQueryReqPB().apply {
                this.source = source
                // Both paging fields are assigned even when omitted, so the request carries null
                // instead of a default time or page size.
                this.latestTime = latestTime
                this.pageSize = pageSize
            }
            return param2(pb)
        }
    }

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    class VoiceSave : Rpc("alipay.cognicore.voice.save") {

        /**
         * voiceId and name are copied unchanged; an empty name is not rejected here.
         */
        fun assembleReq(voiceId: String, name: String, params: MapStringString? = null): RpcReqRes<VoiceSaveReqPB, VoiceSaveResultPB> {
            val pb = VoiceSaveReqPB().apply {
                this.voiceId = voiceId
                this.name = name
                this.params = params
            }
            return param2(pb)
        }
    }
}
