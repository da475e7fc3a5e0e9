package com.pelrilia.leopard.chat.stream;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 打印流式文本的一些常量
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api",
    Level = "product", Product = "默认业务")
public class StreamConstants {
    /**
     * 流式内容你产生的间隔（逐字输出）
     */
    public static final int SINGLE_CHARACTER_DURATION = 7;

    /**
     * 流式内容你产生的间隔（一个或一些词一起输出）
     */
    public static final int STREAM_WORD_DURATION = 7;

    /**
     * 一次输出的字数
     */
    public static final int ONCE_TIME_PRINT_WORDS = 4;
}
