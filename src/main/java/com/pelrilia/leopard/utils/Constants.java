/*
 * Holds shared string keys and image addresses for the module, plus two lookups that return avatar
 * addresses. The default avatar follows the current UI mode read from AppCompatDelegate, while the
 * leopard avatar has one address for every mode. Every method and constructor first offers the
 * call to PatchProxy while quickRedirect is set, and a supported result replaces the method's own
 * body.
 */
package com.pelrilia.leopard.utils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate;
import com.pelrilia.leopard.infra.compat.theme.UiMode;

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
public class Constants {
    public static final String TAG_PREFIX = "LP_";
    public static final String TYPE_RESOURCE = "resource";
    public static final String DISPLAY_NO_ANIMATION = "noAnimation";

    public static final String APP_NAME = "Lingguang";
    public static final String SCREEN_WIDTH = "screenWidth";
    public static final String SCREEN_HEIGHT = "screenHeight";
    public static final String LOGIN_PAGE_DISPLAY_TYPE = "loginPageDisplayType";

    // 多媒体的业务类型定义
    public static final String MULTI_MEDIA_BIZ_TYPE = "MYAssistant";

    // 默认头像地址
    public static final String DEFAULT_AVATAR_URL_LIGHT = "https://cdn.example/img/default-avatar-light.avif";
    public static final String DEFAULT_AVATAR_URL_NIGHT = "https://cdn.example/img/default-avatar-night.avif";
    public static final String LEOPARD_AVATAR_URL_LIGHT = "https://cdn.example/img/leopard-avatar/original";

    public static final String IMAGE_PREFIX = "https://cdn.example/file/";

    /**
     * Static hook read at the top of each method and constructor of this class; while it is null,
     * every method runs its own body.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * There is nothing to set up here; when PatchProxy supplies a ConstructorCode, afterSuper runs
     * it on this instance and the constructor returns early.
     */
    public Constants() {
        if (quickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    public static String getDefaultAvatarUrl() {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, quickRedirect, "1", String.class);
            if (proxyResult.isSupported) {
                return (String)proxyResult.result;
            }
        }

        // Only UiMode.LIGHT selects the light address; any other mode gets the night one.
        return AppCompatDelegate.INSTANCE.getUiMode() == UiMode.LIGHT ? DEFAULT_AVATAR_URL_LIGHT : DEFAULT_AVATAR_URL_NIGHT;
    }

    public static String getLeopardAvatarUrl() {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, quickRedirect, "2", String.class);
            if (proxyResult.isSupported) {
                return (String)proxyResult.result;
            }
        }

        // Returns the light variant whatever the UI mode, since no night variant is defined.
        return LEOPARD_AVATAR_URL_LIGHT;
    }


    /**
     * Nested holder with a single key constant and its own quickRedirect, kept separate from the
     * outer class's hook.
     */
    @MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
    public static class OuterConstant {
        public static final String KEY_MIN_VERSION = "minVersion";
        public static ChangeQuickRedirect quickRedirect;

        public OuterConstant() {
            if (quickRedirect != null) {
                ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0");
                if (constructorCode != null) {
                    constructorCode.afterSuper(this);
                    return;
                }
            }
        }
    }
}
