/*
 * Holds the KingKong tile configuration as two lists of KingKongModel, a regular top-four list and
 * a small top-four list, with getters, setters and a toString that prints both. As in the other
 * models here, each method first offers the call to the patch redirect and touches the fields only
 * when no patch handles it. Nothing is copied or checked: setters store the given list reference
 * and getters return it.
 */
package com.alipay.android.phone.home.homeTopFour;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class KingKongConfigModel {
    /**
     * Patch keys: "0" for the constructor, "1" and "2" for the getters, "3" and "4" for the
     * setters, and "5" for toString.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public as well as behind accessors, so writing the field directly skips the patch hook that
     * the setters go through.
     */
    public List<KingKongModel> topFourConfig;
    /**
     * Null until set; no default empty list is created.
     */
    public List<KingKongModel> smallTopFourConfig;

    public KingKongConfigModel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Returns the stored reference, so a caller's edits change this model's list.
     */
    public List<KingKongModel> getSmallTopFourConfig() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", List.class);
            if (result.isSupported) {
                return (List<KingKongModel>) result.result;
            }
        }
        return smallTopFourConfig;
    }

    public List<KingKongModel> getTopFourConfig() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", List.class);
            if (result.isSupported) {
                return (List<KingKongModel>) result.result;
            }
        }
        return topFourConfig;
    }

    /**
     * Null is accepted and stored.
     */
    public void setSmallTopFourConfig(List<KingKongModel> smallTopFourConfig) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(smallTopFourConfig, this, redirect, "3", List.class, void.class).isSupported) {
            return;
        }
        this.smallTopFourConfig = smallTopFourConfig;
    }

    public void setTopFourConfig(List<KingKongModel> topFourConfig) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(topFourConfig, this, redirect, "4", List.class, void.class).isSupported) {
            return;
        }
        this.topFourConfig = topFourConfig;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // A null list prints as "null". Example: with only the small list set, the output begins
        // with topFourConfig=null.
        return "KingKongConfigModel{" +
                "topFourConfig=" + topFourConfig +
                ", smallTopFourConfig=" + smallTopFourConfig +
                '}';
    }
}
