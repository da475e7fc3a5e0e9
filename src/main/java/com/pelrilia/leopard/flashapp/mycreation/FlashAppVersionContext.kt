package com.pelrilia.leopard.flashApp.mycreation

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Every field has a default, so FlashAppVersionContext() means no current info, no versions and an
 * empty latestFlashAppVersion.
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * 快应用版本的数据模型
 *
 * @property currentFlashAppInfo 当前版本的详细信息
 * @property canSwitchFlashAppList 当前快应用的所有版本信息
 * @property latestFlashAppVersion 最新的版本号
 */
data class FlashAppVersionContext(
    val currentFlashAppInfo: FlashAppInfoVOPB? = null,
    val canSwitchFlashAppList: List<FlashAppInfoVOPB> = emptyList(),
    val latestFlashAppVersion: String = "",
)
