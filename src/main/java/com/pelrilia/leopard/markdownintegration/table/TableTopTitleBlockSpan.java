/*
 * Builds the header bar shown above a rendered markdown table by overriding the hooks of
 * CustomCodeBlockHeaderSpan: a white background, the fixed title 表格, a left text padding given at
 * construction, and copy and magnify icons tinted white at 22dp. The table's content is looked up
 * by tableNumber, and onMagnifyClicked passes the content it receives to MagnifyTableActivity in
 * an Intent.
 */
package com.pelrilia.leopard.markdownintegration.table;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.markdownintegration.code.CustomCodeBlockHeaderSpan;
import com.pelrilia.leopard.utils.DisplayUtils;

import io.noties.markwon.core.MarkwonHeaderTheme;
import io.noties.markwon.utils.LogUtils;

/**
 * 定义表格区块样式、以及逻辑
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
public class TableTopTitleBlockSpan extends CustomCodeBlockHeaderSpan {
    private int textLeftPadding;

    /**
     * Identifies which table in the rendered text this header belongs to; getBlockContent uses it
     * rather than the character offset to find the content.
     */
    protected int tableNumber;

    public TableTopTitleBlockSpan(@NonNull Context context,
                                  int textLeftPadding,
                                  @NonNull MarkwonHeaderTheme theme,
                                  int tableNumber) {
        super(context, theme, true);
        this.textLeftPadding = textLeftPadding;
        this.tableNumber = tableNumber;
    }

    private Drawable changeDarkIconTheme(Context context, Drawable drawable) {
        // SRC_IN keeps the icon's alpha shape but replaces its colors with white, whatever color
        // the drawable had.
        drawable.setColorFilter(ContextCompat.getColor(context, R.color.white_FFFFFF), PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public String getBlockTitle(CharSequence blockContent, int start) {
        // The title is the same for every table and ignores both blockContent and start.
        return "表格";
    }


    @Override
    public int getHeaderTextLeftPadding() {
        return this.textLeftPadding;
    }


    @Override
    public String getBlockContent(@NonNull View widget, @NonNull Spanned text, int start) {
        LogUtils.d(CustomCodeBlockHeaderSpan.TAG, "getBlockContent start=" + start + ", tableNumber=" + this.tableNumber);

        // start is only logged; the lookup goes through the inherited overload keyed by
        // tableNumber.
        return getBlockContent(widget, this.tableNumber);
    }

    @Override
    public void initCopyIcon(Context context) {
        this.copyIcon = changeDarkIconTheme(context, context.getDrawable(R.drawable.icon_table_copy));
        if (null != this.copyIcon) {
            // 22dp is converted to pixels for the screen density and used for both sides, giving a
            // square icon; a Drawable without bounds draws at zero size.
            int size = DisplayUtils.dpToPx(context, 22.0F);
            this.copyIcon.setBounds(0, 0, size, size);
        }
    }

    @Override
    public void initMagnifyIcon(Context context) {
        this.magnifyIcon = changeDarkIconTheme(context, context.getDrawable(R.drawable.icon_table_magnify));
        if (null != this.magnifyIcon) {
            int size = DisplayUtils.dpToPx(context, 22.0F);
            this.magnifyIcon.setBounds(0, 0, size, size);
        }
    }

    @Override
    public void onMagnifyClicked(View widget, String blockContent) {
        LogUtils.d(CustomCodeBlockHeaderSpan.TAG, "table onMagnifyClicked = " + blockContent);
        Intent intent = new Intent(widget.getContext(), MagnifyTableActivity.class);
        Bundle bundle = new Bundle();
        // The content travels as a String extra under the key table_content, so whatever reads it
        // in the activity must use that same key.
        bundle.putString("table_content", blockContent);
        intent.putExtras(bundle);
        widget.getContext().startActivity(intent);

    }
}
