/*
 * Collects string constants used across the module: log tags, event names, app and product
 * identifiers, and business codes for traffic splitting and sync. All are compile-time constants,
 * so callers inline them, and a change needs every module using them to be recompiled.
 */
package com.pelrilia.aijk.android.ijkbiz.api.util

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
object Constants {
    const val TAG = "ijk"

    const val ON_LOGIN_EVENT = "onLoginEvent"
    const val ON_LOGOUT_EVENT = "onLogoutEvent"

    const val TIPS_DISMISS = "tipsDismiss"
    /**模式切换事件*/
    const val CHANGE_APP_MODE_EVENT = "changeAppModeEvent"

    // aijk sync 消息事件
    const val SYNC_MESSAGE_EVENT = "syncMessageEvent"

    //日志 TAG 前缀
    const val TAG_PREFIX = "AIJKAndroid_"

    //app id 和产品名
    const val APP_ID = "YOUR_APP_ID"
    const val PRODUCT_ID = "AIJK_ANDROID"

    //分流业务id
    const val TORCH_BIZ_CODE = "aijk"

    // aijk首页同步的业务码
    const val SYNC_BIZ_CODE = "AIJK_APP_HOME_PAGE_SYNC"

}
