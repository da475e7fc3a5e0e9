/*
 * Customizes the header of a rendered code block by filling in the base span's hooks: the block
 * text to copy, the copy and magnify icons, and the copy action. The text comes from a String
 * stored on the TextView under the markdown_original_text tag, so the renderer must set that tag
 * for copying to work. Both icons are tinted white and sized 22dp square. Copying empty text, or
 * copying with no clipboard service, shows a failure toast instead.
 */
package com.pelrilia.leopard.lpmarkdown.internal.span;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.lpmarkdown.R;
import com.pelrilia.leopard.lpmarkdown.internal.util.LpDisplayUtils;
import com.pelrilia.leopard.lpmarkdown.internal.util.LpLogger;

import io.noties.markwon.core.MarkwonHeaderTheme;
import io.noties.markwon.core.spans.CodeBlockHeaderSpan;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
public class CustomCodeBlockHeaderSpan extends CodeBlockHeaderSpan {
    protected static final String TAG = "CustomCodeBlockHeaderSpan";

    public CustomCodeBlockHeaderSpan(Context context, MarkwonHeaderTheme headerTheme, boolean darkTheme) {
        super(context, headerTheme, darkTheme);
    }
    
    /**
     * SRC_IN keeps the drawable's shape and alpha but replaces every color with the filter color.
     * The drawable is changed in place and returned; null passes through.
     */
    private Drawable changeDarkIconTheme(Context context, Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // 替换原生图标颜色为白色
        drawable.setColorFilter(ContextCompat.getColor(context, R.color.lpmarkdown_white), PorterDuff.Mode.SRC_IN);
        return drawable;
    }
    
    @Override
    public String getOriginalBlockContent(TextView widget) {
        // A missing or non-String tag yields "", which onCopyClicked treats as a failure.
        Object tag = widget.getTag(R.id.markdown_original_text);
        if (tag instanceof String) {
            return (String) tag;
        }
        return "";
    }
    
    @Override
    public void initCopyIcon(Context context) {
        // The result goes into the inherited copyIcon field; if it is null it stays null and no
        // bounds are set.
        copyIcon = context.getDrawable(R.drawable.icon_table_copy);
        copyIcon = changeDarkIconTheme(context, copyIcon);
        if (copyIcon != null) {
            // 22dp is converted to pixels for the screen density, so it becomes 66px at density 3.
            int size = LpDisplayUtils.dpToPx(context, 22);
            copyIcon.setBounds(0, 0, size, size);
        }
    }
    
    @Override
    public void initMagnifyIcon(Context context) {
        // Same steps as initCopyIcon, writing the inherited magnifyIcon field.
        magnifyIcon = context.getDrawable(R.drawable.icon_table_magnify);
        magnifyIcon = changeDarkIconTheme(context, magnifyIcon);
        if (magnifyIcon != null) {
            int size = LpDisplayUtils.dpToPx(context, 22);
            magnifyIcon.setBounds(0, 0, size, size);
        }
    }
    
    @Override
    public void onCopyClicked(View view, String originalBlockText) {
        // Failure toasts use LENGTH_LONG, while the success toast uses LENGTH_SHORT.
        if (TextUtils.isEmpty(originalBlockText)) {
            LpLogger.e(TAG, "onCopyClicked code is empty");
            Toast.makeText(view.getContext(), R.string.lpmarkdown_copy_failed, Toast.LENGTH_LONG).show();
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            Toast.makeText(view.getContext(), R.string.lpmarkdown_copy_failed, Toast.LENGTH_LONG).show();
            return;
        }
        // The clip is labelled "markdown" and holds the block text exactly as passed in.
        ClipData clipData = ClipData.newPlainText("markdown", originalBlockText);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(view.getContext(), R.string.lpmarkdown_copy_success, Toast.LENGTH_SHORT).show();
    }
}
