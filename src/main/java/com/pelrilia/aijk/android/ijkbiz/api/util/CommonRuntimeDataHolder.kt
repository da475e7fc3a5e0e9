/*
 * Holds process-wide mutable flags and a counter shared by callers. They start as false and zero
 * and change only when other code assigns them, without synchronization.
 */
package com.pelrilia.aijk.android.ijkbiz.api.util

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
object CommonRuntimeDataHolder {
    /**
     * 是否展示深度思考引导气泡
     */
    var mShowDeepThinkBubble  = false

    /**
     * 是否展示 push 权限引导气泡
     */
    var mShowPushPermissionBubble = false

    /**
     * 当前展示数量
     */
    var mCurrentShowCount: Int = 0
}
