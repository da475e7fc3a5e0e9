/*
 * Converts a list of key/value entries into a HashMap, unless an installed patch redirect supplies
 * the result instead.
 */
package com.alipay.mobile.myarchivesapp.ServerSupport;

import com.alipay.certifyprod.biz.archive.service.gw.result.EntryStringString;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName ="unknown", Level = "product", Product = "卡包")
public final class ResultMapConverter {
    public static ChangeQuickRedirect patchRedirect;

    public static HashMap<String, String> toHashMap(List<EntryStringString> paramList) {
        ChangeQuickRedirect redirect = patchRedirect;
        // When a patch is installed and the proxy reports the call as supported, the proxy's map
        // is returned in place of this method body.
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(paramList, null, redirect, "0", List.class, HashMap.class);
            if (result.isSupported) {
                return (HashMap) result.result;
            }
        }
        HashMap<String, String> localHashMap = new HashMap<>();
        // Entries are put in list order, so a repeated key keeps its last value; an empty list
        // gives an empty map, and a null list throws NullPointerException.
        for (EntryStringString localEntryStringString : paramList) {
            localHashMap.put(localEntryStringString.key, localEntryStringString.value);
        }
        return localHashMap;
    }
}
