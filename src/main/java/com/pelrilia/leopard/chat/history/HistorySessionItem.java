/*
 * Wraps a chat session record as one row of a sectioned list, either a header row with a title or
 * a data row holding one session.
 */
package com.pelrilia.leopard.chat.history;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class HistorySessionItem extends com.chad.library.adapter.base.entity.SectionEntity<com.alipay.cognicore.biz.service.rpc.chat.model.ChatSessionVOPB> {

    public HistorySessionItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Builds a data row around a single session.
     */
    public HistorySessionItem(com.alipay.cognicore.biz.service.rpc.chat.model.ChatSessionVOPB t) {
        super(t);
    }
}
