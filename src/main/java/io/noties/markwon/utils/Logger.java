/*
 * Declares ten methods named d, e, i, v and w, each taking a leading String plus a second String,
 * a Throwable, or both. LogUtils forwards to whichever implementation is installed,
 * DefaultLoggerImpl by default.
 */
package io.noties.markwon.utils;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "全局搜索", BundleName = "android-phone-wallet-markdown")
public interface Logger {
    void d(String str, String str2);

    void d(String str, Throwable th);

    void e(String str, String str2);

    void e(String str, String str2, Throwable th);

    void e(String str, Throwable th);

    void i(String str, String str2);

    void i(String str, Throwable th);

    void v(String str, String str2);

    void w(String str, String str2);

    void w(String str, Throwable th);
}
