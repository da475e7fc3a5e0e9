/*
 * Defines a protobuf-serializable result record for kotlinx.serialization whose five nullable
 * fields each carry a fixed field number.
 */
package codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.protobuf.ProtoNumber
import kotlinx.serialization.Serializable

@MpaasClassInfo(
    ExportJarName = "unknown",
    Level = "product",
    BundleName = "multiplatform-phone-chat_rtc_kmp",
    Product = ":multiplatform-phone-chat_rtc_kmp"
)
@Serializable
open class PrivateMessageResultPB() {
    @ProtoNumber(1)
    var resultStatus: Int? = 109

    @ProtoNumber(2)
    var memo: String? = null

    @ProtoNumber(3)
    var msgId: Long? = null

    @ProtoNumber(4)
    var diplayTips: String? = null

    @ProtoNumber(5)
    var msgIndex: String? = null

    /**
     * Runs the no-argument primary constructor first, then overwrites every field, so each omitted
     * argument falls back to the same default as its property.
     */
    constructor(
        resultStatus: Int? = 109,
        memo: String? = null,
        msgId: Long? = null,
        diplayTips: String? = null,
        msgIndex: String? = null
    ) : this() {
        this.resultStatus = resultStatus
        this.memo = memo
        this.msgId = msgId
        this.diplayTips = diplayTips
        this.msgIndex = msgIndex
    }
}
