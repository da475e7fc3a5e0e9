/*
 * Holds a music item's display fields as nullable strings, all null until a caller sets them, and
 * prints them through toString; the class only stores values and does no parsing or checking.
 */
package com.pelrilia.leopard.chat.conversation.model

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MusicDisplayModel {
    var fileUrl: String? = null
    var status: String? = null
    var duration: String? = null
    var language: String? = null
    var thumbImageUrl: String? = null
    var subtitles: String? = null
    var title: String? = null
    /**
     * Each field is printed inside single quotes, so an unset field shows up as 'null' rather than
     * being left out.
     */
    override fun toString(): String {
        return "MusicDisplayModel{" +
                "fileUrl='" + fileUrl + '\'' +
                ", status='" + status + '\'' +
                ", duration='" + duration + '\'' +
                ", language='" + language + '\'' +
                ", thumbImageUrl='" + thumbImageUrl + '\'' +
                ", subtitles='" + subtitles + '\'' +
                ", title='" + title + '\'' +
                '}'
    }
}
