/*
 * Defines a protobuf-serializable result for an RPC call: a success flag, an integer result code
 * and a message, under proto field numbers 1 to 3. It is open, so other messages can extend it.
 */
package codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb

import codegen.service.com.alipay.mobilechat.common.service.facade.model.ToStringPB
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * Each property has a default, so a decoded message that lacks a field gets false, 0 or null for
 * it instead of failing.
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp", BundleName = "multiplatform-phone-chat_rtc_kmp")
@Serializable
open class CommonRPCResultPB(
    @ProtoNumber(1)
    var success: Boolean? = false,
    @ProtoNumber(2)
    var resultCode: Int? = 0,
    @ProtoNumber(3)
    var resultMsg: String? = null,
) : ToStringPB()
