package com.pelrilia.leopard.chat.stream;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * What a stream text view shows: the answer's main text, or its chain-of-thought text (ThinkStreamOutputTextView
 * draws the thinking line and smaller text for COT_TEXT).
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public enum TextType {
    MAIN_TEXT,
    COT_TEXT
}
