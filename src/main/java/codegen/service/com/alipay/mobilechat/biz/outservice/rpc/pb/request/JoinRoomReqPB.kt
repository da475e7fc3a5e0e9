/*
 * A kotlinx protobuf-serializable data class holding a room id, call and participant types,
 * participant and session ids and an extend string, each tied to a fixed field number.
 */
package codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.request

import codegen.service.com.alipay.mobilechat.common.service.facade.model.ToStringPB
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * Fields missing when decoding default to null for strings and 0 for the two type fields, and
 * changing any ProtoNumber breaks compatibility with already-encoded messages.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
@Serializable
data class JoinRoomReqPB(
    @ProtoNumber(1) var roomId: String? = null,
    @ProtoNumber(2) var callType: Int? = 0,
    @ProtoNumber(3) var participateType: Int? = 0,
    @ProtoNumber(4) var participateId: String? = null,
    @ProtoNumber(5) var sessionId: String? = null,
    @ProtoNumber(6) var extend: String? = null,
    ) : ToStringPB()
