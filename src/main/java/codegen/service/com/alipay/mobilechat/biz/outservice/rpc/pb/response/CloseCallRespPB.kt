package codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.response

import codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.CommonRPCResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.Serializable

// Response of the close-call RPC; success, resultCode and resultMsg are inherited from CommonRPCResultPB.
@Serializable
@MpaasClassInfo(BundleName="multiplatform-phone-chat_rtc_kmp", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-chat_rtc_kmp")
public open class CloseCallRespPB : CommonRPCResultPB() {
}
