/*
 * Read-only view of one card: ids, layout, template id and integer version, template data (the
 * only settable value), column count, atomic template list and ext map.
 */
package com.alipay.mobile.alipassapp.alkb.flex.datadriver;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Product = "卡包", Level = "product")
public interface ICardModel {
    String cardId();

    String cardLayout();

    String cardTemplateData();

    String cardTemplateId();

    int cardTemplateVersion();

    int cols();

    String feedId();

    List<String> getAtomicTemplateList();

    Map<String, Object> getCardExt();

    void setCardTemplateData(String str);
}
