/*
 * Builds a table that maps each MarkdownScaleType constant, by its ordinal, to a fixed case number
 * from 1 to 5 (Font, LineHeight, Icon, Spacing, SpacingBefore). The table is filled once in the
 * static initializer, so a switch over that enum can branch on the entry instead of on the ordinal
 * itself. Any slot left unassigned stays 0.
 */
package io.noties.markwon.core;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public class MarkdownProductStyles$1 {
    /**
     * Static hook field that nothing in this class reads.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // Maps each MarkdownScaleType constant to its switch case index
    static final int[] $SwitchMap$io$noties$markwon$core$MarkdownProductStyles$MarkdownScaleType = new int[MarkdownProductStyles.MarkdownScaleType.values().length];

    static {
        // Each constant is assigned in its own try block, so a constant missing at run time
        // (NoSuchFieldError) leaves only its slot at 0 while the others are still filled.
        try {
            $SwitchMap$io$noties$markwon$core$MarkdownProductStyles$MarkdownScaleType[MarkdownProductStyles.MarkdownScaleType.Font.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$noties$markwon$core$MarkdownProductStyles$MarkdownScaleType[MarkdownProductStyles.MarkdownScaleType.LineHeight.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$noties$markwon$core$MarkdownProductStyles$MarkdownScaleType[MarkdownProductStyles.MarkdownScaleType.Icon.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$noties$markwon$core$MarkdownProductStyles$MarkdownScaleType[MarkdownProductStyles.MarkdownScaleType.Spacing.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$noties$markwon$core$MarkdownProductStyles$MarkdownScaleType[MarkdownProductStyles.MarkdownScaleType.SpacingBefore.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
