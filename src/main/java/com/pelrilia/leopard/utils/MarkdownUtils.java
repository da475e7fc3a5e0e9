/*
 * Detects a Markdown table by searching for a delimiter row with a regex. Empty or null input
 * returns false, and any error is also reported as false.
 */
package com.pelrilia.leopard.utils;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
public class MarkdownUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MarkdownUtils() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static boolean hasMarkdownTable(String markdown) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(markdown, null, redirect, "1", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (TextUtils.isEmpty(markdown)) {
            return false;
        }
        try {
            // Flag 8 is Pattern.MULTILINE, so the optional $ matches at each line end. A hit needs
            // a pipe followed by dashes, with optional colons and spaces or tabs around them. For
            // example, "| a | b |\n| --- | :-: |" returns true on "| --- | :-: |", and even "a|-b"
            // matches.
            Pattern pattern = Pattern.compile("\\|[ \\t]*:?-+:?[ \\t]*(\\|[ \\t]*:?-+:?[ \\t]*)*(\\|$)?", 8);
            Matcher matcher = pattern.matcher(markdown);
            while (matcher.find()) {
                if (!TextUtils.isEmpty(matcher.group())) {
                    return true;
                }
            }
            return false;
        } catch (Throwable e) {
            LoggerUtils.d("TAG", "hasMarkdownTable e:" + e.getMessage());
            return false;
        }
    }
}
