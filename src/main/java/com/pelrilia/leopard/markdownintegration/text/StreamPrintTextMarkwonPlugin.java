/*
 * Renders markdown text nodes so that footnote-style markers such as [^1] appear as small tappable
 * inline images. Registered as the visitor for Text nodes, onTextNode scans each literal, covers
 * every marker with an image span and an ImageClickableSpan, and appends the result to the
 * visitor's builder. indexSequence numbers markers across all text nodes of one render, and
 * beforeSetText resets it to zero so each setText starts counting again.
 */
package com.pelrilia.leopard.markdownintegration.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.markdownintegration.image.CustomImageSpan;
import com.pelrilia.leopard.markdownintegration.image.ImageClickableSpan;
import com.pelrilia.leopard.markdownintegration.widget.CircleTextDrawable;
import com.pelrilia.leopard.utils.DisplayUtils;
import com.pelrilia.leopard.utils.LoggerUtils;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonVisitor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.commonmark.node.Text;

/**
 * 流式打印text流的插件
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
public class StreamPrintTextMarkwonPlugin extends AbstractMarkwonPlugin {
    private static final String TAG = "LP_" + StreamPrintTextMarkwonPlugin.class.getSimpleName();
    private int indexSequence = 0;
    private Context context;

    /**
     * 16dp in pixels: the side of the square quote icon and the size passed to the circle
     * drawable.
     */
    private int singleLineHeight;

    public StreamPrintTextMarkwonPlugin(Context context) {
        this.context = context;
        singleLineHeight = DisplayUtils.dpToPx(context, 16.0F);
    }

    @Override
    public void beforeSetText(@NonNull TextView textView, @NonNull Spanned markdown) {
        indexSequence = 0;
    }

    @Override
    public void configureVisitor(@NonNull MarkwonVisitor.Builder builder) {
        builder.on(Text.class, this::onTextNode);
    }

    public void onTextNode(@NonNull MarkwonVisitor visitor, @NonNull Text text) {
        String textStr = text.getLiteral();
        // The lazy group stops at the first ], so in "a [^1] b [^2]" there are two matches with
        // groups 1 and 2 rather than one long match; [^] yields an empty group.
        Pattern pattern = Pattern.compile("\\[\\^(.*?)]");
        Matcher matcher = pattern.matcher(textStr);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textStr);
        while (matcher.find()) {
            //获取到引用标记在字符串中的索引，matcher.start()表示起始索引，matcher.end()表示末尾索引
            final int start = matcher.start();
            final int end = matcher.end();
            final String index = matcher.group(1);
            LoggerUtils.d(TAG, "index = " + index);
            // A straight or right curly double quote as the marker gets the shared reference icon
            // instead of a numbered circle.
            if ("\"".equals(index) || "”".equals(index)) {
                LoggerUtils.d(TAG, "get \" or ” ");
                Drawable icon = context.getDrawable(R.drawable.icon_text_ref);
                if (icon != null) {
                    icon.setBounds(0, 0, singleLineHeight, singleLineHeight);
                }
                spannableStringBuilder.setSpan(new CustomImageSpan(icon),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                //根据索引生成圆形数字图片
                Drawable drawable = CircleTextDrawable.createDrawable(context, index, singleLineHeight);
                // Unlike the square quote icon, these bounds come from the drawable's own
                // intrinsic size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                //设置给SpannableStringBuilder对象
                spannableStringBuilder.setSpan(new CustomImageSpan(drawable),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The clickable span covers the same range as the image and carries the running
            // sequence number, not the marker text: markers [^3] then [^1] in one message get 0
            // and 1 in order of appearance.
            ImageClickableSpan clickableSpan = new ImageClickableSpan(indexSequence);
            spannableStringBuilder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            indexSequence++;
        }

        // The whole literal, spans included, is appended in place of the node's plain text.
        visitor.builder().append(spannableStringBuilder);

    }


}
