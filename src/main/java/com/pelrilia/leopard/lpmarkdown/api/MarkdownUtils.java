/*
 * Detects a markdown table by searching for a header separator row such as "| --- | :---: |". Null
 * or empty input, no match, or any exception gives false.
 */
package com.pelrilia.leopard.lpmarkdown.api;

import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Markdown 工具类
 * 提供 Markdown 文本处理相关的工具方法
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public final class MarkdownUtils {
    
    /**
     * 判断字符串是否为 Markdown 格式的表格
     * 通过查找表格分隔行(---|---|---)判断
     * 
     * @param content 需要判断的字符串内容
     * @return 如果包含表格分隔行则返回 true，否则返回 false
     */
    public static boolean isMarkdownTable(String content) {
        if (!TextUtils.isEmpty(content)) {
            try {
                // 使用正则模式进行匹配
                String pattern = "\\|[ \\t]*:?-+:?[ \\t]*(\\|[ \\t]*:?-+:?[ \\t]*)*(\\|$)?"; // 判断是否包含表格分隔符
                Matcher matcher = Pattern.compile(pattern, Pattern.MULTILINE).matcher(content);
                // The pattern needs at least a "|" followed by dashes, so any match is non-empty
                // and the first find decides. Any "|-" sequence on a line is enough, such as "a |-
                // b".
                while (matcher.find()) {
                    if (!TextUtils.isEmpty(matcher.group())) {
                        return true;
                    }
                }
            } catch (Throwable e) {
                
            }
        }
        return false;
    }
}
