/*
 * Renders a markdown link as a clickable span with a fixed link color, and sends each tap to one
 * process-wide click listener or, when none is registered, to the Markwon link resolver given at
 * construction. The listener is kept in a static field, so setting it once affects every span
 * already created and every span made later. Passing null puts the resolver back in charge.
 */
package com.pelrilia.leopard.lpmarkdown.internal.span;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.lpmarkdown.api.LinkClickListener;
import com.pelrilia.leopard.lpmarkdown.internal.util.LpLogger;

import io.noties.markwon.LinkResolver;
import io.noties.markwon.core.MarkwonTheme;

/**
 * 自定义 URLSpan 实现，点击时优先交给全局的 LinkClickListener 处理，并使用自定义链接颜色
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Product = "默认业务", Level = "product")
public class LeopardLinkSpan extends URLSpan {
    /**
     * Hot-patch hook checked first by each method. When it is set and PatchProxy marks the call as
     * supported, the method returns the proxy's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "LeopardLinkSpan";
    private String link;

    private MarkwonTheme theme;

    private LinkResolver resolver;

    private static LinkClickListener clickListener;

    public LeopardLinkSpan(MarkwonTheme theme, String link, LinkResolver resolver) {
        super(link);
        this.theme = theme;
        this.link = link;
        this.resolver = resolver;
    }

    public static void setClickListener(LinkClickListener clickListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(clickListener, null, redirect, "3", LinkClickListener.class, void.class).isSupported) {
            return;
        }
        LeopardLinkSpan.clickListener = clickListener;
    }

    public String getLink() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return link;
    }

    @Override
    public void onClick(View widget) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(widget, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        LpLogger.d(TAG, "link = " + link);
        // The global listener takes precedence and the resolver is skipped entirely, so a
        // registered listener must open the link itself if that is wanted.
        if (clickListener != null) {
            clickListener.onLinkClick(link);
            return;
        }
        resolver.resolve(widget, link);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(ds, this, redirect, "4", TextPaint.class, void.class).isSupported) {
            return;
        }
        theme.applyLinkStyle(ds);
        // Set after applyLinkStyle so that this fixed ARGB color overrides any color the theme
        // wrote into the paint, while the rest of the theme's styling stays.
        ds.setColor(0xFF1677FF);
    }

}
