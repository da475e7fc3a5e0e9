package com.pelrilia.leopard.lpmarkdown.api;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Markdown 流式输出视图接口
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public interface MarkdownStreamOutputView {
    /** Sets the streamed markdown text with its output animation; onFinished runs when it ends. */
    void startMarkdownStreamOutputAnimation(android.text.Spanned markdownText, android.widget.TextView.BufferType bufferType, Runnable onFinished);
}
