/*
 * Holds the state of one font: a family name, a source url or a ready Typeface, a local path, an
 * asset path and a load state taken from the four STATE_ constants. The url constructor starts the
 * font at STATE_INIT, and some other code is expected to fill in path or typeface and move the
 * state forward through the setters. The Typeface constructor produces a font that is usable at
 * once. isAviable is the single check that combines state and typeface. Every constructor and
 * accessor first consults the static changeQuickRedirect, and when PatchProxy reports the call as
 * supported, its result replaces the field access below.
 */
package com.dalvebex.cube.platform.draw;

import android.graphics.Typeface;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 业务服务类Font
 *
 *
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Product = "Cube引擎", Level = "base-component")
public class CSFont {

    /**
     * setState stores any int without a range check, so a value outside 0..3 is kept as it is and
     * simply makes isAviable return false.
     */
    public static final int STATE_INIT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAILED = 3;

    // 热修复补丁的重定向入口
    public static ChangeQuickRedirect changeQuickRedirect;

    private String familyName;

    //服务可能存在失败或者IO依赖，需要state来判定
    private int state;
    private String url;
    private String path;
    private Typeface typeface;
    private String assetPath;

    //默认的服务类型
    public CSFont(String familyName, String url) {
        // If PatchProxy returns a ConstructorCode, afterSuper runs on this object and the
        // assignments below are skipped, so familyName and url stay null and state keeps the int
        // default 0, which equals STATE_INIT.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{familyName, url});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.state = STATE_INIT;
        this.familyName = familyName;
        this.url = url;
    }
    //直接状态服务类型
    public CSFont(String familyName, Typeface typeface) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{familyName, typeface});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.state = STATE_INIT;
        this.familyName = familyName;
        // A null typeface throws before state becomes STATE_SUCCESS, so no instance from this
        // constructor is ever returned in a success state without a Typeface.
        if (typeface == null) {
            throw new IllegalArgumentException("typeface can\'t be null");
        }
        this.typeface = typeface;
        // Because the typeface is already present, isAviable returns true right after this
        // constructor, with no loading step needed.
        state = STATE_SUCCESS;
    }

    public String getAssetPath() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return assetPath;
    }

    public String getFamilyName() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return familyName;
    }

    public String getPath() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return path;
    }

    public int getState() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return state;
    }

    public Typeface getTypeface() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", Typeface.class);
            if (result.isSupported) {
                return (Typeface) result.result;
            }
        }
        return typeface;
    }

    public String getUrl() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "7", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return url;
    }

    /**
     * 是否可用：状态为成功且typeface不为空
     *
     * @return
     */
    public boolean isAviable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Both conditions must hold: a state of 2 with a null typeface gives false, and a set
        // typeface while the state is still 1 (loading) also gives false.
        return state == STATE_SUCCESS && typeface != null;
    }

    public void setAssetPath(String assetPath) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(assetPath, this, redirect, "9", String.class, void.class).isSupported) {
            return;
        }
        this.assetPath = assetPath;
    }

    public void setPath(String path) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(path, this, redirect, "10", String.class, void.class).isSupported) {
            return;
        }
        this.path = path;
    }

    public void setState(int state) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(state), this, redirect, "11", int.class, void.class).isSupported) {
            return;
        }
        this.state = state;
    }

    /**
     * Setting the typeface does not touch state, so a loader has to call setState(STATE_SUCCESS)
     * as well before isAviable reports true.
     */
    public void setTypeface(Typeface typeface) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(typeface, this, redirect, "12", Typeface.class, void.class).isSupported) {
            return;
        }
        this.typeface = typeface;
    }

    public void setUrl(String url) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(url, this, redirect, "13", String.class, void.class).isSupported) {
            return;
        }
        this.url = url;
    }
}
