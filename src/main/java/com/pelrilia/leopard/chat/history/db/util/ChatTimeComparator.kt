/*
 * Sorts chat records by their chatTime, earliest first.
 */
package com.pelrilia.leopard.chat.history.db.util

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", ExportJarName = "api", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class ChatTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Both arguments are cast to ChatContentVOPB, so sorting any other element type throws
        // ClassCastException.
        return compareValues(
            (o1 as ChatContentVOPB).chatTime,
            (o2 as ChatContentVOPB).chatTime
        )
    }
}
