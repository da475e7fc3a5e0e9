/*
 * Defines a protobuf message of nine optional string fields that extends CommonRPCResultPB, so it
 * carries whatever that base class adds as well.
 */
package codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.response

import codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.CommonRPCResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * The ProtoNumber tags (4 to 12), not the declaration order, fix the wire layout, so renumbering a
 * field breaks decoding for the other side. Every field defaults to null, so a message that lacks
 * a tag still decodes.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
@Serializable
data class CreateRoomRespPB(
	@ProtoNumber(4)
	var roomId: String? = null,
	@ProtoNumber(5)
	var rtoken: String? = null,
	@ProtoNumber(6)
	var biz: String? = null,
	@ProtoNumber(7)
	var subbiz: String? = null,
	@ProtoNumber(8)
	var signature: String? = null,
	@ProtoNumber(9)
	var sessionId: String? = null,
	@ProtoNumber(10)
	var riskWindowDesc: String? = null,
	@ProtoNumber(11)
	var riskTps: String? = null,
	@ProtoNumber(12)
	var ext: String? = null
) : CommonRPCResultPB()
