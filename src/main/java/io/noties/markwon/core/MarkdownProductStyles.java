package io.noties.markwon.core;

/**
 * Markdown styles of a product. The scale factors are global (one per {@link MarkdownScaleType}); the style
 * classes apply them when they report sizes. A factor of 1 (or 0 and less) leaves sizes unchanged.
 */
public class MarkdownProductStyles {
    public enum MarkdownScaleType { Font, LineHeight, Icon, Spacing, SpacingBefore }

    private static volatile float fontFactor = 1.0f;
    private static volatile float lineHeightFactor = 1.0f;
    private static volatile float iconFactor = 1.0f;
    private static volatile float spacingFactor = 1.0f;
    private static volatile float spacingBeforeFactor = 1.0f;

    public static void setScaleFactor(MarkdownScaleType type, float scale) {
        switch (MarkdownProductStyles$1.$SwitchMap$io$noties$markwon$core$MarkdownProductStyles$MarkdownScaleType[type.ordinal()]) {
            case 1: fontFactor = scale; break;
            case 2: lineHeightFactor = scale; break;
            case 3: iconFactor = scale; break;
            case 4: spacingFactor = scale; break;
            case 5: spacingBeforeFactor = scale; break;
            default: break;
        }
    }

    public static float scaleFontSize(float size) {
        return fontFactor > 0.0f && fontFactor != 1.0f ? size * fontFactor : size;
    }

    public static float getLineHeightFactor() { return lineHeightFactor; }

    public static float getIconFactor() { return iconFactor; }

    public static float getSpacingFactor() { return spacingFactor; }

    public static float getSpacingBeforeFactor() { return spacingBeforeFactor; }
}
