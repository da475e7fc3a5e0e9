/*
 * Callbacks raised by a streaming text view, each carrying the IStreamView that raised it: the
 * visible Spanned text and count on each update, then strings when animation finishes, the stream
 * completes or it is interrupted.
 */
package com.pelrilia.leopard.chat.stream;

import android.text.Spanned;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Product = "默认业务",
        Level = "product"
)
public interface OnStreamTextAnimationListener {
    void onTextUpdated(IStreamView view, Spanned visibleText, int visibleCount);
    void onTextAnimationFinished(IStreamView view, String stablePrefix);
    void onStreamCompleted(IStreamView view, String stableText);
    void onStreamInterrupted(IStreamView view, String retainedText);
}
