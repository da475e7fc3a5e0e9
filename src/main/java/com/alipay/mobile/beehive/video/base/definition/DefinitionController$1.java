/*
 * Orders clarity entries from highest to lowest definition, using parseClarity's value for the
 * "clarity" string and adding 1 for "PHDR" and 2 for "HDR". For example, if parseClarity gives
 * both "HDR" and "PHDR" entries the same value v, HDR ranks at v + 2 and sorts ahead of PHDR at v
 * + 1.
 */
package com.alipay.mobile.beehive.video.base.definition;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Comparator;

@MpaasClassInfo(BundleName = "android-phone-wallet-beevideo", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo")
public class DefinitionController$1 implements Comparator<JSONObject> {
    public static ChangeQuickRedirect patchRedirect;

    public DefinitionController$1() {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // java.util.Comparator
    public int compare(JSONObject o1, JSONObject o2) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2, JSONObject.class, JSONObject.class, int.class}, this, patchRedirect, "1");
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
        }
        String clarity1 = o1.getString("clarity");
        String clarity2 = o2.getString("clarity");
        int defn1 = getHDRClarityForCompare(clarity1, DefinitionController.parseClarity(clarity1));
        int defn2 = getHDRClarityForCompare(clarity2, DefinitionController.parseClarity(clarity2));
        // Subtracting the first from the second gives descending order, so higher definitions come
        // first.
        return defn2 - defn1;
    }

    public final int getHDRClarityForCompare(String clarity, int clarityValue) {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{clarity, Integer.valueOf(clarityValue), String.class, int.class, int.class}, this, patchRedirect, "3");
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
        }
        // A null clarity, or any clarity other than the two HDR names, keeps the parsed value
        // unchanged.
        if (clarity != null) {
            if (clarity.equals("PHDR")) {
                return clarityValue + 1;
            }
            if (clarity.equals("HDR")) {
                return clarityValue + 2;
            }
            return clarityValue;
        }
        return clarityValue;
    }
}
