package com.pelrilia.leopard.creative.ui.process

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
interface Progress {
    /**
     * 生成进度
     * @param nowTime 当前时间 未设置时，start 到 99%
     * @param totalTime 总时间
     * @param uniqueTag 唯一标识
     */
    fun start(nowTime: Int, totalTime: Int, uniqueTag: String)

    /**
     * 完成进度
     */
    fun complete()

    /**
     * 停止进度
     */
    fun stop()

    companion object {
        // Pass as nowTime to start() when no elapsed time is known; the text view then shows a
        // fixed 99%.
        val UNSET_VALUE = -99
    }
}
