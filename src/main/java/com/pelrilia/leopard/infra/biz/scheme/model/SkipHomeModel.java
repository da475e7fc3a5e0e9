/*
 * JSON-mapped holder of a pattern list and a match type, which fastjson fills from the short keys
 * "p" and "m" named in the JSONField annotations.
 */
package com.pelrilia.leopard.infra.biz.scheme.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SkipHomeModel {
    /**
     * Changing these names breaks parsing of payloads that use the short keys, and a key missing
     * from the JSON leaves its field null.
     */
    @JSONField(name = "p")
    private List<String> patternList;
    @JSONField(name = "m")
    private String matchType;

    public String getMatchType() {
        return this.matchType;
    }

    public List<String> getPatternList() {
        return this.patternList;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public void setPatternList(List<String> patternList) {
        this.patternList = patternList;
    }
}
