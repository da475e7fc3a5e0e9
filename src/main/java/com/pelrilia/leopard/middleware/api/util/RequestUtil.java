/*
 * Wraps a string key and value into an EntryStringString, using fillTagValue to write the key to
 * tag 1 and the value to tag 2.
 */
package com.pelrilia.leopard.middleware.api.util;

import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", Level = "product", Product = "默认业务")
public class RequestUtil {
    public static EntryStringString createEntryStringEntry(String key, String value) {
        EntryStringString entry = new EntryStringString();
        entry.fillTagValue(1, key);
        entry.fillTagValue(2, value);
        return entry;
    }
}
