/*
 * Wraps a map of style entries for a node and reads typed values from it. Every reader first calls
 * containsStyle, so a null or empty map, or a missing key, returns the caller's default (or null)
 * without touching the map. Only a present key is passed on to the CubeInnerUtils converters. Each
 * method, the constructor included, first offers the call to the static patch redirect; when that
 * redirect is set and handles the call, its result is returned and the body below is skipped.
 */
package com.dalvebex.cube.cubecore.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-cube_api", ExportJarName = "api", Level = "base-component", Product = "Cube引擎")
public class CKNodeStyle {

    public static ChangeQuickRedirect instantRunRedirect;

    /**
     * Starts as an empty map, but the constructor replaces it with the caller's map, so it stays
     * empty only when a patch handles construction.
     */
    private Map<String, Object> styles = new HashMap<>();

    public CKNodeStyle(Map<String, Object> style) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{style});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Keeps the caller's map itself, not a copy, so later changes to that map show up in these
        // reads; a null argument leaves styles null, which containsStyle guards against.
        this.styles = style;
    }

    public boolean containsStyle(String key) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(key, this, redirect, "1", String.class, boolean.class);
            if (patchProxyResult.isSupported) {
                return (Boolean) patchProxyResult.result;
            }
        }
        // True for a key mapped to null too, because containsKey checks presence, not value.
        return styles != null && !styles.isEmpty() && styles.containsKey(key);
    }

    public boolean getBoolStyle(String key, boolean defValue) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key, defValue, String.class, boolean.class, boolean.class}, this, redirect, "2");
            if (patchProxyResult.isSupported) {
                return (Boolean) patchProxyResult.result;
            }
        }
        // The containsStyle check comes first because parseBooleanValue calls containsKey on the
        // map and would throw on a null map.
        return !containsStyle(key) ? defValue : CubeInnerUtils.parseBooleanValue(key, defValue, styles);
    }

    public int getIntStyle(String key, int defValue) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key, defValue, String.class, int.class, int.class}, this, redirect, "3");
            if (patchProxyResult.isSupported) {
                return (Integer) patchProxyResult.result;
            }
        }
        // A string value such as "12.7" is parsed as a float and truncated, giving 12.
        return !containsStyle(key) ? defValue : CubeInnerUtils.getIntValue(key, defValue, styles);
    }

    public String getStringStyle(String key) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(key, this, redirect, "4", String.class, String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
        // A key that is present with a null value yields the text "null", since getStringValue
        // uses String.valueOf.
        return !containsStyle(key) ? null : CubeInnerUtils.getStringValue(key, styles);
    }

    public Object getStyle(String key) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(key, this, redirect, "5", String.class, Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        return !containsStyle(key) ? null : styles.get(key);
    }

}
