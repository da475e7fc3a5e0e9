package com.pelrilia.leopard.share.sharetoken

import com.alipay.mobile.framework.MpaasClassInfo
import org.json.JSONObject

/**
 * Panel UI model for the reward password panel.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class RewardPasswordPanelUiModel(
    val panelTitle: String,
    val contentText: String,
    val buttonText: String,
    val feedbackText: String,
    val query: String,
    val bizScene: String,
    val extInfo: JSONObject?,
    val matchedRegexPattern: String?,
)
