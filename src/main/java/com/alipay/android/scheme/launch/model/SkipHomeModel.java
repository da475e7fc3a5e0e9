/*
 * Holds a match type and a list of patterns, with fastjson @JSONField mapping the fields to the
 * short JSON keys "m" and "p". The accessors follow the same PatchProxy-first rule as the other
 * beans: a handled getter returns the proxy's result, and a handled setter skips its write. The
 * constructor sets nothing, so both fields are null until they are assigned or parsed.
 */
package com.alipay.android.scheme.launch.model;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
@Keep
public class SkipHomeModel {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 匹配类型
     */
    @JSONField(name = "m")
    private String matchType;

    @JSONField(name = "p")
    private List<String> patternList;


    public SkipHomeModel() {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    public String getMatchType() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "1", String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
        return matchType;
    }

    public List<String> getPatternList() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "2", List.class);
            if (patchProxyResult.isSupported) {
                return (List) patchProxyResult.result;
            }
        }
        return patternList;
    }

    public void setMatchType(String matchType) {
        if (patchRedirect == null || !PatchProxy.proxy(matchType, this, patchRedirect, "3", String.class, void.class).isSupported) {
            this.matchType = matchType;
        }
    }

    public void setPatternList(List<String> patternList) {
        if (patchRedirect == null || !PatchProxy.proxy(patternList, this, patchRedirect, "4", List.class, void.class).isSupported) {
            this.patternList = patternList;
        }
    }
}
