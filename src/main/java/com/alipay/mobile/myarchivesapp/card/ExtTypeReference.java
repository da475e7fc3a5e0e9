/*
 * fastjson type token for Map<String, Object>, so that AtomicTemplateInfoWrapper's
 * JSON.parseObject call returns a string-keyed map of the ext JSON.
 */
package com.alipay.mobile.myarchivesapp.card;

import com.alibaba.fastjson.TypeReference;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public final class ExtTypeReference extends TypeReference<Map<String, Object>> {

    final AtomicTemplateInfoWrapper wrapper;

    public ExtTypeReference(AtomicTemplateInfoWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
