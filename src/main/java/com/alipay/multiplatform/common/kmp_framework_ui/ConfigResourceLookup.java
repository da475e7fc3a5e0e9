/*
 * One function type serves many lazily computed values, and index chooses which value invoke
 * produces. Some indexes return Unit, some read a boolean or A/B string from AUExecutorManager's
 * config, one returns a fixed Double, and the rest build a DrawableResource for a bundled webp.
 * The result type therefore depends on index, and callers must cast it to match. Config values are
 * read again on every invoke; this class caches nothing itself.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.button.AUEllipsisButtonKt;
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager;
import com.alipay.multiplatform.kmp.widgets.antui.excutor.config.AUConfig;
import com.alipay.multiplatform.kmp.widgets.antui.fontScale.AUFontScaleManagerKt;
import com.alipay.multiplatform.kmp.widgets.antui.internal.AUSafeCubicBezierEasingKt;
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUTokenWidgetKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

public final class ConfigResourceLookup implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Chooses the switch case. 0 to 28 have their own cases, and every other value, negatives
     * included, falls to the default drawable.
     */
    public final int index;

    public ConfigResourceLookup(int index) {
        ConstructorCode redirectParams = null;
        if (changeQuickRedirect != null) {
            redirectParams = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{Integer.valueOf(index)});
        }
        // On the redirected path, index comes from getFieldValue(0) before afterSuper, since a
        // final field must be assigned on every path.
        if (redirectParams != null) {
            this.index = ((Integer) redirectParams.getFieldValue(0)).intValue();
            redirectParams.afterSuper(this);
            return;
        }
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // When a redirect is installed, PatchProxy may supply the result under id "1" and skip the
        // switch entirely.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy;
            if ((proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class)).isSupported) {
                return proxy.result;
            }
        }
        Object obj;
        switch (this.index) {
            // Indexes 0–3, 5–8, 11–14 and 17–19 all return Unit.INSTANCE with no other work.
            case 0:
                obj = Unit.INSTANCE;
                break;
            case 1:
                obj = Unit.INSTANCE;
                break;
            case 2:
                obj = Unit.INSTANCE;
                break;
            case 3:
                obj = Unit.INSTANCE;
                break;
            case 4:
                // Boolean config flag that defaults to true when the key is not set. The
                // AUConfig.$stable value is read into a local and not used.
                int stable = AUConfig.$stable;
                obj = Boolean.valueOf(AUExecutorManager.INSTANCE.getConfig().getBoolean("kmp_ui_richText_style_enable", true));
                break;
            case 5:
                obj = Unit.INSTANCE;
                break;
            case 6:
                obj = Unit.INSTANCE;
                break;
            case 7:
                obj = Unit.INSTANCE;
                break;
            case 8:
                obj = Unit.INSTANCE;
                break;
            case 9:
                Lazy lazy = AUEllipsisButtonKt.fontScaleEnabled;
                // Boolean config flag that defaults to true. Only the config lookup decides the
                // result; the Lazy read into a local is not used.
                obj = Boolean.valueOf(AUExecutorManager.INSTANCE.getConfig().getBoolean("ENABLE_HARMONY_SMALL_SCREEN_FONT_ADAPTATION", true));
                break;
            case 10:
                androidx.compose.runtime.ProvidableCompositionLocal compositionLocal = AUFontScaleManagerKt.localFontSizeScale;
                // A fixed 1.0 boxed as Double, whatever the configuration. The composition local
                // read above does not affect it.
                obj = Double.valueOf(1.0d);
                break;
            case 11:
                obj = Unit.INSTANCE;
                break;
            case 12:
                obj = Unit.INSTANCE;
                break;
            case 13:
                obj = Unit.INSTANCE;
                break;
            case 14:
                obj = Unit.INSTANCE;
                break;
            case 15:
                // The only index that returns a constant Boolean.
                obj = Boolean.TRUE;
                break;
            case 16:
                int easingMode;
                Lazy lazy2 = AUSafeCubicBezierEasingKt.safeEasingSwitchLazy;
                try {
                    // The third argument, "1", is the default passed to getStringForAB for this
                    // key.
                    String stringForAB = AUExecutorManager.INSTANCE.getConfig().getStringForAB("ig_safe_easing", "AUSafeEasing config", "1");
                    // An empty string is turned into null so that it takes the fallback of 1 below
                    // instead of reaching parseInt.
                    if (!(stringForAB.length() > 0)) {
                        stringForAB = null;
                    }
                    if (stringForAB != null) {
                        // Parses the A/B value, so "2" yields 2. A value such as "abc" throws
                        // NumberFormatException, which the catch below handles.
                        easingMode = Integer.parseInt(stringForAB);
                    } else {
                        easingMode = 1;
                    }
                } catch (Exception e) {
                    easingMode = 1;
                    AUExecutorManager.INSTANCE.getLogger().e("AUSafeEasing config", "getConfigAB error, key=" + "ig_safe_easing" + ", error:" + e.getMessage());
                }
                // Boxed as Integer; this is the only index whose result is an Integer.
                obj = Integer.valueOf(easingMode);
                break;
            case 17:
                obj = Unit.INSTANCE;
                break;
            case 18:
                obj = Unit.INSTANCE;
                break;
            case 19:
                obj = Unit.INSTANCE;
                break;
            case 20:
                Lazy lazy3 = AUTokenWidgetKt.darkModeLazy;
                // Unlike the other config flags here, this one defaults to false when the key is
                // missing.
                obj = Boolean.valueOf(AUExecutorManager.INSTANCE.getConfig().getBoolean("ig_enable_dynamic_alpha_color", false));
                break;
            case 21:
                // Indexes 21–28 and the default each build a new DrawableResource on every call.
                // Each has an id of the form "drawable:<name>" and one ResourceItem with no
                // qualifiers, a path under composeResources, and -1 for both offset and size.
                DrawableResource drawableResource = new DrawableResource("drawable:account_error", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/account_error.webp", -1L, -1L)));
                obj = drawableResource;
                break;
            case 22:
                drawableResource = new DrawableResource("drawable:iconfont_checkIcon_checked_disabled", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/iconfont_checkIcon_checked_disabled.webp", -1L, -1L)));
                obj = drawableResource;
                break;
            case 23:
                drawableResource = new DrawableResource("drawable:activity_end_error", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/activity_end_error.webp", -1L, -1L)));
                obj = drawableResource;
                break;
            case 24:
                drawableResource = new DrawableResource("drawable:iconfont_checkIcon_checked_disabled_dark", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/iconfont_checkIcon_checked_disabled_dark.webp", -1L, -1L)));
                obj = drawableResource;
                break;
            case 25:
                drawableResource = new DrawableResource("drawable:iconfont_checkIcon_unchecked", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/iconfont_checkIcon_unchecked.webp", -1L, -1L)));
                obj = drawableResource;
                break;
            case 26:
                drawableResource = new DrawableResource("drawable:iconfont_checkIcon_unchecked_dark", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/iconfont_checkIcon_unchecked_dark.webp", -1L, -1L)));
                obj = drawableResource;
                break;
            case 27:
                drawableResource = new DrawableResource("drawable:iconfont_checkIcon_unchecked_disabled", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/iconfont_checkIcon_unchecked_disabled.webp", -1L, -1L)));
                obj = drawableResource;
                break;
            case 28:
                drawableResource = new DrawableResource("drawable:iconfont_checkIcon_unchecked_disabled_dark", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/iconfont_checkIcon_unchecked_disabled_dark.webp", -1L, -1L)));
                obj = drawableResource;
                break;
            default:
                // Reached for index 29 and above and for negative indexes, so an out-of-range
                // index yields this drawable instead of an error.
                drawableResource = new DrawableResource("drawable:left", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/drawable/left.webp", -1L, -1L)));
                obj = drawableResource;
                break;
        }
        return obj;
    }

}
