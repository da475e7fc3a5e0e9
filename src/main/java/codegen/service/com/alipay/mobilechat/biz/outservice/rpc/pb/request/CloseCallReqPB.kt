/*
 * Describes a request to close a call as a protobuf message built by kotlinx.serialization, with
 * ten optional fields keyed by proto numbers 1 to 10. Its equals, hashCode and toString each first
 * ask the shared changeQuickRedirect hook for a patched result, and they fall back to the
 * field-by-field code below only when no patch handles the call.
 */
package codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.request

import codegen.service.com.alipay.mobilechat.common.service.facade.model.ToStringPB
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * Each ProtoNumber tag fixes that field's identity on the wire, so renumbering or reusing a tag
 * stops peers that use the current numbers from decoding the field correctly.
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
data class CloseCallReqPB(
    @ProtoNumber(1)
    var roomId: String? = null,
    @ProtoNumber(2)
    var callType: Int? = 0,
    @ProtoNumber(3)

    var participateType: Int? = 0,
    @ProtoNumber(4)

    var participateId: String? = null,
    @ProtoNumber(5)

    var participateGroupId: String? = null,
    @ProtoNumber(6)

    var groupParticipateIds: List<String>? = null,
    @ProtoNumber(7)

    var extend: String? = null,
    @ProtoNumber(8)

    var endType: Int? = 0,
    @ProtoNumber(9)

    var sessionId: String? = null,
    @ProtoNumber(10)

    var callDuration: Long? = 0L,
) : ToStringPB() {
    override fun equals(other: Any?): Boolean {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            // The "18" key and the class arguments tell the proxy which patched method to run, and
            // its result is used only when isSupported is true; otherwise the normal comparison
            // below runs.
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(other, this, patchRedirect, "18", Any::class.java, Boolean::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
        }
        return if (this === other) true
        else when (other) {
            is CloseCallReqPB -> {
                // All ten fields must match, lists compare element by element in order, and null
                // equals only null, so two default instances are equal.
                this.roomId == other.roomId &&
                this.callType == other.callType &&
                this.participateType == other.participateType &&
                this.participateId == other.participateId &&
                this.participateGroupId == other.participateGroupId &&
                this.groupParticipateIds == other.groupParticipateIds &&
                this.extend == other.extend &&
                this.endType == other.endType &&
                this.sessionId == other.sessionId &&
                this.callDuration == other.callDuration
            }

            else -> false
        }
    }

    override fun hashCode(): Int {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(this, patchRedirect, "39", Int::class.javaPrimitiveType)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
        }
        // A null property hashes to 0 through Kotlin's nullable hashCode, so a fresh instance with
        // null strings and list and zero numbers stays 0 at every step, since 31 * 0 + 0 is 0.
        var result = this.roomId.hashCode()
        result = 31 * result + this.callType.hashCode()
        result = 31 * result + this.participateType.hashCode()
        result = 31 * result + this.participateId.hashCode()
        result = 31 * result + this.participateGroupId.hashCode()
        result = 31 * result + this.groupParticipateIds.hashCode()
        result = 31 * result + this.extend.hashCode()
        result = 31 * result + this.endType.hashCode()
        result = 31 * result + this.sessionId.hashCode()
        result = 31 * result + this.callDuration.hashCode()
        return result
    }

    override fun toString(): String {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(this, patchRedirect, "50", String::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
        }
        // Null values print as "null" and the list prints through its own toString, so the output
        // names every field even when it is unset.
        return "CloseCallReqPB(roomId=$roomId, callType=$callType, participateType=$participateType, participateId=$participateId, participateGroupId=$participateGroupId, groupParticipateIds=$groupParticipateIds, extend=$extend, endType=$endType, sessionId=$sessionId, callDuration=$callDuration)"
    }

    companion object {
        // Hot-patch redirect; when set, patched implementations replace the methods above
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
