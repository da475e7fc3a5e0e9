/*
 * Data class for a protobuf-serializable create-room request with five numbered, nullable fields.
 * `equals`, `hashCode` and `toString` each first read the shared static `patchRedirect`. If it is
 * set and `PatchProxy` reports the call supported, they return the patched result. Otherwise they
 * fall back to plain field-by-field logic.
 */
package codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.request

import codegen.service.com.alipay.mobilechat.common.service.facade.model.ToStringPB
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber
import kotlin.jvm.JvmField

@MpaasClassInfo(
    Level = "product",
    Product = ":multiplatform-phone-chat_rtc_kmp",
    BundleName = "multiplatform-phone-chat_rtc_kmp",
    ExportJarName = "unknown"
)
/**
 * The `ProtoNumber` tags fix each field's position on the wire, so renumbering them breaks
 * decoding of messages encoded with the old tags.
 */
@Serializable
data class CreateRoomReqPB(

    @ProtoNumber(1)
    var participateType: Int? = 0,
    @ProtoNumber(2)
    var participateId: String? = null,
    @ProtoNumber(3)
    var groupParticipateIds: MutableList<String>? = null,
    @ProtoNumber(4)
    var callType: Int? = 0,
    @ProtoNumber(5)
    var extend: String? = null,

    ) : ToStringPB() {

    companion object {
        // Hot-patch redirect; when set, calls may be answered by a patch
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        // The redirect is read once into a local, so the null check and the proxy call use the
        // same value.
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(other, this, redirect, "13", Any::class.java, Boolean::class.javaPrimitiveType)
            // When the patch does not support this call, execution continues to the normal
            // comparison below.
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        if (this === other) return true
        if (other !is CreateRoomReqPB) return false

        if (participateType != other.participateType) return false
        if (participateId != other.participateId) return false
        // Lists compare element by element in order, and two null lists count as equal.
        if (groupParticipateIds != other.groupParticipateIds) return false
        if (callType != other.callType) return false
        if (extend != other.extend) return false

        return true
    }

    override fun hashCode(): Int {
        val redirect = patchRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(this, redirect, "24", Int::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Int
            }
        }
        // Null fields contribute 0. With callType = 1 and the other fields at 0 or null, the steps
        // give 0, 0, 0, 1, then 31.
        var result = participateType?.hashCode() ?: 0
        result = 31 * result + (participateId?.hashCode() ?: 0)
        result = 31 * result + (groupParticipateIds?.hashCode() ?: 0)
        result = 31 * result + (callType?.hashCode() ?: 0)
        result = 31 * result + (extend?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String{
    val redirect = patchRedirect
    if (redirect != null) {
      val result = PatchProxy.proxy(this, redirect, "30", String::class.java)
      if (result.isSupported) {
        return result.result as String
      }
    }
    // Prints every field, including null values, in declaration order.
    return "CreateRoomReqPB(participateType=$participateType, participateId=$participateId, groupParticipateIds=$groupParticipateIds, callType=$callType, extend=$extend)"
  }
}
