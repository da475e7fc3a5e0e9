/*
 * Holds live-call constants and two theme-dependent helpers. Both helpers read the current UI mode
 * from AppCompatDelegate on every call, so their results follow a mode change without any caching.
 * Each method and the constructor first consult changeQuickRedirect, and when a patch reports that
 * it handles the call, they return the patched result instead of running the normal body.
 */
package com.pelrilia.leopard.livecall;

import android.graphics.Color;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate;
import com.pelrilia.leopard.infra.compat.theme.UiMode;

//兼容 DARK 模式
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class LiveCallConst {

    // Hot-patch redirect, set by the instant-run patch framework
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared instance. The constructor is public, but the class has no instance fields, so every
     * instance behaves the same.
     */
    public static final LiveCallConst INSTANCE = new LiveCallConst();

    public LiveCallConst() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public final int getMAIN_COLOR() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // The colour is parsed on every call. DARK yields #191A1C, and any other mode, LIGHT
        // included, yields #F5F5F5, which parseColor turns into the opaque value 0xFFF5F5F5.
        return Color.parseColor(AppCompatDelegate.INSTANCE.getUiMode() == UiMode.DARK ? "#191A1C" : "#F5F5F5");
    }

    public final boolean isLightMode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // True only for LIGHT; DARK and any other mode give false.
        return AppCompatDelegate.INSTANCE.getUiMode() == UiMode.LIGHT;
    }

    public static final String LIVE_CALL_TAG_PREFIX = "LiveCall_";

    /**
     * Lines are joined with two spaces plus a newline, and the text does not vary with the UI
     * mode.
     */
    public static final String LIVE_CALL_SUBTITLE_DEFAULT_WELCOME = "嗨，我是灵光，工作、生活上的问题都可以跟我聊聊哦，比如，  \n" +
            "“为什么黄金一直在涨价呀？”  \n" +
            "“普通人赚够多少钱才可以退休？”  \n" +
            "“晚上几点睡不算熬夜？”";

    public static final String LIVE_CALL_SUBTITLE_USER = "user";

}
