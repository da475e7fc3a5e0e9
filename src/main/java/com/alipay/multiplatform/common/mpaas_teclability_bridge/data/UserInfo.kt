/*
 * Holds a user's login and session details as a mutable record that kotlinx.serialization can
 * encode and decode. Every property defaults to null, so a decoder leaves unset any field missing
 * from its input.
 */
package com.alipay.multiplatform.common.mpaas_teclability_bridge.data

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.Serializable

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "unknown", Level = "base-component", Product = "API\u670d\u52a1")
@Serializable
class UserInfo {
    var loginId: String? = null
    var otherLoginId: String? = null
    var taobaoLoginId: String? = null
    var userId: String? = null
    /**
     * Kept nullable so that an absent value stays distinct from false.
     */
    var autoLogin: Boolean? = null
    var userAvatar: String? = null
    var loginServerTime: String? = null
    var loginToken: String? = null
    var sessionId: String? = null
    var memberGrade: String? = null
    var headFrame: String? = null

    /**
     * The serialization plugin places the generated serializer() on this explicit companion
     * object.
     */
    @MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "unknown", Level = "base-component", Product = "API\u670d\u52a1")
    companion object
}
