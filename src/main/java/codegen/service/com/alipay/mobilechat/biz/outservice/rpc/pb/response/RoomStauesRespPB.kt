/*
 * Defines a protobuf-serializable response that extends the common RPC result with one integer
 * room status.
 */
package codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.response

import codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.CommonRPCResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * roomStatus is read and written as protobuf field 4, and takes 0 when that field is missing
 * during decoding.
 */
@Serializable
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp", BundleName = "multiplatform-phone-chat_rtc_kmp")
data class RoomStauesRespPB (
    @ProtoNumber(4)  var roomStatus: Int? = 0
) : CommonRPCResultPB() {
}
