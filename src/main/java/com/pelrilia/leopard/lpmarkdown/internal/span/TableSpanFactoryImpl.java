/*
 * Supplies the header span drawn above each markdown table. The seven-argument getSpans builds a
 * TableTopTitleBlockSpan that carries the table's index and a freshly built dark header theme from
 * setDarkTableHeadTheme. The two-argument getSpans yields null. No state is kept between calls, so
 * each table gets its own span and its own theme object.
 */
package com.pelrilia.leopard.lpmarkdown.internal.span;

import android.content.Context;
import android.graphics.Color;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.TableSpanFactory;
import io.noties.markwon.core.MarkwonHeaderTheme;

/**
 * 表格SpanFactory
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Product = "默认业务", Level = "product")
public class TableSpanFactoryImpl implements TableSpanFactory {
    /**
     * Hot-patch hook: when it is set and PatchProxy reports a call as supported, that call returns
     * the proxy's result in place of the code that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TableSpanFactoryImpl() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public Object getSpans(MarkwonConfiguration configuration, RenderProps renderProps) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = configuration;
            os[2] = MarkwonConfiguration.class;
            os[1] = renderProps;
            os[3] = RenderProps.class;
            os[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Without a patch this overload yields null, so header spans come only from the
        // seven-argument overload.
        return null;
    }

    /**
     * 获取适配深色模式的主题配置
     */
    public final MarkwonHeaderTheme setDarkTableHeadTheme(int topTitleHeightOrigin, int titleFontSize) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = topTitleHeightOrigin;
            os[2] = int.class;
            os[1] = titleFontSize;
            os[3] = int.class;
            os[4] = MarkwonHeaderTheme.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "3");
            if (result.isSupported) {
                return (MarkwonHeaderTheme) result.result;
            }
        }
        // 深色模式配置：冷灰色系
        return new MarkwonHeaderTheme.Builder()
                .showMagnifyIcon(true)  // 表格默认显示放大镜图标
                .backgroundColor(Color.parseColor("#1E1F25"))  // 背景色冷灰色
                .headerHeight(topTitleHeightOrigin)
                .textSize(titleFontSize)
                .dividerColor(Color.parseColor("#1AFFFFFF")) // 分割线白色 10%透明度
                .textColor(Color.WHITE)  // 文字白色
                .strokeWidth(1)
                .strokeStartColor(Color.parseColor("#8CC5CDFF"))  // 起始边框颜色
                .strokeEndColor(Color.parseColor("#1AFFFFFF"))     // 结束边框颜色
                .strokeAngle(100)
                .build();
    }

    @Override
    public Object getSpans(MarkwonConfiguration configuration, RenderProps renderProps, Context context, int topTitleHeightOrigin, int textLeftPadding, int textSize, int tableNumber) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[15];
            os[0] = configuration;
            os[7] = MarkwonConfiguration.class;
            os[1] = renderProps;
            os[8] = RenderProps.class;
            os[2] = context;
            os[9] = Context.class;
            os[3] = topTitleHeightOrigin;
            os[10] = int.class;
            os[4] = textLeftPadding;
            os[11] = int.class;
            os[5] = textSize;
            os[12] = int.class;
            os[6] = tableNumber;
            os[13] = int.class;
            os[14] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "2");
            if (result.isSupported) {
                return result.result;
            }
        }
        // textSize doubles as the header title size. tableNumber is handed to the span so that its
        // content lookup can later pick the matching table out of the original markdown.
        return new TableTopTitleBlockSpan(context, textLeftPadding,
                setDarkTableHeadTheme(topTitleHeightOrigin, textSize), tableNumber);
    }
}
