package codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.response

import codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.CommonRPCResultPB
import kotlinx.serialization.Serializable

// Extends common class
@Serializable
open class CallingRespPB : CommonRPCResultPB()
