/*
 * Manages one RotatedImageSpan placed at the end of streamed text. appendRotateDrawable reserves a
 * trailing space for it, startRotateAnimation starts it once the index reaches the text count, and
 * reset or cancelRotateAnimation hides and stops it. The span is created lazily and reused across
 * appends, and the TextView is held only through a WeakReference.
 */
package com.pelrilia.leopard.chat.stream;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.utils.LoggerUtils;

import java.lang.ref.WeakReference;

@MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Product = "默认业务",
        Level = "product"
)
public class RotatedAnimationPlayer {

    private static final String TAG = "LP_RotatedAnimationPlayer";

    private RotatedImageSpan rotatedImageSpan;
    private WeakReference<TextView> textViewWeakRef;

    public RotatedAnimationPlayer(TextView textView) {
        textViewWeakRef = new WeakReference<>(textView);
    }

    public void appendRotateDrawable(SpannableStringBuilder stringBuilder) {
        stringBuilder.append(" ");
        // 图片ImageSpan需要占位，覆盖末尾追加的空格
        int imageStart = stringBuilder.length();
        checkRotateImageSpan();
        rotatedImageSpan.hideRotateDrawable();
        stringBuilder.setSpan(rotatedImageSpan, imageStart - 1, imageStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void cancelRotateAnimation() {
        if (rotatedImageSpan != null) {
            rotatedImageSpan.stopAnimation();
        }
    }

    public final void checkRotateImageSpan() {
        if (rotatedImageSpan == null) {
            rotatedImageSpan = new RotatedImageSpan(textViewWeakRef.get());
        }
    }

    public void reset() {
        if (rotatedImageSpan != null) {
            rotatedImageSpan.hideRotateDrawable();
        }
        cancelRotateAnimation();
    }

    public void startRotateAnimation(long currentIndex, int textCount) {
        LoggerUtils.d(TAG, "startRotateAnimation currentIndex:" + currentIndex + ", textCount:" + textCount);
        // Only a call with currentIndex equal to textCount starts it, and only after
        // appendRotateDrawable has created the span.
        if (currentIndex == textCount && rotatedImageSpan != null) {
            rotatedImageSpan.startAnimation();
        }
    }
}
