/*
 * Declares an empty open, serializable class tagged with mPaaS bundle metadata, so other classes
 * can extend it.
 */
package codegen.service.com.alipay.mobilechat.common.service.facade.model

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.Serializable

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
@Serializable
open class ToStringPB {
}
