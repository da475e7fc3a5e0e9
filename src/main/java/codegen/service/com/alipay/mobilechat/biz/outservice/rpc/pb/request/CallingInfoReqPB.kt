/*
 * Holds a calling request as a kotlinx.serialization protobuf message, binding each of seven
 * nullable properties to a fixed field number from 1 to 7. Equality, hashing and string output are
 * overridden so that all seven properties take part in each.
 */
package codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.request

import codegen.service.com.alipay.mobilechat.common.service.facade.model.ToStringPB
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
@Serializable
public data class CallingInfoReqPB (

    @ProtoNumber(1)
    public var roomId: String? = null,

    @ProtoNumber(2)
    public var callType: Int? = 0,

    @ProtoNumber(3)
    public var participateType: Int? = 0,

    @ProtoNumber(4)
    public var callerId: String? = null,

    @ProtoNumber(5)
    public var groupId: String? = null,

    @ProtoNumber(6)
    public var sessionId: String? = null,

    @ProtoNumber(7)
    public var extend: String? = null

): ToStringPB() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two instances are equal only when every property matches, and == on nullable values
        // treats two nulls as equal.
        if (other !is CallingInfoReqPB) return false

        return roomId == other.roomId &&
                callType == other.callType &&
                participateType == other.participateType &&
                callerId == other.callerId &&
                groupId == other.groupId &&
                sessionId == other.sessionId &&
                extend == other.extend
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode() yields 0 for null, and 0.hashCode() is also 0, so a default
        // instance hashes to 0 with each 31-step staying 0; for other values, Int overflow wraps
        // silently.
        var result = roomId.hashCode()
        result = result * 31 + callType.hashCode()
        result = result * 31 + participateType.hashCode()
        result = result * 31 + callerId.hashCode()
        result = result * 31 + groupId.hashCode()
        result = result * 31 + sessionId.hashCode()
        result = result * 31 + extend.hashCode()
        return result
    }

    override fun toString(): String {
        // Every property is printed, with a null value rendered as the text null.
        return "CallingInfoReqPB(roomId=$roomId, callType=$callType, participateType=$participateType, callerId=$callerId, groupId=$groupId, sessionId=$sessionId, extend=$extend)"
    }
}
