/*
 * Lists dp sizes per token, each with a normal and a larger max value; AUTokenManager multiplies
 * them by display density to get px.
 */
package com.alipay.mobile.antui.tokens;

/**
 * Size tokens in dp: the normal value and the larger one used when the app shows large sizes.
 */
public enum SizeToken {
    /**
     * Radii stay the same in both columns.
     */
    SIZE_RADIUS_XS(4f, 4f),
    SIZE_RADIUS_S(8f, 8f),
    SIZE_RADIUS_M(12f, 12f),
    SIZE_RADIUS_L(16f, 16f),
    SIZE_RADIUS_XL(20f, 20f),
    SIZE_RADIUS_DIALOG(12f, 12f),
    /**
     * Spaces grow by exactly 1.5×, for example 2→3 and 20→30.
     */
    SIZE_SPACE1(2f, 3f),
    SIZE_SPACE2(4f, 6f),
    SIZE_SPACE3(6f, 9f),
    SIZE_SPACE4(8f, 12f),
    SIZE_SPACE5(10f, 15f),
    SIZE_SPACE6(12f, 18f),
    SIZE_SPACE7(14f, 21f),
    SIZE_SPACE8(16f, 24f),
    SIZE_SPACE9(18f, 27f),
    SIZE_SPACE10(20f, 30f),
    /**
     * Font sizes grow by smaller, uneven steps, for example 11→16 but 32→36.
     */
    SIZE_FONT1(11f, 16f),
    SIZE_FONT2(12f, 16f),
    SIZE_FONT3(13f, 18f),
    SIZE_FONT4(14f, 18f),
    SIZE_FONT5(15f, 18f),
    SIZE_FONT6(16f, 20f),
    SIZE_FONT7(17f, 20f),
    SIZE_FONT8(18f, 24f),
    SIZE_FONT9(20f, 24f),
    SIZE_FONT10(24f, 28f),
    SIZE_FONT11(28f, 32f),
    SIZE_FONT12(32f, 36f),
    SIZE_SPACE_PAGE_MARGIN(8f, 8f);

    final float normalDp;
    final float maxDp;

    SizeToken(float normalDp, float maxDp) {
        this.normalDp = normalDp;
        this.maxDp = maxDp;
    }
}
