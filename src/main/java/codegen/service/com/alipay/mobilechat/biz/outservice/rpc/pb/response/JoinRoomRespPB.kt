/*
 * Declares the serializable response type for joining a room; it adds no properties, so its whole
 * content comes from CommonRPCResultPB.
 */
package codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.response

import codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.CommonRPCResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.Serializable

// success, resultCode and resultMsg are inherited from CommonRPCResultPB
@MpaasClassInfo(
    BundleName = "multiplatform-phone-chat_rtc_kmp",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-chat_rtc_kmp"
)
/**
 * Being open, other response types may subclass it.
 */
@Serializable
open class JoinRoomRespPB : CommonRPCResultPB()
