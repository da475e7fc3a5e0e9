/*
 * Draws the header bar above a rendered markdown table, titled 表格, with copy and magnify icons
 * tinted white and a white block background. Table text is read from the raw markdown stored on
 * the widget under R.id.markdown_original_text. getBlockContent reads that tag, and
 * extractTableContent cuts out the table whose zero-based index was fixed at construction.
 * onMagnifyClicked opens MagnifyTableActivity with the content it is given under the key
 * table_content.
 */
package com.pelrilia.leopard.lpmarkdown.internal.span;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.lpmarkdown.R;
import com.pelrilia.leopard.lpmarkdown.internal.ui.MagnifyTableActivity;
import com.pelrilia.leopard.lpmarkdown.internal.util.LpDisplayUtils;
import com.pelrilia.leopard.lpmarkdown.internal.util.LpLogger;

import io.noties.markwon.core.MarkwonHeaderTheme;

/**
 * 针对表格添加了复制标题栏
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Product = "默认业务", Level = "product")
public class TableTopTitleBlockSpan extends CustomCodeBlockHeaderSpan {
    /**
     * Hot-patch hook: when it is set and PatchProxy reports a call as supported, that call returns
     * the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "TableTopTitleBlockSpan";

    private int textLeftPadding;
    /**
     * Zero-based position of this table among the tables in the original markdown; it selects
     * which run of '|' lines extractTableContent returns.
     */
    protected int tableNumber = 0;

    public TableTopTitleBlockSpan(Context context, int textLeftPadding, MarkwonHeaderTheme theme, int tableNumber) {
        super(context, theme, true);
        this.textLeftPadding = textLeftPadding;
        this.tableNumber = tableNumber;
    }

    /**
     * Tints with lpmarkdown_white using SRC_IN, which keeps the icon's shape and alpha but
     * replaces its color. The drawable passed in is changed in place and returned, and null passes
     * through as null.
     */
    public final Drawable changeDarkIconTheme(Context context, Drawable drawableIcon) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = context;
            os[2] = Context.class;
            os[1] = drawableIcon;
            os[3] = Drawable.class;
            os[4] = Drawable.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return (Drawable) result.result;
            }
        }
        if (drawableIcon == null) return null;
        // 深色模式下图标用白色显示
        int iconColor = ContextCompat.getColor(context, R.color.lpmarkdown_white);
        drawableIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        return drawableIcon;
    }

    /**
     * 提取指定表格的完整内容
     */
    public final String extractTableContent(String originalText, int targetTableNumber) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = originalText;
            os[2] = String.class;
            os[1] = targetTableNumber;
            os[3] = int.class;
            os[4] = String.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "2");
            if (result.isSupported) {
                return (String) result.result;
            }
        }

        // A table is any run of consecutive lines whose trimmed text starts with '|'. A line that
        // does not, including a blank line, ends the run, so a blank line inside a table splits it
        // in two. The counter rises at the start of each run, and only lines of run number
        // targetTableNumber + 1 are kept, untrimmed.
        String[] lines = originalText.split("\n");
        StringBuilder tableBuilder = new StringBuilder();
        int currentTableCount = 0;
        boolean inCurrentTable = false;

        for (String line : lines) {
            String trimmedLine = line.trim();

            if (trimmedLine.startsWith("|")) {
                if (!inCurrentTable) {
                    currentTableCount++;
                    inCurrentTable = true;
                }

                if (currentTableCount == targetTableNumber + 1) { // targetTableNumber 是从0开始的
                    tableBuilder.append(line).append("\n");
                }
            } else {
                if (inCurrentTable) {
                    inCurrentTable = false;
                }

                // Stops once the wanted table has ended. Example: for the lines a, |x|, |-|, b,
                // |y|, target 0 keeps the first run and b breaks the loop. Target 1 skips the
                // first run and keeps |y|. Target 5 scans to the end and returns an empty string.
                if (currentTableCount > targetTableNumber) {
                    break;
                }
            }
        }

        // trim drops the final newline and any indentation on the first kept line, while later
        // lines keep theirs.
        return tableBuilder.toString().trim();
    }

    @Override
    public String getBlockContent(View widget, Spanned buffer, int spanStart) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[7];
            os[0] = widget;
            os[3] = View.class;
            os[1] = buffer;
            os[4] = Spanned.class;
            os[2] = spanStart;
            os[5] = int.class;
            os[6] = String.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "5");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        LpLogger.d(TAG, "getBlockContent start="+spanStart+", tableNumber="+tableNumber);
        // The span's own tableNumber picks the table, not spanStart or buffer, so the result
        // depends only on the index given at construction.
        return getBlockContent(widget, tableNumber);
    }

    @Override
    public String getBlockTitle(CharSequence text, int startPos) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = text;
            os[2] = CharSequence.class;
            os[1] = startPos;
            os[3] = int.class;
            os[4] = String.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "6");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // The same title for every table header, whatever the text and position.
        return "表格";
    }

    @Override
    public int getHeaderTextLeftPadding() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "7", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return textLeftPadding;
    }

    @Override
    public void initCopyIcon(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(context, this, redirect, "8", Context.class, void.class).isSupported) {
            return;
        }
        copyIcon = changeDarkIconTheme(context, context.getDrawable(R.drawable.icon_table_copy));
        if (null != copyIcon) {
            // A drawable needs bounds to paint at a size, so both icons get a 22dp square. If
            // getDrawable yields null, copyIcon stays null and no bounds are set.
            int iconSize = LpDisplayUtils.dpToPx(context, 22);
            copyIcon.setBounds(0, 0, iconSize, iconSize);
        }
    }

    @Override
    public void initMagnifyIcon(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(context, this, redirect, "9", Context.class, void.class).isSupported) {
            return;
        }
        // Same white tint and 22dp sizing as the copy icon, applied to the magnify drawable.
        magnifyIcon =  changeDarkIconTheme(context, context.getDrawable(R.drawable.icon_table_magnify));
        if (null != magnifyIcon) {
            int iconSize = LpDisplayUtils.dpToPx(context, 22);
            magnifyIcon.setBounds(0, 0, iconSize, iconSize);
        }
    }

    @Override
    public void onMagnifyClicked(View view, String content) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = view;
            os[2] = View.class;
            os[1] = content;
            os[3] = String.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "10").isSupported) {
                return;
            }
        }
        LpLogger.d(TAG, "table onMagnifyClicked");
        // 启动表格放大页面
        Intent intent = new Intent(view.getContext(), MagnifyTableActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("table_content", content);
        intent.putExtras(bundle);
        view.getContext().startActivity(intent);
    }

    @Override
    public String getBlockContent(View widget, int tableNumber) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = widget;
            os[2] = View.class;
            os[1] = tableNumber;
            os[3] = int.class;
            os[4] = String.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "4");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // The raw markdown must be stored on the widget under this tag before the call. If the tag
        // is missing or not a String, the result is an empty string rather than null.
        Object originalTextObj = widget.getTag(R.id.markdown_original_text);
        if (originalTextObj instanceof String) {
            String originalText = (String) originalTextObj;
            return extractTableContent(originalText, tableNumber);
        }
        return "";
    }

    @Override
    public int getBackgroundColor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Reported to the parent span as the block background. It is separate from the
        // backgroundColor set in the header theme built by TableSpanFactoryImpl.
        return Color.WHITE;
    }
}
