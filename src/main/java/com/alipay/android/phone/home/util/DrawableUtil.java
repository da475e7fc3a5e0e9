/*
 * Builds backgrounds and colors for home-page views from theme tokens, the dark-mode flag and
 * remote style config. The more-icon background starts from a token color. When the skin service
 * reports open, that color is overridden by applyGridStyleColor, or by a fallback chosen by
 * HomeConfig.getMoreIconStyle. The boolean returned by applyGridStyleColor decides whether the
 * fallback is used.
 */
package com.alipay.android.phone.home.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.tokens.SizeToken;
import com.alipay.mobile.antui.tokens.utils.ColorUtils;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.antui.utils.DrawableUtils;
import com.alipay.mobile.antui.utils.StateListUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.skincenter.service.api.SkinCenterService;

/**
 * theme tokens 工具类
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class DrawableUtil {

    /**
     * The normal state is fully transparent, with alpha forced to 0. The pressed and disabled
     * states use token-style tints derived from a transparent base for the current theme. All
     * states have zero corner radius.
     */
    public static Drawable createButtonBackground(Context context) {

        GradientDrawable normal = DrawableUtils.getRadiusDrawable(context, Color.TRANSPARENT, 0);
        normal.setAlpha(0);
        boolean isDarkMode = AUTokenManager.isDarkMode(context);
        GradientDrawable pressed = DrawableUtils.getRadiusDrawable(
                context, DrawableUtils.getAUTokenStylePressedColor(Color.TRANSPARENT, isDarkMode), 0);
        GradientDrawable disabled = DrawableUtils.getRadiusDrawable(
                context, DrawableUtils.getAUTokenStyleDisableColor(Color.TRANSPARENT, isDarkMode), 0);

        Drawable backgroundDrawable = StateListUtils.getStateListDrawable(normal, pressed, disabled);
        return backgroundDrawable;
    }


    public static Drawable createRoundedBackground(Context context) {
        GradientDrawable backgroundDrawable = new GradientDrawable();
        // The radius comes from the medium radius size token; the fill is one of two fixed colors,
        // picked by AUTokenManager according to the theme.
        backgroundDrawable.setCornerRadius(AUTokenManager.getToken(context, SizeToken.SIZE_RADIUS_M));
        backgroundDrawable.setColor(AUTokenManager.getColor(context, Color.parseColor("#E9F2FD"), Color.parseColor("#1A1A1A")));
        return backgroundDrawable;
    }

    /**
     * 顶部圆角背景：深色模式为纯色，浅色模式为上下渐变
     * @param context
     * @param topRadius
     * @return
     */
    public static Drawable getCornerBackground(Context context, float topRadius) {
        GradientDrawable backgroundDrawable;
        if (AUTokenManager.isDarkMode(context)){
            backgroundDrawable = new GradientDrawable();
            backgroundDrawable.setColor(0xFF0F0B29);
        } else {
            // Light mode fades from opaque white at the top to a pale tint at the bottom, while
            // dark mode above uses one opaque color.
            int startColor = 0xFFFFFFFF;
            int endColor = 0xFFF0EEFF;
            int[] colors = new int[]{startColor, endColor};
            backgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        }
        // Radii run top-left, top-right, bottom-right, bottom-left, each as an x and y pair. Only
        // the top corners are rounded by topRadius, in pixels, and the bottom stays square.
        backgroundDrawable.setCornerRadii(new float[]{topRadius, topRadius, topRadius, topRadius, 0, 0, 0, 0});
        HomeLoggerUtils.debug("DrawableUtilLog", "getCornerBackground getGridOverseasBg topRadius:" +topRadius);
        return backgroundDrawable;
    }
    
    public static Drawable createMoreIconBackground(Context context) {
        GradientDrawable backgroundDrawable = new GradientDrawable();
        int backgroundColor = 0x00000000;
        // This base color stands when the skin service is missing or closed; the skin branch below
        // overwrites it.
        if (HomeSkinManager.isIntDefaultSkinEnable() && HomeSkinManager.isInt()) {
            backgroundColor = ColorUtils.colorAddAlpha(AUTokenManager.getToken(context, ColorToken.COLOR_WATHET), 1.0f);
        }
        else {
            backgroundColor = ColorUtils.colorAddAlpha(AUTokenManager.getToken(context, ColorToken.COLOR_TEXT_WEAK), 0.6f);
        }
        backgroundDrawable.setColor(backgroundColor);

        SkinCenterService skinCenterService = HomeLogReplayHelper.getSkinCenterService();
        // A null skin service is treated as closed.
        boolean isSkinOpen = skinCenterService!=null ? skinCenterService.isOpen() : false;
        if (isSkinOpen) {
            int theme = HomeConfig.getMoreIconStyle();
            // Every style first tries the remotely configured grid colors and uses its own
            // fallback only when that returns false. Style 1 falls back to weak text at 0.6 alpha.
            // Style 2 uses the wathet token in dark mode or #DBE6EE at 0.8 in light mode. Any
            // other value uses the opaque wathet token.
            switch (theme) {
                case 1:
                    if (!applyGridStyleColor(backgroundDrawable, context)) {
                        backgroundDrawable.setColor(ColorUtils.colorAddAlpha(AUTokenManager.getToken(context, ColorToken.COLOR_TEXT_WEAK), 0.6f));
                    }
                    break;
                case 2:
                    if (!applyGridStyleColor(backgroundDrawable, context)) {
                        boolean isDarkMode = AUTokenManager.isDarkMode(context);
                        backgroundDrawable.setColor(isDarkMode ? ColorUtils.colorAddAlpha(AUTokenManager.getToken(context, ColorToken.COLOR_WATHET), 1.0f) :
                                ColorUtils.colorAddAlpha(Color.parseColor("#DBE6EE"), 0.8f));
                    }
                    break;
                default:
                    if (!applyGridStyleColor(backgroundDrawable, context)) {
                        backgroundDrawable.setColor(ColorUtils.colorAddAlpha(AUTokenManager.getToken(context, ColorToken.COLOR_WATHET), 1.0f));
                    }
                    break;
            }
        }

        // 8 dp converted to pixels, for example 24 px at density 3.0.
        int radius = DensityUtil.dip2px(context, 8f);
        backgroundDrawable.setCornerRadius(radius);
        return backgroundDrawable;
    }
    
    /**
     * Always returns the brand2 token; the dark-mode flag is only logged.
     */
    public static int getDefaultBackgroundColor(Context context) {
        HomeLoggerUtils.debug("DrawableUtilLog", "getThemeBackgroundDefaultColor::" + AUTokenManager.isDarkMode(context));
        return AUTokenManager.getToken(context, ColorToken.COLOR_BRAND2);
    }
    
    /**
     * Applies the configured light or dark color with its alpha and reports whether it did. Both
     * color strings must be non-empty, otherwise it returns false and leaves the drawable
     * untouched. A missing or unparsable alpha stays 1.0. Only the color for the current mode is
     * parsed, so a malformed colorDark still returns true in light mode. A malformed current color
     * makes Color.parseColor throw before setColor runs, giving false.
     */
    public static boolean applyGridStyleColor(GradientDrawable backgroundDrawable, Context context) {
        String color = HomeConfig.homeGridMiniAppAndMoreIconStyle("color");
        String colorDark = HomeConfig.homeGridMiniAppAndMoreIconStyle("colorDark");
        String alpha = HomeConfig.homeGridMiniAppAndMoreIconStyle("alpha");
        String alphaDark = HomeConfig.homeGridMiniAppAndMoreIconStyle("alphaDark");
        
        if (!TextUtils.isEmpty(color) && !TextUtils.isEmpty(colorDark)) {
            float colorAlpha = 1.0f;
            float colorDarkAlpha = 1.0f;
            
            if (!TextUtils.isEmpty(alpha)) {
                try {
                colorAlpha = Float.parseFloat(alpha);
                } catch (Throwable e) {
                    HomeLoggerUtils.debug("DrawableUtilLog", "parse alpha fail :" + e);
                }
            }
            if (!TextUtils.isEmpty(alphaDark)) {
                try {
                    colorDarkAlpha = Float.parseFloat(alphaDark);
                } catch (Throwable e) {
                    HomeLoggerUtils.debug("DrawableUtilLog", "parse alphaDark fail :" + e);
                }
            }
            
            try {
                boolean isDarkMode = AUTokenManager.isDarkMode(context);
                if (isDarkMode) {
                    backgroundDrawable.setColor(ColorUtils.colorAddAlpha(Color.parseColor(colorDark), colorDarkAlpha));
                } else {
                    backgroundDrawable.setColor(ColorUtils.colorAddAlpha(Color.parseColor(color), colorAlpha));
                }
                return true;
            } catch (Throwable e) {
                HomeLoggerUtils.debug("DrawableUtilLog", "parse color fail :" + e);
                return false;
            }
        }
        return false;
    }

    /** Grid cell background: a light shade while pressed, clear otherwise. */
    public static Drawable getItemBackground(Context context) {
        android.graphics.drawable.StateListDrawable drawable = new android.graphics.drawable.StateListDrawable();
        // The pressed shade is black with alpha 0x0D, 13 of 255, about 5%.
        drawable.addState(new int[]{android.R.attr.state_pressed}, new android.graphics.drawable.ColorDrawable(0x0D000000));
        // An empty state set matches every state, and a StateListDrawable uses its first matching
        // entry, so this entry must come after the pressed one.
        drawable.addState(new int[0], new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        return drawable;
    }
}
