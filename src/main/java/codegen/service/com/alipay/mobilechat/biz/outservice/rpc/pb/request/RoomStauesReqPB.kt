/*
 * Holds the optional room, caller and extra-info strings of a room status request, serialized by
 * kotlinx protobuf under field numbers 1 to 3, with equality and hashing defined over exactly
 * those three fields.
 */
package codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.request

import codegen.service.com.alipay.mobilechat.common.service.facade.model.ToStringPB
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
@Serializable
data class RoomStauesReqPB(
    @ProtoNumber(1) var roomId: String? = null,
    @ProtoNumber(2) var callerUserId: String? = null,
    @ProtoNumber(3) var extInfo: String? = null,
) : ToStringPB() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Two requests with the same fields are equal, and null fields match each other, so two
        // requests with nothing set compare equal.
        return other is RoomStauesReqPB &&
                this.roomId == other.roomId &&
                this.callerUserId == other.callerUserId &&
                this.extInfo == other.extInfo
    }

    override fun hashCode(): Int {
        var hashCode = 0
        // Folds the fields in declaration order with multiplier 31, counting null as 0; for
        // example, a request with all three fields null hashes to 0.
        hashCode = 31 * hashCode + (this.roomId?.hashCode() ?: 0)
        hashCode = 31 * hashCode + (this.callerUserId?.hashCode() ?: 0)
        hashCode = 31 * hashCode + (this.extInfo?.hashCode() ?: 0)
        return hashCode
    }
}
