/*
 * Names two-stop header gradients as colour strings for light and dark.
 * AUTokenManager.gradientTokenDrawable passes one of the arrays to LinearGradientModel, which lays
 * the colours out top to bottom.
 */
package com.alipay.mobile.antui.tokens;

/**
 * Gradient tokens: top-to-bottom header gradients, with their normal and dark colours.
 */
public enum GradientToken {
    GRADIENT_BRAND_HEADER(new String[]{"#1677FF", "#F5F5F5"}, new String[]{"#0D2543", "#0A0A0A"}),
    GRADIENT_WATHET_HEADER(new String[]{"#E7F1FF", "#F5F5F5"}, new String[]{"#0D2543", "#0A0A0A"}),
    GRADIENT_RADIAL_BRAND_HEADER(new String[]{"#3086FF", "#F5F5F5"}, new String[]{"#122D52", "#0A0A0A"});

    final String[] normalColors;
    final String[] darkColors;

    GradientToken(String[] normalColors, String[] darkColors) {
        this.normalColors = normalColors;
        this.darkColors = darkColors;
    }
}
