/*
 * Shortens text to a weighted length limit. It first totals the length, counting each character in
 * the range U+4E00 to U+9FA5 twice, and returns the text unchanged if that total fits. Otherwise
 * it copies characters until the next one would pass the limit and appends "...". Null or empty
 * input gives an empty string.
 */
package com.alipay.android.phone.home.util;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 计算文字长度（中文字符按2个字符计），超出长度时截断并追加省略号
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TextViewUtil {
    /**
     * 代码热更新器,用来分发代码到新的implement方法。
     */
    public static ChangeQuickRedirect $redirect;
    public static String truncateText(String text, int byteCount) {
        ChangeQuickRedirect redirect = $redirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text, byteCount, String.class, int.class, String.class}, null, redirect, "0");
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        if (text == null || text.length() == 0) {
            return "";
        }
        int count;
        if (text == null || text.length() == 0) {
            count = 0;
        } else {
            count = text.length();
            //获取中文字符个数
            Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
            Matcher m = p.matcher(text);
            while (m.find()) {
                count++;
            }
        }
        // Example: "ab中文cd" with byteCount 4 totals 8, so a and b reach 2, 中 reaches 4 and is
        // kept, and 文 would reach 6, giving "ab中...". A byteCount of 0 or less returns just "...".
        if (count > byteCount) {
            StringBuilder result = new StringBuilder();
            int length = 0;
            for (int i = 0; length <= byteCount && i < text.length(); i++) {
                char temp = text.charAt(i);
                if (isChinese(String.valueOf(temp))) {
                    length += 2;
                } else {
                    length += 1;
                }
                // The ellipsis is not counted toward byteCount, so the result can be up to three
                // characters past the limit.
                if (length <= byteCount) {
                    result.append(temp);
                } else {
                    result.append("...");
                    return result.toString();
                }
            }
            result.append("...");
            return result.toString();
        } else {
            return text;
        }
    }
    private static boolean isChinese(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        // Only a single-character string can match; longer strings return false.
        if (str.length() > 1) {
            return false;
        }
        String reg = "[\u4E00-\u9FA5]";
        return Pattern.matches(reg, str);
    }
}
