/*
 * Holds a light and a dark ARGB colour for each named UI colour. AUTokenManager reads the two
 * package-private fields, and getColor picks one of them from the app's UI mode.
 */
package com.alipay.mobile.antui.tokens;

/**
 * Colour tokens: each holds its colour for the normal (light) and the dark UI mode as 0xAARRGGBB.
 */
public enum ColorToken {
    COLOR_BRAND1(0xFF1677FFL, 0xFF3086FFL),
    /**
     * The light value matches COLOR_BRAND1, while the dark value is near-black.
     */
    COLOR_BRAND2(0xFF1677FFL, 0xFF0A0A0AL),
    COLOR_YELLOW(0xFFFF9F18L, 0xFFFFA930L),
    COLOR_GREEN(0xFF22B35EL, 0xFF34B368L),
    COLOR_RED(0xFFFF3141L, 0xFFFF4A58L),
    COLOR_WHITE(0xFFFFFFFFL, 0xFFFFFFFFL),
    COLOR_BLACK(0xFF000000L, 0xFF000000L),
    COLOR_TEXT_PRIMARY(0xFF333333L, 0xFFE6E6E6L),
    COLOR_TEXT_SECONDARY(0xFF666666L, 0xFFB3B3B3L),
    COLOR_TEXT_ASSIST(0xFF999999L, 0xFF808080L),
    COLOR_TEXT_WEAK(0xFFCCCCCCL, 0xFF4D4D4DL),
    COLOR_BORDER(0xFFEEEEEEL, 0xFF2B2B2BL),
    COLOR_BACKGROUND(0xFFF5F5F5L, 0xFF0A0A0AL),
    COLOR_BACKGROUND2(0xFFF0F3F7L, 0xFF121212L),
    COLOR_CARD(0xFFFFFFFFL, 0xFF1A1A1AL),
    COLOR_CARD2(0xFFFFFFFFL, 0xFF222222L),
    COLOR_STATUS_BAR(0xFFFFFFFFL, 0xFF000000L),
    COLOR_CARD_PRESS(0xFFD9D9D9L, 0xFF2B2B2BL),
    COLOR_WHITE_CHANGE(0xFFFFFFFFL, 0xFF000000L),
    COLOR_BLACK_CHANGE(0xFF000000L, 0xFFFFFFFFL),
    COLOR_TEXT_PRIMARY_REVERSE(0xFFE6E6E6L, 0xFF333333L),
    COLOR_ORANGE(0xFFFF6430L, 0xFFE65A2BL),
    COLOR_LINK(0xFF4B6B99L, 0xFF3F5980L),
    COLOR_WATHET(0xFFE7F1FFL, 0xFF0D2543L),
    COLOR_GREY_CARD(0xFFF5F5F5L, 0xFF2B2B2BL),
    /**
     * The light value has alpha 0xCC, so it is a translucent black, while the dark value is
     * opaque.
     */
    COLOR_BLACK_CARD(0xCC000000L, 0xFF525252L),
    COLOR_WHITE_CARD(0xFFFFFFFFL, 0xFF2B2B2BL),
    COLOR_WHITE_DYNAMIC(0xFFFFFFFFL, 0xFFFFFFFFL),
    COLOR_BORDER_BG(0xFFFFFFFFL, 0xFF1B1B1BL),
    COLOR_TEXT_BRAND(0xFF1677FFL, 0xFF3086FFL);

    final int normal;
    final int dark;

    /**
     * The cast keeps the low 32 bits of each long, which is Android's ARGB int, so 0xFF1677FFL
     * becomes a negative int with the same bits.
     */
    ColorToken(long normal, long dark) {
        this.normal = (int) normal;
        this.dark = (int) dark;
    }

    /** The token's color in the app's current ui mode. */
    public int getColor(android.content.Context context) {
        AUTokenManager.UiMode mode = AUTokenManager.getCurrentAppUiMode(context);
        // Makes the same choice as AUTokenManager.isDarkMode, but without its null-context and
        // enableDarkMode checks. In follow-system mode it reads the context's resources, so the
        // context must not be null there.
        boolean night = mode == AUTokenManager.UiMode.MODE_NIGHT_YES
                || (mode == AUTokenManager.UiMode.MODE_NIGHT_FOLLOW_SYSTEM
                && (context.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK)
                == android.content.res.Configuration.UI_MODE_NIGHT_YES);
        return night ? dark : normal;
    }
}
