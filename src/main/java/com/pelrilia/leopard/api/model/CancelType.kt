/*
 * Each constant carries a lowercase string equal to its name, and that string is what gets
 * reported. Renaming a constant leaves the reported value unchanged, but editing the string
 * changes it.
 */
package com.pelrilia.leopard.api.model

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Why a voice recognition was cancelled; value is reported as cancelType.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class CancelType(val value: String) {
    DEFAULT("default"),
    TTSBREAK("ttsbreak"),
    AUDIOBREAK("audiobreak"),
    FLASHAPP("flashapp"),
    IMAGINATION("imagination"),
    ACTIONBAR("actionbar"),
    NOSTREAMASR("nostreamasr"),
    MAINCHATASR("mainchatasr"),
    KYEBOARD("kyeboard"),
    HISTORY("history"),
    VOICE("voice"),
    BACKGROUND("background"),
    OTHER("other")
}
