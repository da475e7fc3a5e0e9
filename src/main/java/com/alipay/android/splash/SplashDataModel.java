/*
 * Holds the ad content for a splash screen: a content type string plus either a decoded image
 * bitmap or a video model, and a framework-ready flag set by callers. hasAd and hasVideo report
 * which content is present, and isReady decides whether the content for the declared type is
 * usable. toString renders the state as a JSON-like string for logging, including the computed
 * isReady result.
 */
package com.alipay.android.splash;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class SplashDataModel {
    /**
     * Compared against contentType in isReady; other values are never treated as ready.
     */
    public static final String TYPE_IMG = "image";
    public static final String TYPE_VIDEO = "video";
    public static ChangeQuickRedirect changeQuickRedirect;
    public Bitmap adImage;
    public SplashVideoModel adVideo;
    public String contentType;
    /**
     * Only stored and printed here; isReady does not consult it.
     */
    public boolean frameWorkReady;

    public SplashDataModel() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public boolean hasAd() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // A null or empty contentType means there is no ad.
        return !TextUtils.isEmpty(this.contentType);
    }

    public boolean hasVideo() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "2", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Checks the video object itself, not contentType, so it can be true even when the type is
        // "image".
        return this.adVideo != null;
    }

    public boolean isReady() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "3", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // No ad counts as ready, so callers waiting on readiness are not held up when there is
        // nothing to show.
        if (TextUtils.isEmpty(this.contentType)) {
            return true;
        }
        // An "image" type with a null bitmap falls through the remaining checks and returns false.
        if (TextUtils.equals(this.contentType, TYPE_IMG) && this.adImage != null) {
            return true;
        }
        if (TextUtils.equals(this.contentType, TYPE_VIDEO)) {
            // A video is ready only when its model exists and its isReady flag is set.
            return this.adVideo != null && this.adVideo.isReady;
        }
        // Any other type, for example "gif", is never ready.
        return false;
    }

    @Override // java.lang.Object
    public String toString() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "4", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append('{');
        // contentType is appended without escaping, and a null value prints as "null" inside
        // quotes.
        sb.append("\"contentType\":\"").append(this.contentType).append('\"');
        // The bitmap is reduced to a presence flag rather than printed.
        sb.append(",\"adImage\":").append(this.adImage != null);
        // The video model is printed through its own toString, or as null.
        sb.append(",\"adVideo\":").append(this.adVideo);
        sb.append(",\"adReady\":").append(isReady());
        sb.append(",\"frameWorkReady\":").append(this.frameWorkReady);
        sb.append('}');
        return sb.toString();
    }
}
