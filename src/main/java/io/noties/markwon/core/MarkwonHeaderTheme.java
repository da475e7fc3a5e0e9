/*
 * Holds the visual settings for a header: background, text, divider, corner radius, sizing, a
 * two-color stroke and a magnify-icon flag, all assembled through the nested Builder. Builder
 * starts from fixed defaults, each setter overwrites one field and returns the same Builder for
 * chaining, and build() copies every field into a new theme whose methods only read. Every
 * constructor, setter and getter first checks its class's static changeQuickRedirect hook, and
 * when PatchProxy reports the call as supported, that result replaces the normal body. The theme
 * has no setters, so later changes to a Builder do not reach themes already built from it.
 */
package io.noties.markwon.core;

import android.graphics.Color;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 区块头主题配置
 * 支持自定义背景色、文字颜色、分隔线、角标半径等
 */

@MpaasClassInfo(BundleName = "android-phone-wallet-markdown", ExportJarName = "api", Level = "product", Product = "全局搜索")
public class MarkwonHeaderTheme {
    /**
     * Static hook shared by every instance; while it is null, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int backgroundColor;
    /**
     * Stored as float, but the Builder setter takes an int, so any value set through it is a whole
     * number.
     */
    private float cornerRadius;
    private int dividerColor;
    private float dividerStrokeWidth;
    private int headerHeight;
    private int iconSpacing;
    private boolean showMagnifyIcon;
    /**
     * No range is enforced here or in the Builder; any int is kept as given.
     */
    private int strokeAngle;
    private int strokeEndColor;
    private int strokeStartColor;
    private float strokeWidth;
    private int textColor;
    private int textSize;

    /**
     * Used by Builder.build(), which passes null as the second argument; both arguments are packed
     * into an array so the patch hook for id "1" can receive them before delegation.
     */
    public MarkwonHeaderTheme(Builder builder, MarkwonHeaderTheme$1 o) {
        this(new Object[]{builder, o}, builder);
    }

    // The patch hook for constructor "1" runs while building the arguments of the delegating call
    private MarkwonHeaderTheme(Object[] os, Builder builder) {
        // proxyConstructor is static, so it can run inside the argument list of this(...), which
        // Java requires to be the first statement of a constructor.
        this(os, builder, proxyConstructor(os));
    }

    private MarkwonHeaderTheme(Object[] os, Builder builder, ConstructorCode code) {
        // When the hook returned code, the builder is read back from os[0], the slot the hook was
        // given. Either way the delegated constructor runs its own hook check with id "0", and
        // afterSuper for id "1" runs only after that constructor finishes.
        this(code != null ? (Builder) os[0] : builder);
        if (code != null) {
            code.afterSuper(this);
        }
    }

    /**
     * Returns null when no hook is installed, so the caller behaves like a plain delegation with
     * the builder passed straight through.
     */
    private static ConstructorCode proxyConstructor(Object[] os) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            return PatchProxy.proxy(redirect, "1", os);
        }
        return null;
    }

    /**
     * Copies all thirteen fields from the builder, so a null builder throws NullPointerException
     * at the first read. When the hook returns code for id "0", afterSuper runs and the copy is
     * skipped; this body then assigns nothing, so the fields keep Java defaults (0, 0.0f, false)
     * unless that code sets them.
     */
    public MarkwonHeaderTheme(Builder builder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{builder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Each assignment is independent of the others, so their order does not matter.
        this.backgroundColor = builder.backgroundColor;
        this.textColor = builder.textColor;
        this.dividerColor = builder.dividerColor;
        this.dividerStrokeWidth = builder.dividerStrokeWidth;
        this.cornerRadius = builder.cornerRadius;
        this.textSize = builder.textSize;
        this.iconSpacing = builder.iconSpacing;
        this.headerHeight = builder.headerHeight;
        this.strokeWidth = builder.strokeWidth;
        this.strokeStartColor = builder.strokeStartColor;
        this.strokeEndColor = builder.strokeEndColor;
        this.strokeAngle = builder.strokeAngle;
        this.showMagnifyIcon = builder.showMagnifyIcon;
    }

    /**
     * Getter pattern used throughout: with a hook installed, PatchProxy.proxy gets this instance,
     * a per-method id ("2" here) and the return type. A supported result is unboxed in place of
     * the field, and an unsupported one falls through to the stored value.
     */
    public int getBackgroundColor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return this.backgroundColor;
    }

    /**
     * The hook result for id "3" is cast to Float, so anything else returned as supported fails
     * with ClassCastException.
     */
    public float getCornerRadius() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", float.class);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        return this.cornerRadius;
    }

    /**
     * Id "4"; returns the color int exactly as it was given to the Builder or taken from its
     * default.
     */
    public int getDividerColor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return this.dividerColor;
    }

    /**
     * Id "5"; any value set through the int setter comes back as a whole-number float, while the
     * default is 3.0f.
     */
    public float getDividerStrokeWidth() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", float.class);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        return this.dividerStrokeWidth;
    }

    /**
     * Id "6"; the Builder default is 48 unless headerHeight was called.
     */
    public int getHeaderHeight() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return this.headerHeight;
    }

    /**
     * Id "7"; the Builder default is 16.
     */
    public int getIconSpacing() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "7", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return this.iconSpacing;
    }

    /**
     * Id "8"; the default 0 comes from the Builder.
     */
    public int getStrokeAngle() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return this.strokeAngle;
    }

    /**
     * Id "9"; by default equal to the start color, as both are parsed from the same literal.
     */
    public int getStrokeEndColor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "9", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return this.strokeEndColor;
    }

    /**
     * Id "10"; pairs with getStrokeEndColor and shares its default.
     */
    public int getStrokeStartColor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "10", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return this.strokeStartColor;
    }

    /**
     * Id "11"; the default is 0.0f, and set values are whole numbers.
     */
    public float getStrokeWidth() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "11", float.class);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        return this.strokeWidth;
    }

    /**
     * Id "12"; the result is cast to Integer before being unboxed.
     */
    public int getTextColor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "12", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return this.textColor;
    }

    /**
     * Id "13"; the Builder default is 14, and any int, including zero or a negative, is kept.
     */
    public int getTextSize() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "13", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return this.textSize;
    }

    /**
     * Id "14" belongs to the theme's hook; Builder uses the same id string under its own separate
     * changeQuickRedirect field, so the two do not collide.
     */
    public boolean isShowMagnifyIcon() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "14", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.showMagnifyIcon;
    }

    /**
     * Mutable staging area for a theme: it holds the same thirteen fields as the theme and is read
     * directly by the theme's constructor through field access.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-markdown", ExportJarName = "api", Level = "product", Product = "全局搜索")
    public static class Builder {
        /**
         * Separate from the theme's hook; setting one does not affect the other class.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private int backgroundColor;
        private float cornerRadius;
        private int dividerColor;
        private float dividerStrokeWidth;
        private int headerHeight;
        private int iconSpacing;
        private boolean showMagnifyIcon;
        private int strokeAngle;
        private int strokeEndColor;
        private int strokeStartColor;
        private float strokeWidth;
        private int textColor;
        private int textSize;

        /**
         * Sets every default; when the hook returns code for id "0", the body is skipped and all
         * fields stay at Java defaults unless afterSuper sets them.
         */
        public Builder() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            // Colors are parsed from fixed hex literals each time a Builder is created.
            this.backgroundColor = Color.parseColor("#EDEFF2");
            this.textColor = Color.parseColor("#1F3B63");
            this.dividerColor = Color.parseColor("#D3D8E1");
            // Float fields get float defaults here, though their setters accept only ints.
            this.dividerStrokeWidth = 3.0f;
            this.cornerRadius = 24.0f;
            this.textSize = 14;
            this.iconSpacing = 16;
            this.headerHeight = 48;
            // The stroke starts at zero width, with start and end colors parsed from one shared
            // literal.
            this.strokeWidth = 0.0f;
            this.strokeStartColor = Color.parseColor("#1AFFFFFF");
            this.strokeEndColor = Color.parseColor("#1AFFFFFF");
            this.strokeAngle = 0;
            this.showMagnifyIcon = false;
        }

        /**
         * Setter pattern used throughout: the argument is boxed and passed to the hook with the
         * method id and types. A supported result is returned as the Builder, which may not be
         * this instance; otherwise the field is overwritten and this is returned for chaining.
         */
        public Builder backgroundColor(int backgroundColor) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(backgroundColor), this, redirect, "14",
                        int.class, Builder.class);
                if (result.isSupported) {
                    return (Builder) result.result;
                }
            }
            this.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * Each call creates a new theme that copies the current values, so one Builder can produce
         * several themes with different settings between calls.
         */
        public MarkwonHeaderTheme build() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(this, redirect, "15", MarkwonHeaderTheme.class);
                if (result.isSupported) {
                    return (MarkwonHeaderTheme) result.result;
                }
            }
            // Null fills the second parameter, whose only role is to pick the public two-argument
            // constructor.
            return new MarkwonHeaderTheme(this, null);
        }

        /**
         * The int argument is widened to float on assignment, so 12 is stored as 12.0f.
         */
        public Builder cornerRadius(int cornerRadius) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(cornerRadius), this, redirect, "16",
                        int.class, Builder.class);
                if (result.isSupported) {
                    return (Builder) result.result;
                }
            }
            this.cornerRadius = cornerRadius;
            return this;
        }

        /**
         * No validation; any int, including 0 (fully transparent black), is stored.
         */
        public Builder dividerColor(int dividerColor) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(dividerColor), this, redirect, "17",
                        int.class, Builder.class);
                if (result.isSupported) {
                    return (Builder) result.result;
                }
            }
            this.dividerColor = dividerColor;
            return this;
        }

        /**
         * As with cornerRadius, the int is widened to float, so the default 3.0f can only be
         * replaced by whole numbers.
         */
        public Builder dividerStrokeWidth(int dividerStrokeWidth) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(dividerStrokeWidth), this, redirect, "18",
                        int.class, Builder.class);
                if (result.isSupported) {
                    return (Builder) result.result;
                }
            }
            this.dividerStrokeWidth = dividerStrokeWidth;
            return this;
        }

        /**
         * Stored unchanged; nothing here checks for zero or negative values.
         */
        public Builder headerHeight(int headerHeight) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(headerHeight), this, redirect, "19",
                        int.class, Builder.class);
                if (result.isSupported) {
                    return (Builder) result.result;
                }
            }
            this.headerHeight = headerHeight;
            return this;
        }

        /**
         * Id "20"; stores the spacing unchanged.
         */
        public Builder iconSpacing(int iconSpacing) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(iconSpacing), this, redirect, "20",
                        int.class, Builder.class);
                if (result.isSupported) {
                    return (Builder) result.result;
                }
            }
            this.iconSpacing = iconSpacing;
            return this;
        }

        /**
         * The flag is boxed with Boolean.valueOf for the hook call and reported as boolean.class.
         */
        public Builder showMagnifyIcon(boolean showMagnifyIcon) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(Boolean.valueOf(showMagnifyIcon), this, redirect, "21",
                        boolean.class, Builder.class);
                if (result.isSupported) {
                    return (Builder) result.result;
                }
            }
            this.showMagnifyIcon = showMagnifyIcon;
            return this;
        }

        /**
         * Any int is kept; the value is not normalized into a range such as 0 to 359.
         */
        public Builder strokeAngle(int strokeAngle) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(strokeAngle), this, redirect, "22",
                        int.class, Builder.class);
                if (result.isSupported) {
                    return (Builder) result.result;
                }
            }
            this.strokeAngle = strokeAngle;
            return this;
        }

        /**
         * Setting only one stroke color leaves the other at the shared default.
         */
        public Builder strokeEndColor(int strokeEndColor) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(strokeEndColor), this, redirect, "23",
                        int.class, Builder.class);
                if (result.isSupported) {
                    return (Builder) result.result;
                }
            }
            this.strokeEndColor = strokeEndColor;
            return this;
        }

        /**
         * Id "24"; counterpart of strokeEndColor.
         */
        public Builder strokeStartColor(int strokeStartColor) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(strokeStartColor), this, redirect, "24",
                        int.class, Builder.class);
                if (result.isSupported) {
                    return (Builder) result.result;
                }
            }
            this.strokeStartColor = strokeStartColor;
            return this;
        }

        /**
         * Widened to float like the other width setters; the default 0.0f stays until this is
         * called.
         */
        public Builder strokeWidth(int strokeWidth) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(strokeWidth), this, redirect, "25",
                        int.class, Builder.class);
                if (result.isSupported) {
                    return (Builder) result.result;
                }
            }
            this.strokeWidth = strokeWidth;
            return this;
        }

        /**
         * Id "26"; stores the color int as given.
         */
        public Builder textColor(int textColor) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(textColor), this, redirect, "26",
                        int.class, Builder.class);
                if (result.isSupported) {
                    return (Builder) result.result;
                }
            }
            this.textColor = textColor;
            return this;
        }

        /**
         * Id "27"; the last setter, which stores any int without checking it.
         */
        public Builder textSize(int textSize) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(textSize), this, redirect, "27",
                        int.class, Builder.class);
                if (result.isSupported) {
                    return (Builder) result.result;
                }
            }
            this.textSize = textSize;
            return this;
        }
    }
}
