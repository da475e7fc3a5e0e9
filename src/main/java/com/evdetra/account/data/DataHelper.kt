/*
 * Builds the help and feedback entries as TitleUrl items. A fixed guide entry with a web URL is
 * always present. A feedback entry, which carries a page key instead of a URL, is put in front of
 * it unless the LP_SETTING_SHOW_FEEDBACK value from the config service says otherwise. The service
 * is looked up through the launcher's application context on each call.
 */
package com.evdetra.account.data

import android.text.TextUtils
import com.alipay.mobile.base.config.ConfigService
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.jvm.JvmStatic

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount",
    ExportJarName = "api",
    Level = "product",
    Product = "登录"
)
object DataHelper {
    @JvmStatic
    fun getHelpFeedbackList(): List<TitleUrl> {
        val items = mutableListOf(
            TitleUrl(
                "侵权投诉提交指引",
                "",
                "https://render.alipay.com/p/yuyan/180020010001250918/ipr.document-lg-guide-appeal.html?caprMode=sync"
            )
        )
        val configService = LauncherApplicationAgent.getInstance().microApplicationContext
            .findServiceByInterface(ConfigService::class.java.name) as ConfigService?
        val config = configService?.getConfig("LP_SETTING_SHOW_FEEDBACK")
        // The feedback entry is shown unless the config explicitly disables it
        if (if (config != null && !TextUtils.isEmpty(config)) {
                // parseBoolean reads any text other than "true" (in any letter case), such as
                // "yes", as false, and that hides the entry.
                java.lang.Boolean.parseBoolean(config)
            } else {
                true
            }
        ) {
            items.add(0, TitleUrl("反馈与举报", "feedbackReport", ""))
        }
        return items
    }
}
