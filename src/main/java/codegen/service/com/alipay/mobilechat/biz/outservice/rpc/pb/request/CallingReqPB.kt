/*
 * Holds the fields of a call-creation request as a kotlinx protobuf-serializable data class, where
 * each ProtoNumber fixes the wire tag, so a tag must not change or be reused. Numeric fields
 * default to 0, while the string fields and the list default to null.
 */
package codegen.service.com.alipay.mobilechat.biz.outservice.rpc.pb.request

import codegen.service.com.alipay.mobilechat.common.service.facade.model.ToStringPB
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * 创建通话请求
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
@Serializable
data class CallingReqPB(
  @ProtoNumber(1)
  var callOperate: Int? =0,

  /**
   * 房间号
   */
  @ProtoNumber(2)
  var roomId: String? =null,

  @ProtoNumber(3)
  var callType: Int? =0,

  @ProtoNumber(4)
  var participateType: Int? =0,

  /**
   * 通话参与id
   */
  @ProtoNumber(5)
  var participateId: String? =null,

  /**
   * 群聊内要加入的人
   */
  @ProtoNumber(6)
  var groupParticipateIds: List<String>? =null,

  /**
   * 扩展
   */
  @ProtoNumber(7)
  var extend: String? =null,

  /**
   * 会话id
   */
  @ProtoNumber(8)
  var sessionId: String? =null
) : ToStringPB(){

  companion object {
    /**
     * Redirect hook consulted by PatchProxy.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }


}
