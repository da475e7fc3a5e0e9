/*
 * Supplies ready-made Markdown style sets and forwards per-business registration and scaling to
 * other components. getDefaultStyles and getAQStyles each build a fresh MarkdownProductStyles on
 * every call, converting unit strings to ints through parseUnit and the application's base
 * context. getAQStyles also attaches the per-key list maps from XRMarkdownStyleConfig$1 and $2.
 * setMarkdownStyleForBiz and setScaleFactor keep no state here and only delegate. Every method
 * first checks the shared patch hook, which can replace the method's result entirely.
 */
package com.alipay.mobile.antcardsdk.api;

import android.graphics.Typeface;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.cube.container.kernel.utils.XRMarkdownStyleManager;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

import io.noties.markwon.core.MarkdownProductStyles;
import io.noties.markwon.core.styles.BlockQuoteStyle;
import io.noties.markwon.core.styles.CodeStyle;
import io.noties.markwon.core.styles.FootnoteStyle;
import io.noties.markwon.core.styles.HorizonRuleStyle;
import io.noties.markwon.core.styles.LinkStyle;
import io.noties.markwon.core.styles.OrderStyle;
import io.noties.markwon.core.styles.ParagraphStyle;
import io.noties.markwon.core.styles.Shape;
import io.noties.markwon.core.styles.TableStyle;
import io.noties.markwon.core.styles.TitleStyle;
import io.noties.markwon.core.styles.UnderlineStyle;
import io.noties.markwon.core.styles.UnorderStyle;

import java.util.Arrays;

/**
 * Markdown样式设置
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-antcardsdk_api", Product = "卡片容器(CardSdk)", Level = "container")
public class XRMarkdownStyleConfig {
    /**
     * A single hook shared by the constructor and all five static methods. Each call site passes
     * its own id string ("0" to "5") so the proxy can tell them apart.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All members are static, so an instance carries no state. The constructor does nothing beyond
     * consulting the patch hook.
     */
    public XRMarkdownStyleConfig() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Converts a size string such as "30rpx", "0.5px" or "16pit" to an int by delegating to
     * KernelWrapperApi. It reads AlipayApplication's base context, so it can only run once the
     * application instance exists; the two list-map classes call it too.
     */
    public static int parseUnit(String desp) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(desp, null, redirect, "3", String.class, int.class);
            if (result.isSupported) {
                // A supported patch result is unboxed from Integer and replaces the conversion
                // entirely.
                return (Integer) result.result;
            }
        }
        return KernelWrapperApi.parseUnit(AlipayApplication.getInstance().getBaseContext(), desp);
    }

    /**
     * Returns a new object on each call, so a caller can adjust it, for example before registering
     * it with setMarkdownStyleForBiz, without affecting other callers.
     */
    public static MarkdownProductStyles getDefaultStyles() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "2", MarkdownProductStyles.class);
            if (result.isSupported) {
                return (MarkdownProductStyles) result.result;
            }
        }
        MarkdownProductStyles productStyle = new MarkdownProductStyles();
        // Most sizes in this set use rpx, while getAQStyles uses mostly px.
        productStyle.paragraphStyle(ParagraphStyle.create()
                .fontSize(parseUnit("30rpx")) // 字号
                .fontColor(0xFF333333)        // 颜色
                .lineHeight(parseUnit("48rpx")) // 文字行高
                .paragraphSpacing(parseUnit("10px"))); // 段落间距
        productStyle.horizonRuleStyle(HorizonRuleStyle.create(
                parseUnit("0.5px"),   // 分割线的宽度
                0xFFAFAFAF,         // 分割线的颜色
                parseUnit("6px"), // 垂直间距
                parseUnit("16px")// 水平间距
        ));
        productStyle.linkStyle(LinkStyle.create()
                .underline(false)
                .fontColor(0xFF1677FF));
        // Unlike getAQStyles, no per-key ordered or unordered maps are set here, so every list
        // level gets these two base styles.
        productStyle.setBaseOrderStyle(OrderStyle.create().leading(parseUnit("1px")).isBold(true).leadingSpacing(parseUnit("5px")));
        productStyle.baseUnorderStyle(UnorderStyle.create()
                .leading(parseUnit("1px"))
                .leadingSpacing(parseUnit("8px")).setShape(new Shape().setColor(0xFF13113E).setType(0).setSize(parseUnit("5px"))));
        // The first argument is the footnote colour and the second a background colour. The pop-up
        // font size (26rpx) is set separately from the marker font size (20rpx).
        productStyle.footnoteStyle(FootnoteStyle.create(
                0xFF999999,
                0x141F3B63
        ).popFontSize(parseUnit("26rpx"))
                .isBold(false)
                .size(parseUnit("36rpx")).fontSize(parseUnit("20rpx")));//脚注样式

        productStyle.blockQuoteStyle(BlockQuoteStyle
                .create()
                .lineColor(0xffeeeeee)         // 中竖线的颜色
                .lineMargin(parseUnit("40rpx")));
        // Header, title and body each get their own font size and background, and the border is
        // drawn 1rpx wide because drawBorder is true.
        productStyle.tableStyle(TableStyle.create()
                .tableBlockRadius(parseUnit("24rpx"))
                .fontColor(0xff333333).lightIcon(true).titleFontColor(0xff999999).titleBackgroundColor(0xFFEDEFF3)
                .titleFontSize(parseUnit("30rpx")).headerBackgroundColor(0xFFF6F7F9)
                .rowLeftRightPadding(parseUnit("24rpx")).rowTopBottomPadding(parseUnit("24rpx"))
                .headerFontSize(parseUnit("26rpx")).headerBackgroundRadius(parseUnit("24rpx"))
                .bodyBackgroundColor(0xffffffff).bodyFontSize(parseUnit("26rpx")).drawBorder(true).borderColor(0xFFDEDEDE)
                .borderWidth(parseUnit("1rpx")));
        // Inline code and code blocks are styled separately, and code blocks use the platform
        // monospace typeface.
        productStyle.codeStyle(CodeStyle.create().inlineFontColor(0xFF333333).inlineFontSize(parseUnit("30rpx")).inlineCodeBackgroundColor(0x1E1F3B63)
                .inlineCodeBackgroundRadius(parseUnit("8rpx")).inlinePaddingHorizontal(parseUnit("4rpx")).inlinePaddingVertical(parseUnit("3rpx"))
                .codeFontColor(0xFF333333).codeFontSize(parseUnit("26rpx")).titleFontColor(0xff999999).titleFontSize(parseUnit("26rpx"))
                .borderColor(0xFFDEDEDE).borderWidth(parseUnit("1rpx")).lightIcon(true).drawBorder(true).codeTypeface(Typeface.MONOSPACE));
        productStyle.underlineStyle(UnderlineStyle.create(parseUnit("12rpx"), 0x7A1677FF));

        TitleStyle[] styles = new TitleStyle[6];
        // Arrays.fill stores one shared TitleStyle in all six slots. Any later change to one
        // heading level's style therefore changes all six.
        Arrays.fill(styles, new TitleStyle(1f).paragraphSpacing(parseUnit("10px")).paragraphSpacingBefore(parseUnit("4px"))); // 所有标题都一样样式
        productStyle.setTitleStyles(styles);
        return productStyle;
    }

    /**
     * Builds an alternative set with px sizes and per-key list overrides. Like getDefaultStyles,
     * it returns a new instance on each call.
     */
    public static MarkdownProductStyles getAQStyles() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "1", MarkdownProductStyles.class);
            if (result.isSupported) {
                return (MarkdownProductStyles) result.result;
            }
        }
        MarkdownProductStyles productStyle = new MarkdownProductStyles();
        productStyle.paragraphStyle(ParagraphStyle.create()
                .fontSize(parseUnit("16px")) // 字号
                .fontColor(0xFF13113E)        // 颜色
                .lineHeight(parseUnit("25px")).paragraphSpacing(parseUnit("10px")).paragraphSpacingBefore(0)); // 文字行高
        productStyle.horizonRuleStyle(HorizonRuleStyle.create(
                parseUnit("0.5px"),   // 分割线的宽度
                0xFFD6DEF2,         // 分割线的颜色
                parseUnit("16px"), // 垂直间距
                parseUnit("6px")// 水平间距
        ));
        // Links here are bold and carry an icon with 2px spacing, while the default set only
        // colours them.
        productStyle.linkStyle(LinkStyle.create()
                .fontColor(0xFF4745CA).isBold(true).space(parseUnit("2px")).icon("localResource://loadImage?Android=android-phone-wallet-carduiplugins$com.alipay.mobile.carduiplugins$link&iOS=CardUIPlugins/link&Harmony=cardres/haibao.jpg").underline(false));
        // Column widths are capped: 92px for the first column and 170px for the others, inside a
        // 319px maximum table width.
        productStyle.tableStyle(TableStyle.create().maxWidth(parseUnit("319px")).maxHeight(-1).borderAlpha(25)
                .drawBorder(true).bodyFontSize(parseUnit("13px")).rowTopBottomPadding(parseUnit("4px")).titleFontSize(parseUnit("13px")).headerFontSize(parseUnit("13px"))
                .titleBackgroundColor(0xFFE7E7EC).headerBackgroundColor(0xFFF6F6F8).bodyBackgroundColor(0xffffffff)
                .columnDefaultMaxWidth(parseUnit("170px")).columnFirstMaxWidth(parseUnit("92px")).borderWidth(parseUnit("0.5px"))
                .tableBlockRadius(parseUnit("9px")).fontColor(0xFF13113E).borderColor(0xFFDEDEDE)
                .headerBackgroundColor(0xFFF6F6F8));
        productStyle.setBaseOrderStyle(OrderStyle.create().leading(parseUnit("1px")).leadingSpacing(parseUnit("8.5px")).fontSize(parseUnit("16px")));
        // Entries in this map override the base ordered style above, and only key 1 has one.
        productStyle.setOrderStyles(new XRMarkdownStyleConfig$2());
        productStyle.baseUnorderStyle(UnorderStyle.create()
                .setShape(new Shape().setType(0).setSize(parseUnit("4px")).setColor(0xFF13113E))
                .leading(parseUnit("1px"))
                .leadingSpacing(parseUnit("9px")));
        // The map from XRMarkdownStyleConfig$1 only has key 1; other levels use the base unordered
        // style above.
        productStyle.setUnorderStyles(new XRMarkdownStyleConfig$1());

        // Footnote sizes use the "pit" unit, which parseUnit handles like any other suffix.
        productStyle.footnoteStyle(FootnoteStyle.create(
                0xFF7D88AC,
                444434604
        ).isBold(true)
                .fontSize(parseUnit("11pit"))
                .size(parseUnit("16pit")));//脚注样式
        // The quote bar is 2px wide with 1px rounded corners, set 10px from the text, and the
        // quoted text takes its own colour and 4px paragraph spacing.
        productStyle.blockQuoteStyle(BlockQuoteStyle
                .create()
                .lineWidth(parseUnit("2px"))
                .lineColor(2055047340).lineCornerRadius(parseUnit("1px")).lineMargin(parseUnit("10px")).bottomMargin(parseUnit("1.5px")).paragraphSpacing(parseUnit("4px")).fontColor(0xFF7D88AC));
        // Each heading level gets its own instance, unlike the shared one in getDefaultStyles.
        // Levels 1–3 use 18px and levels 4–6 use 16px, and only level 1 has the larger 12px
        // spacing after it.
        productStyle.setTitleStyles(new TitleStyle[]{
                TitleStyle.create(1f).sizeType(1).fontSize(parseUnit("18px")).paragraphSpacing(parseUnit("12px")).paragraphSpacingBefore(parseUnit("6px")),
                TitleStyle.create(2f).sizeType(1).fontSize(parseUnit("18px")).paragraphSpacing(parseUnit("10px")).paragraphSpacingBefore(parseUnit("6px")),
                TitleStyle.create(3f).sizeType(1).fontSize(parseUnit("18px")).paragraphSpacing(parseUnit("10px")).paragraphSpacingBefore(parseUnit("6px")),
                TitleStyle.create(4f).sizeType(1).fontSize(parseUnit("16px")).paragraphSpacing(parseUnit("10px")).paragraphSpacingBefore(parseUnit("6px")),
                TitleStyle.create(5f).sizeType(1).fontSize(parseUnit("16px")).paragraphSpacing(parseUnit("10px")).paragraphSpacingBefore(parseUnit("6px")),
                TitleStyle.create(6f).sizeType(1).fontSize(parseUnit("16px")).paragraphSpacing(parseUnit("10px")).paragraphSpacingBefore(parseUnit("6px"))});
        return productStyle;
    }

    public static void setMarkdownStyleForBiz(String biz, MarkdownProductStyles styles) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The array is filled out of order but ends as [biz, styles, String.class,
            // MarkdownProductStyles.class, void.class]: the arguments first, then their types,
            // then the return type.
            Object[] args = new Object[5];
            args[0] = biz;
            args[2] = String.class;
            args[1] = styles;
            args[3] = MarkdownProductStyles.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, null, redirect, "4").isSupported) {
                return;
            }
        }
        // The style set is stored under the biz key by XRMarkdownStyleManager, and any matching or
        // replacement rules live there.
        XRMarkdownStyleManager.registerStyle(biz, styles);
    }

    /**
     * 设置缩放
     */
    public static void setScaleFactor(MarkdownProductStyles.MarkdownScaleType type, float scale) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Built the same way as in setMarkdownStyleForBiz; the float scale is autoboxed into
            // args[1].
            Object[] args = new Object[5];
            args[0] = type;
            args[2] = MarkdownProductStyles.MarkdownScaleType.class;
            args[1] = scale;
            args[3] = float.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, null, redirect, "5").isSupported) {
                return;
            }
        }
        // This calls a static method and passes no styles instance, so the factor is not bound to
        // any particular MarkdownProductStyles object or biz key.
        MarkdownProductStyles.setScaleFactor(type, scale);
    }
}
