/*
 * Holds the serializable data for the login-method dialog, and is also exported to Objective-C.
 * Every field is mutable and has a default, so a model built with no arguments has teenager mode
 * off, empty strings and an empty list.
 */
package com.alipay.common.antuser.antuser_kmp.page.dialog.loginmethod

import com.alipay.common.antuser.antuser_kmp.hasLargeScreen
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.ObjCExport
import kotlinx.serialization.Serializable as q

/**
 * 登录方式选择弹窗数据
 * @property showTeenagerMode 青少年模式
 * @property biologyType  使用哪种生物验证，面容Id填faceid，指纹填fingerprint  [fingerprint,faceid]
 * @property lastUseVerifyType 最近使用的验证方式
 * @property verifyTypeList    需要展示的登录方式列表
 * @property subTitle 副标题
 */
@MpaasClassInfo(BundleName = "common-antuser-antuser_kmp", ExportJarName = "unknown", Level = "base-component", Product = "登录")
@q
@ObjCExport
class LoginMethodDialogDataModel {
    var showTeenagerMode: Boolean = false
    /**
     * Chosen once at construction: "fingerprint" when hasLargeScreen() returns true, otherwise
     * "faceid".
     */
    var biologyType: String = if (hasLargeScreen()) "fingerprint" else "faceid"
    var lastUseVerifyType: String? = ""
    var verifyTypeList: MutableList<String> = mutableListOf()
    var subTitle: String? = ""
    var showUnUsePhoneEntrance: Boolean = false
}
