/*
 * Plain record of how a user is shown, with every property nullable and null by default, so a
 * caller sets only what it knows.
 */
package com.alipay.multiplatform.common.mpaas_teclability_bridge.data

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each one as optional, and any key
 * missing from the input decodes to null.
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "unknown", Level = "base-component", Product = "API\u670d\u52a1")
class UserDisplayInfo {

    /**
     * 用户手机号
     */
    var phoneNumber: String? = null

    /**
     * 用户显示名称
     */
    var displayName: String? = null

    /**
     * 用户头像 url
     */
    var avatar: String? = null

    /**
     * 用户昵称
     */
    var nickName: String? = null

    var showName: String? = null

}
