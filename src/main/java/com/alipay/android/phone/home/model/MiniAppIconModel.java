/*
 * Describes an ordered list of icon entries, each with an app id, an icon URL and an integer
 * default icon, and decides whether two such lists show the same icons. The list is a public field
 * that callers fill and read directly. The constructor creates it empty on the unpatched path. The
 * comparison walks both lists by index, so order matters, and it looks only at app id and icon
 * URL.
 */
package com.alipay.android.phone.home.model;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MiniAppIconModel {
    // Hot-patch hook; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect instantRedirect;
    /**
     * Non-null after unpatched construction, but public and reassignable. equals dereferences this
     * field on both objects, so a null list there throws NullPointerException.
     */
    public List<IconItemModel> compositeIcons;

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public static class IconItemModel {
        // Hot-patch hook; when set, calls may be served by a patch instead.
        public static ChangeQuickRedirect instantRedirect;
        public String appId;
        /**
         * A primitive int, so it reads 0 until assigned. equals never looks at it.
         */
        public int defaultIcon;
        public String iconUrl;

        public IconItemModel() {
            if (instantRedirect != null) {
                ConstructorCode patch = PatchProxy.proxy(instantRedirect, "0");
                if (patch != null) {
                    patch.afterSuper(this);
                    return;
                }
            }
        }

        @Override
        public String toString() {
            if (instantRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRedirect, "1", String.class);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            // Quotes appId and iconUrl, so an unset URL prints as iconUrl='null'.
            return "IconItemModel{appId='" + this.appId + '\'' + ", iconUrl='" + this.iconUrl + '\'' + ", defaultIcon=" + this.defaultIcon + '}';
        }
    }

    public MiniAppIconModel() {
        if (instantRedirect != null) {
            ConstructorCode patch = PatchProxy.proxy(instantRedirect, "0");
            if (patch != null) {
                patch.afterSuper(this);
                return;
            }
        }
        this.compositeIcons = new ArrayList();
    }

    /** Compares icons pairwise by app id and icon URL; null entries on either side are skipped. */
    public boolean equals(@Nullable MiniAppIconModel miniAppIconModel) {
        if (instantRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(miniAppIconModel, this, instantRedirect, "1", MiniAppIconModel.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // A size mismatch ends the check before any element is examined; two empty lists pass
        // straight through to true.
        if (miniAppIconModel == null || this.compositeIcons.size() != miniAppIconModel.compositeIcons.size()) {
            return false;
        }
        for (int i = 0; i < this.compositeIcons.size(); i++) {
            IconItemModel iconItemModel = this.compositeIcons.get(i);
            IconItemModel otherIconItemModel = miniAppIconModel.compositeIcons.get(i);
            // TextUtils.equals treats two nulls as equal. Trace: [A/u1, null] against [A/u1, B/u2]
            // gives true, because index 0 matches and index 1 is skipped. [A, B] against [B, A]
            // gives false at index 0.
            if (!(iconItemModel == null || otherIconItemModel == null || (TextUtils.equals(iconItemModel.appId, otherIconItemModel.appId) && TextUtils.equals(iconItemModel.iconUrl, otherIconItemModel.iconUrl)))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        if (instantRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRedirect, "2", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Each element prints through IconItemModel.toString, and an empty list prints as
        // compositeIcons=[].
        return "MiniAppIconModel{compositeIcons=" + this.compositeIcons + '}';
    }
}
