/*
 * Mutable holder of fifteen nullable skin attributes, with one getter and one setter for each:
 * colors, background bitmaps, gradient values, Lottie and video paths, a placeholder, a status bar
 * mode and a skin token. The no-argument constructor assigns nothing, so every attribute starts
 * null until a setter or a direct write fills it. Each accessor checks the static patch hook first
 * and returns early when the hook handles the call. Otherwise it reads or writes its field
 * directly, with no checks, copies or side effects.
 */
package com.alipay.multiplatform.kmp.widgets.antui.skin;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.kmp.widgets.antui.statusbar.StatusBarMode;
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicColor;
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicImageBitmap;
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicIntSize;
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicPath;

import org.jetbrains.annotations.Nullable;

/**
 * No equals or hashCode is declared, so two instances holding the same attributes compare unequal
 * and hash by identity.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui_skin", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui_skin")
public final class AUSkinStyle {
    public static final int $stable = 0;
    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fields are public, so code that writes them directly bypasses the setters and therefore
     * the patch hook; both kinds of write land in the same slot.
     */
    @Nullable
    public DynamicColor bgColor;
    @Nullable
    public DynamicImageBitmap bgDrawable;
    /**
     * Plain and selected variants of color and background are stored independently; setting one
     * never touches the other.
     */
    @Nullable
    public DynamicColor color;
    @Nullable
    public DynamicColor endColor;
    /**
     * Held as a DynamicIntSize rather than a number; no range check is applied to it here.
     */
    @Nullable
    public DynamicIntSize gradientAngle;
    /**
     * A nullable Boolean gives three states: null when never set, TRUE or FALSE. Callers that
     * unbox it must handle null.
     */
    @Nullable
    public Boolean isLottieVideo;
    @Nullable
    public DynamicPath lottiePath;
    /**
     * Typed as Object, so any value is accepted. Its accessors carry Kotlin's module-name suffix
     * for internal members, so they are meant for callers inside that module.
     */
    @Nullable
    public Object lottiePlaceHolder;
    @Nullable
    public DynamicColor selectedBgColor;
    @Nullable
    public DynamicImageBitmap selectedBgDrawable;
    @Nullable
    public DynamicColor selectedColor;
    /**
     * The skin token is stored alongside the other values; nothing in this class derives the other
     * fields from it.
     */
    @Nullable
    public AUSkinToken skinToken;
    @Nullable
    public DynamicColor startColor;
    @Nullable
    public StatusBarMode statusBarStyle;
    @Nullable
    public DynamicPath videoPath;

    /**
     * The constructor uses proxy key "1"; getters continue with "2" to "16" and setters with "17"
     * to "31", one distinct key per method.
     */
    public AUSkinStyle() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the proxy returns a ConstructorCode, afterSuper receives this and the
            // constructor returns. Since there are no field initializers, every attribute is still
            // null at that point unless that code sets it.
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * The Nullable annotation only informs callers; nothing here enforces a value or substitutes
     * one.
     */
    @Nullable
    public final DynamicColor getBgColor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Getter pattern: the proxy receives this, the hook, the method key and the expected
            // return type. When the hook handles the call, its result is cast to that type, so a
            // patched result of another type throws ClassCastException.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", DynamicColor.class);
            if (result.isSupported) {
                return (DynamicColor) result.result;
            }
        }
        // Returns the stored reference itself, or null if it was never set.
        return this.bgColor;
    }

    @Nullable
    public final DynamicImageBitmap getBgDrawable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", DynamicImageBitmap.class);
            if (result.isSupported) {
                return (DynamicImageBitmap) result.result;
            }
        }
        // Returns the last stored bitmap wrapper, with no fallback to bgColor when it is null.
        return this.bgDrawable;
    }

    @Nullable
    public final DynamicColor getColor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", DynamicColor.class);
            if (result.isSupported) {
                return (DynamicColor) result.result;
            }
        }
        return this.color;
    }

    @Nullable
    public final DynamicColor getEndColor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", DynamicColor.class);
            if (result.isSupported) {
                return (DynamicColor) result.result;
            }
        }
        // No default or derived value applies: a null endColor stays null even when startColor is
        // set.
        return this.endColor;
    }

    @Nullable
    public final DynamicIntSize getGradientAngle() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", DynamicIntSize.class);
            if (result.isSupported) {
                return (DynamicIntSize) result.result;
            }
        }
        return this.gradientAngle;
    }

    @Nullable
    public final DynamicPath getLottiePath() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "7", DynamicPath.class);
            if (result.isSupported) {
                return (DynamicPath) result.result;
            }
        }
        return this.lottiePath;
    }

    @Nullable
    public final Object getLottiePlaceHolder$kmp_framework_ui_skin_kmp_release() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Key "8" expects Object.class, so a patched result is returned without any cast.
        return this.lottiePlaceHolder;
    }

    @Nullable
    public final DynamicColor getSelectedBgColor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "9", DynamicColor.class);
            if (result.isSupported) {
                return (DynamicColor) result.result;
            }
        }
        return this.selectedBgColor;
    }

    @Nullable
    public final DynamicImageBitmap getSelectedBgDrawable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "10", DynamicImageBitmap.class);
            if (result.isSupported) {
                return (DynamicImageBitmap) result.result;
            }
        }
        return this.selectedBgDrawable;
    }

    @Nullable
    public final DynamicColor getSelectedColor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "11", DynamicColor.class);
            if (result.isSupported) {
                return (DynamicColor) result.result;
            }
        }
        return this.selectedColor;
    }

    @Nullable
    public final AUSkinToken getSkinToken() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "12", AUSkinToken.class);
            if (result.isSupported) {
                return (AUSkinToken) result.result;
            }
        }
        // Returns the token as stored; reading it neither refreshes nor validates the other
        // attributes.
        return this.skinToken;
    }

    @Nullable
    public final DynamicColor getStartColor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "13", DynamicColor.class);
            if (result.isSupported) {
                return (DynamicColor) result.result;
            }
        }
        // startColor, endColor and gradientAngle are separate slots, and none is checked against
        // the others, so a gradient can be only partly set.
        return this.startColor;
    }

    @Nullable
    public final StatusBarMode getStatusBarStyle() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "14", StatusBarMode.class);
            if (result.isSupported) {
                return (StatusBarMode) result.result;
            }
        }
        return this.statusBarStyle;
    }

    @Nullable
    public final DynamicPath getVideoPath() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "15", DynamicPath.class);
            if (result.isSupported) {
                return (DynamicPath) result.result;
            }
        }
        // videoPath and lottiePath are separate fields; isLottieVideo is not derived from which of
        // them is set.
        return this.videoPath;
    }

    /**
     * Named isLottieVideo rather than getLottieVideo, while its setter is setLottieVideo; both act
     * on the isLottieVideo field.
     */
    @Nullable
    public final Boolean isLottieVideo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "16", Boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Returns null, not false, when the flag was never set.
        return this.isLottieVideo;
    }

    /**
     * Setter pattern: && calls the proxy only when a hook is set, passing the value, this, the
     * hook, the key, the parameter type and void.class. A handled call skips the store.
     */
    public final void setBgColor(@Nullable DynamicColor dynamicColor) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(dynamicColor, this, redirect, "17", DynamicColor.class, void.class).isSupported) {
            return;
        }
        // Stores the reference as given; null is accepted and clears the attribute.
        this.bgColor = dynamicColor;
    }

    public final void setBgDrawable(@Nullable DynamicImageBitmap dynamicImageBitmap) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(dynamicImageBitmap, this, redirect, "18", DynamicImageBitmap.class, void.class).isSupported) {
            return;
        }
        this.bgDrawable = dynamicImageBitmap;
    }

    public final void setColor(@Nullable DynamicColor dynamicColor) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(dynamicColor, this, redirect, "19", DynamicColor.class, void.class).isSupported) {
            return;
        }
        this.color = dynamicColor;
    }

    public final void setEndColor(@Nullable DynamicColor dynamicColor) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(dynamicColor, this, redirect, "20", DynamicColor.class, void.class).isSupported) {
            return;
        }
        this.endColor = dynamicColor;
    }

    public final void setGradientAngle(@Nullable DynamicIntSize dynamicIntSize) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(dynamicIntSize, this, redirect, "21", DynamicIntSize.class, void.class).isSupported) {
            return;
        }
        // No conversion or range check happens on the way in; getGradientAngle hands back this
        // same reference.
        this.gradientAngle = dynamicIntSize;
    }

    public final void setLottiePath(@Nullable DynamicPath dynamicPath) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(dynamicPath, this, redirect, "22", DynamicPath.class, void.class).isSupported) {
            return;
        }
        // Setting a Lottie path does not change isLottieVideo; the flag is set separately through
        // setLottieVideo.
        this.lottiePath = dynamicPath;
    }

    public final void setLottiePlaceHolder$kmp_framework_ui_skin_kmp_release(@Nullable Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(obj, this, redirect, "23", Object.class, void.class).isSupported) {
            return;
        }
        // Any Object is stored, and the getter hands it back uncast.
        this.lottiePlaceHolder = obj;
    }

    /**
     * Takes a nullable Boolean, so passing null returns the attribute to its unset state.
     */
    public final void setLottieVideo(@Nullable Boolean bool) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(bool, this, redirect, "24", Boolean.class, void.class).isSupported) {
            return;
        }
        this.isLottieVideo = bool;
    }

    public final void setSelectedBgColor(@Nullable DynamicColor dynamicColor) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(dynamicColor, this, redirect, "25", DynamicColor.class, void.class).isSupported) {
            return;
        }
        this.selectedBgColor = dynamicColor;
    }

    public final void setSelectedBgDrawable(@Nullable DynamicImageBitmap dynamicImageBitmap) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dynamicImageBitmap, this, redirect, "26", DynamicImageBitmap.class,
                void.class).isSupported) {
            return;
        }
        // Stores the selected bitmap only; bgDrawable keeps its own value.
        this.selectedBgDrawable = dynamicImageBitmap;
    }

    public final void setSelectedColor(@Nullable DynamicColor dynamicColor) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(dynamicColor, this, redirect, "27", DynamicColor.class, void.class).isSupported) {
            return;
        }
        this.selectedColor = dynamicColor;
    }

    public final void setSkinToken(@Nullable AUSkinToken aUSkinToken) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(aUSkinToken, this, redirect, "28", AUSkinToken.class, void.class).isSupported) {
            return;
        }
        this.skinToken = aUSkinToken;
    }

    public final void setStartColor(@Nullable DynamicColor dynamicColor) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(dynamicColor, this, redirect, "29", DynamicColor.class, void.class).isSupported) {
            return;
        }
        this.startColor = dynamicColor;
    }

    public final void setStatusBarStyle(@Nullable StatusBarMode statusBarMode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(statusBarMode, this, redirect, "30", StatusBarMode.class, void.class).isSupported) {
            return;
        }
        // Stored as the StatusBarMode given; nothing here applies it to a status bar.
        this.statusBarStyle = statusBarMode;
    }

    public final void setVideoPath(@Nullable DynamicPath dynamicPath) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(dynamicPath, this, redirect, "31", DynamicPath.class, void.class).isSupported) {
            return;
        }
        // Last setter, key "31"; each setter writes only its own field.
        this.videoPath = dynamicPath;
    }
}
